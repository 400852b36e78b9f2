/*
 * Stand-in for the Play Store side of Play Billing 1.2.x (see BillingClient). No store is reached and no
 * money is taken: the connection is set up on the main thread as the library does, products are listed
 * with prices from a small catalogue, the purchase flow answers USER_CANCELED and the owned list is empty.
 * Only test code may set another answer for the next flows (answerFlowsWith), e.g. a purchase it signed.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInBillingClient extends BillingClient {
    private static int flowResponse = BillingResponse.USER_CANCELED;
    private static List<Purchase> flowPurchases = null;
    private static final List<Purchase> owned = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;
    private boolean connecting;

    StandInBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: what the next purchase flows answer (a purchase list with OK is then owned). */
    public static synchronized void answerFlowsWith(int responseCode, List<Purchase> purchases) {
        flowResponse = responseCode;
        flowPurchases = purchases;
    }

    /** Back to the unpaid default: flows are cancelled, nothing is owned. */
    public static synchronized void reset() {
        flowResponse = BillingResponse.USER_CANCELED;
        flowPurchases = null;
        owned.clear();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        if (ready) {
            stateListener.onBillingSetupFinished(BillingResponse.OK);
            return;
        }
        if (connecting) {
            stateListener.onBillingSetupFinished(BillingResponse.DEVELOPER_ERROR);
            return;
        }
        connecting = true;
        main.post(() -> {
            connecting = false;
            ready = true;
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public int isFeatureSupported(String feature) {
        if (!ready) return BillingResponse.SERVICE_DISCONNECTED;
        return FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponse.OK : BillingResponse.FEATURE_NOT_SUPPORTED;
    }

    @Override
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return BillingResponse.SERVICE_DISCONNECTED;
        if (params.getSku() == null || params.getSkuType() == null) return BillingResponse.DEVELOPER_ERROR;
        final int code;
        final List<Purchase> purchases;
        synchronized (StandInBillingClient.class) {
            code = flowResponse;
            purchases = flowPurchases;
            if (code == BillingResponse.OK && purchases != null) owned.addAll(purchases);
        }
        main.post(() -> listener.onPurchasesUpdated(code, purchases));
        return BillingResponse.OK;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        List<Purchase> result = new ArrayList<>();
        synchronized (StandInBillingClient.class) {
            for (Purchase purchase : owned) {
                if (skuType.equals(typeOf(purchase.getSku()))) result.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, result);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(BillingResponse.SERVICE_DISCONNECTED, null);
            return;
        }
        List<SkuDetails> list = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                if (!params.getSkuType().equals(typeOf(sku))) continue;
                JSONObject json = new JSONObject()
                        .put("productId", sku)
                        .put("type", params.getSkuType())
                        .put("price", priceOf(sku))
                        .put("title", sku);
                list.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            main.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.ERROR, null));
            return;
        }
        List<SkuDetails> answer = Collections.unmodifiableList(list);
        main.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.OK, answer));
    }

    /** Catalogue: lifetime products are one-time ("inapp"), the rest subscriptions. */
    private static String typeOf(String sku) {
        return sku.contains("lifetime") ? SkuType.INAPP : SkuType.SUBS;
    }

    /** Catalogue price: by the number of months the sku ends with, or the lifetime price. */
    private static String priceOf(String sku) {
        if (sku.contains("lifetime")) return "US$119.99";
        if (sku.endsWith("_12")) return "US$59.99";
        if (sku.endsWith("_3")) return "US$23.99";
        return "US$9.99";
    }
}
