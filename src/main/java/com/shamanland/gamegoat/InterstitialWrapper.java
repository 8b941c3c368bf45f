package com.shamanland.gamegoat;

import android.app.Activity;
import android.content.Context;

import com.shamanland.ad.AdProxyActivity;

/**
 * One interstitial placement, loaded through the app's ad backend; a shown ad is loaded anew.
 */
public final class InterstitialWrapper {
    public final Context context;
    public final PreferencesProvider<LongPreference> lastShown;
    public final AdUnit unit;
    public Deferred<InterstitialEvent> loading;

    public InterstitialWrapper(Context context, PreferencesProvider<LongPreference> lastShown, AdUnit unit) {
        this.context = context;
        this.lastShown = lastShown;
        this.unit = unit;
    }

    /**
     * The loaded ad; repeated calls share one load.
     */
    public final Deferred<InterstitialEvent> load() {
        if (loading == null) {
            loading = AppComponent.get(context).adBackend.get().loadInterstitial(unit);
        }
        return loading;
    }

    /**
     * Shows the loaded ad over the activity through AdProxyActivity, and notes the time; the next
     * load asks the backend again.
     */
    public final void show(Activity activity, InterstitialEvent ad) {
        loading = null;
        LongPreference time = lastShown.get();
        time.store.get().edit().putLong(time.key, System.currentTimeMillis()).apply();
        activity.startActivity(AdProxyActivity.createIntent(activity, ad, NO_ACTION));
    }

    /** The action waiting for the ad runs when the table resumes after the proxy closes. */
    private static final Runnable NO_ACTION = () -> {
    };
}
