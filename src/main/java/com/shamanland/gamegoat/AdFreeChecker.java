/*
 * Tracks whether the ad-free product is owned. The constructor seeds adFree from the billing
 * client's current purchases. Each later purchase update from that client overwrites adFree, which
 * getAdFreeData exposes as LiveData.
 */
package com.shamanland.gamegoat;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingClient;

import java.util.List;

/**
 * Whether the user owns the ad-free purchase, as the billing client reports it.
 */
public final class AdFreeChecker implements BillingClient.PurchasesListener {
    public static final String PRODUCT = "ad_free";

    public final BillingClient billing;
    public final ObservableState<Boolean> adFree;

    public AdFreeChecker() {
        billing = new BillingClient(this);
        adFree = new ObservableState<>(billing.queryPurchases().contains(PRODUCT));
    }

    public final boolean isAdFree() {
        // Boolean.TRUE.equals counts a null value as not ad-free.
        return Boolean.TRUE.equals(adFree.value());
    }

    public final LiveData<Boolean> getAdFreeData() {
        return adFree;
    }

    @Override
    public final void onPurchasesUpdated(List<String> products) {
        adFree.update(products.contains(PRODUCT));
    }
}
