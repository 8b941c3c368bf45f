/*
 * Async transform that builds a view intent for the stored URI with custom-tab extras and wraps it
 * in an ad overlay parcel. apply ignores its input. It creates an overlay component from the
 * stored request info and response, completes a settable result with the parcel, and records an
 * event on the owner. It then returns an already-completed future holding the component's result.
 */
package com.shamanland.gamegoat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.internal.ads.zzbzz;

import java.util.Objects;

public final class CustomTabLauncher implements AsyncTransform {
    public final CustomTabHandler owner;
    public final Uri uri;
    public final AdRequestInfo adRequest;
    public final Request adResponse;

    public CustomTabLauncher(final CustomTabHandler owner, final Uri uri, final AdRequestInfo adRequest, final Request adResponse) {
        this.owner = owner;
        this.uri = uri;
        this.adRequest = adRequest;
        this.adResponse = adResponse;
    }

    @Override
    public final PendingResult apply(final Object o) {
        final CustomTabHandler owner = this.owner;
        final Uri uri = this.uri;
        final AdRequestInfo adRequestInfo = this.adRequest;
        final Request request = this.adResponse;
        // The owner must be non-null, because its component factory and event recorder are both
        // used below.
        Objects.requireNonNull(owner);
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            // A freshly created intent has no extras, so this always adds a session entry holding
            // a null binder.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                final Bundle bundle = new Bundle();
                BundleHelper.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            // Merging an empty bundle adds no extras.
            intent.putExtras(new Bundle());
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            intent.setData(uri);
            final zzc launcherInfo = new zzc(intent, null);
            final SettableResult result = new SettableResult();
            // The overlay callback is bound to the same settable result that the next line fills
            // with the parcel.
            final OverlayComponent component = owner.componentFactory.create(new RequestBundle(adRequestInfo, request, null), new OverlayModule(new OverlayResultCallback(result, 2), null));
            result.set(new AdOverlayInfoParcel(launcherInfo, null, component.getAdOverlayListener(), null, new zzbzz(0, 0, false, false, false), null, null));
            // Event codes 2 and 3 are recorded only after the parcel is built, so an earlier throw
            // skips the recording.
            owner.eventRecorder.record(2, 3);
            return FutureHelper.immediate(component.getResult());
        }
        catch (final Throwable t) {
            final ExecutorHandle executor = SharedExecutors.MAIN;
            throw t;
        }
    }
}
