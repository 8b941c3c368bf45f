/*
 * Adapts billing setup outcomes to a connection callback, delivering the stored request with TRUE
 * or FALSE.
 */
package com.shamanland.gamegoat;

public final class BillingCallback implements BillingSetupListener {
    public final ConnectionCallback callback;
    public final PendingRequest request;

    @Override
    public final void onSetupFinished(com.android.billingclient.api.b result) {
        ConnectionCallback callback;
        PendingRequest request;
        Boolean success;
        // Only a value of 0 in result.a counts as success. Any other value delivers FALSE, so the
        // callback sees a plain boolean.
        if (result.a == 0) {
            callback = this.callback;
            request = this.request;
            success = Boolean.TRUE;
        } else {
            callback = this.callback;
            request = this.request;
            success = Boolean.FALSE;
        }
        callback.deliver(request, success);
    }

    public BillingCallback(ConnectionCallback callback, PendingRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onPurchaseError() {
        callback.deliver(request, Boolean.FALSE);
    }
}
