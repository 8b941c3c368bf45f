/*
 * Supplies buffer id 38 and, on provide(), submits a ResolverTask built from this resolver to the
 * shared TaskExecutor. resolveView is a static helper that matches a link to an activity.
 */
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

   /**
    * Parses the link into a VIEW intent and asks PackageManager for the best match among
    * default-category activities. PackageManager returns null when nothing matches.
    */
   public static ResolveInfo resolveView(PackageManager pm, String link) {
      return pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), PackageManager.MATCH_DEFAULT_ONLY);
   }

   @Override
   public final int getId() {
      return 38;
   }

   @Override
   public final PendingResult provide() {
      return this.resolver.submit(new ResolverTask(this, 2));
   }
}
