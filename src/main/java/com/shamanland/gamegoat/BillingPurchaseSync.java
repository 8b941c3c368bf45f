/*
 * Turns a product-details response into purchase records on a worker executor. For each returned
 * detail that has an entry in skuInfoMap, it joins the detail's price and period fields, the
 * matching owned purchase from queryPurchasesBySku, and that entry's token and time. The records
 * go to the object returned by cacheProvider, and then callback runs. The listener is notified
 * after every response, even one that yields no records. skuInfoMap and the other fields are read
 * from the worker thread, not the thread that delivers the response.
 */
package com.shamanland.gamegoat;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.Purchase$PurchasesResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class BillingPurchaseSync implements PurchaseUpdateHandler {

    public final String packageName;
    public final Executor workerExecutor;
    public final PurchaseClient billingClient;
    public final com.yandex.metrica.impl.ob.q cacheProvider;
    public final Callable<Void> callback;
    /**
     * Acts as a filter: a detail whose key has no entry here produces no record, even when a
     * purchase for it exists.
     */
    public final Map<String, SkuInfo> skuInfoMap;
    public final PurchaseListener listener;

    public BillingPurchaseSync(String packageName, Executor executor, PurchaseClient billingClient, com.yandex.metrica.impl.ob.q cacheProvider, Callable<Void> callback, Map<String, SkuInfo> skuInfoMap, PurchaseListener purchaseListener) {
        this.packageName = packageName;
        this.workerExecutor = executor;
        this.billingClient = billingClient;
        this.cacheProvider = cacheProvider;
        this.callback = callback;
        this.skuInfoMap = skuInfoMap;
        this.listener = purchaseListener;
    }

    @Override
    public final void onSkuDetailsResponse(com.android.billingclient.api.b billingResult, final List<SkuDetails> skuDetailsList) {
        // All work, including the blocking purchase query, runs on workerExecutor, so the
        // delivering thread returns at once.
        this.workerExecutor.execute(new ThrowingRunnable() {
            @Override
            public final void runThrowing() throws Throwable {
                // Records are built only when the result's field a is zero and the list is
                // non-empty; otherwise nothing is stored and callback is skipped.
                if (billingResult.a == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    // Queried once per response rather than once per detail.
                    Map<String, Purchase> purchasesBySku = queryPurchasesBySku();
                    ArrayList<PurchaseRecord> records = new ArrayList<>();
                    for (SkuDetails skuDetails : skuDetailsList) {
                        SkuInfo skuInfo = skuInfoMap.get(skuDetails.c());
                        String sku = skuDetails.c();
                        Purchase purchase = purchasesBySku.get(sku);
                        if (skuInfo != null) {
                            String recordSku = skuDetails.c();
                            long priceMicros = skuDetails.b.optLong("price_amount_micros");
                            String currencyCode = skuDetails.b.optString("price_currency_code");
                            // The introductory amount is read only when a() is empty; otherwise it
                            // is 0 and the introductory period is parsed from a() instead.
                            long introductoryPriceMicros = skuDetails.a().isEmpty() ? skuDetails.b.optLong("introductoryPriceAmountMicros") : 0;
                            BillingPeriod introductoryPeriod = BillingPeriod.parse(skuDetails.a().isEmpty() ? skuDetails.b.optString("introductoryPricePeriod") : skuDetails.a());
                            // Stays 1 when a() is non-empty; in the empty case it becomes 0 if
                            // both the JSON read and the reflective getter fail, or the getter
                            // returns null.
                            int introductoryCycles = 1;
                            if (skuDetails.a().isEmpty()) {
                                try {
                                    introductoryCycles = skuDetails.b.optInt("introductoryPriceCycles");
                                } catch (Throwable unused) {
                                    // Fall back to the public getter via reflection
                                    try {
                                        String cyclesText = (String) SkuDetails.class.getMethod("getIntroductoryPriceCycles", new Class[0]).invoke(skuDetails, new Object[0]);
                                        if (cyclesText != null) {
                                            introductoryCycles = Integer.parseInt(cyclesText);
                                        } else {
                                            introductoryCycles = 0;
                                        }
                                    } catch (Throwable unused2) {
                                        introductoryCycles = 0;
                                    }
                                }
                            }
                            BillingPeriod subscriptionPeriod = BillingPeriod.parse(skuDetails.b.optString("subscriptionPeriod"));
                            // Quantity is fixed at 1; with no matching purchase, the purchase
                            // fields fall back to an empty string, false and "{}".
                            records.add(new PurchaseRecord(com.yandex.metrica.impl.ob.i.c(skuDetails.b.optString("type")), recordSku, 1, priceMicros, currencyCode, introductoryPriceMicros, introductoryPeriod, introductoryCycles, subscriptionPeriod, purchase != null ? purchase.b : "", skuInfo.purchaseToken, skuInfo.purchaseTime, purchase != null ? purchase.c.optBoolean("autoRenewing") : false, purchase != null ? purchase.a : "{}"));
                        }
                    }
                    ((com.yandex.metrica.impl.ob.v3) cacheProvider.d()).a(records);
                    // Runs only after the records have been handed over, so the callback sees them
                    // stored.
                    callback.call();
                }
                // Sits outside the status check, so it runs for every response, including failed
                // or empty ones.
                listener.onPurchasesUpdated(BillingPurchaseSync.this);
            }
        });
    }

    /**
     * Runs synchronously on the calling thread; a nonzero response code or a null list yields an
     * empty map.
     */
    public final Map<String, Purchase> queryPurchasesBySku() {
        HashMap<String, Purchase> hashMap = new HashMap<>();
        Purchase$PurchasesResult queryPurchases = this.billingClient.queryPurchases(this.packageName);
        List<Purchase> purchasesList = queryPurchases.getPurchasesList();
        if (queryPurchases.getResponseCode() == 0 && purchasesList != null) {
            for (Purchase purchase : purchasesList) {
                // If two purchases share a SKU, the later one in the list replaces the earlier.
                hashMap.put(purchase.getSku(), purchase);
            }
        }
        return hashMap;
    }
}
