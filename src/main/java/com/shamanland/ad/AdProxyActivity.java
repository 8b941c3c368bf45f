/*
 * Runs one interstitial ad show inside a transparent proxy activity and reports the outcome as the
 * activity result. createIntent stores a request in the static pendingRequests map under a random
 * nonzero id and puts that id in the intent. onCreate finds the request, attaches itself as host
 * and tries to show the ad. Each onResume calls resolveRequest, which finishes at once or polls
 * every 50 ms until the request is shown or ready. finish removes the request, detaches it and
 * runs its onFinish callback.
 */
package com.shamanland.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.shamanland.gamegoat.InterstitialEvent;
import com.shamanland.gamegoat.ResolveRequestTask;
import com.shamanland.gamegoat.ShowCompletedCallback;
import com.shamanland.gamegoat.ShowFailedCallback;

import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

public class AdProxyActivity extends Activity {

    /**
     * Picks the request ids in createIntent.
     */
    public static final Random random = new Random();

    /**
     * The ad request type: tryShow shows the ad on the attached host, and start does nothing, so a
     * ready request simply finishes with result 2.
     */
    public static final class AdShowRequest extends PendingRequest {
        public final InterstitialEvent ad;

        public AdShowRequest(InterstitialEvent ad, Runnable onFinish) {
            super(onFinish);
            this.ad = ad;
        }

        @Override
        public final boolean tryShow() {
            AdProxyActivity host = this.host;
            // host is set in onCreate just before tryShow; calling this while detached throws.
            Objects.requireNonNull(host);
            return ad.show(host, new ShowCompletedCallback(this, 0), new ShowFailedCallback(this, 0));
        }

        @Override
        public final void start() {
        }
    }

    /**
     * Request id to request. Entries are added in createIntent and removed in finish, so an id
     * stays live from intent creation until its activity finishes.
     */
    public static final HashMap<Integer, PendingRequest> pendingRequests = new HashMap<>();

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Read from the intent in onCreate; 0 means no id, and it never matches because createIntent
     * rejects 0.
     */
    public int requestId;

    /**
     * True between onResume and onPause; resolveRequest acts only while it is set.
     */
    public boolean resumed;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Loads the app's installed modules into this activity.
        SplitCompat.installActivity(this);
    }

    public static Intent createIntent(Context packageContext, InterstitialEvent ad, Runnable onFinish) {
        AdShowRequest r = new AdShowRequest(ad, onFinish);
        int id;

        // Rejects 0, which getIntExtra returns when the extra is missing, and any id already in
        // use, so each live request has its own key.
        do {
            id = random.nextInt();
        } while (id == 0 || pendingRequests.containsKey(id));

        pendingRequests.put(id, r);

        Intent intent = new Intent(packageContext, AdProxyActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    public final void resolveRequest() {
        // While paused nothing is decided; the next onResume calls this again.
        if (!resumed) {
            return;
        }

        int resultCode;
        PendingRequest r = pendingRequests.get(requestId);

        if (r != null) {
            r.host = this;

            // Order matters: a shown request finishes with 4 even if it is also ready; a ready one
            // is started and finishes with 2.
            if (r.shown) {
                resultCode = 4;
            } else if (r.ready) {
                r.start();
                resultCode = 2;
            } else {
                // Neither flag is set yet, so a ResolveRequestTask is posted 50 ms later and the
                // activity stays open.
                handler.postDelayed(new ResolveRequestTask(this, 4), 50);
                return;
            }
        } else {
            resultCode = 5;
        }

        finishWithResult(resultCode);
    }

    public final void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public final void finish() {
        // Removing the entry makes onFinish run at most once per request; a second finish finds
        // nothing.
        PendingRequest r = pendingRequests.remove(requestId);

        if (r != null) {
            r.host = null;
            r.onFinish.run();
        }
        super.finish();
        // Zero animations, so the proxy closes without a visible transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestId = getIntent().getIntExtra("id", 0);
        PendingRequest r = pendingRequests.get(requestId);

        if (r != null) {
            r.host = this;

            // When the ad cannot be shown, the request is marked shown, so the resolve on resume
            // finishes with result 4 instead of polling.
            if (!r.tryShow()) {
                r.shown = true;
            }
        } else {
            finishWithResult(5);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;

        PendingRequest r = pendingRequests.get(requestId);
        if (r != null) {
            // The request holds the activity only while it is in the foreground; resolveRequest
            // reattaches it on resume.
            r.host = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        resolveRequest();
    }

    /**
     * ready and shown steer resolveRequest, host is the attached activity or null, and onFinish is
     * run by finish.
     */
    public abstract static class PendingRequest {
        public final Runnable onFinish;
        public boolean ready;
        public boolean shown;
        public AdProxyActivity host;

        public PendingRequest(Runnable onFinish) {
            this.onFinish = onFinish;
        }

        public abstract void start();

        public abstract boolean tryShow();
    }
}
