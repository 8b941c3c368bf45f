package com.shamanland.gamegoat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public final class ActivityResolver implements BufferProvider {
   public final TaskExecutor resolver;
   public final Context context;

   public ActivityResolver(TaskExecutor resolver, Context context) {
      this.resolver = resolver;
      this.context = context;
   }

   // 65536 is PackageManager.MATCH_DEFAULT_ONLY
   public static ResolveInfo resolveView(PackageManager pm, String link) {
      // Returns null when no activity matches the VIEW intent for the parsed link.
      return pm.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)), 65536);
   }

   @Override
   public final int getId() {
      // Fixed id, the same for every instance.
      return 38;
   }

   @Override
   public final PendingResult provide() {
      // The task runs on the executor, and the caller gets a PendingResult.
      return this.resolver.submit(new ResolverTask(this, 2));
   }
}
