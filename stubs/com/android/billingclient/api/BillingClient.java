// Stand-in for the Play Billing library, which is not served: nothing is ever bought here. Only a
// test's own call to buy() adds a purchase, which the listener hears at once.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    public interface PurchasesListener {
        void onPurchasesUpdated(List<String> products);
    }

    public final PurchasesListener listener;
    public final List<String> purchases = new ArrayList<>();

    public BillingClient(PurchasesListener listener) {
        this.listener = listener;
    }

    public List<String> queryPurchases() {
        return new ArrayList<>(purchases);
    }

    public void buy(String product) {
        purchases.add(product);
        listener.onPurchasesUpdated(queryPurchases());
    }
}
