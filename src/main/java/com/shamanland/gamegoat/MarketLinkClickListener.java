/*
 * On a click, starts the activity from AppUtils.marketIntent using the clicked view's context. If
 * starting it throws, the listener shows the cant_open_market toast instead.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.view.View;

import com.shamanland.validator.ValidatorActivity;

public final class MarketLinkClickListener implements View.OnClickListener {

    /**
     * Holds no state, so one shared instance can serve any number of views.
     */
    public static final MarketLinkClickListener INSTANCE = new MarketLinkClickListener();

    @Override
    public final void onClick(View view) {
        // Reads a static of ValidatorActivity, which makes sure the class is initialised.
        int ignored = ValidatorActivity.mode;
        Context context = view.getContext();

        try {
            // Any exception is caught here, including ActivityNotFoundException when no activity
            // handles the intent.
            context.startActivity(AppUtils.marketIntent(context));
        } catch (Exception ex) {
            ToastHelper.showResource(R.string.cant_open_market);
        }
    }
}
