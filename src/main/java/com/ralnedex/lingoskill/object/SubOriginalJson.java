/*
 * Carries the fields of a store purchase record; with no setters or constructor, values arrive
 * only by deserialization into fields whose names match the JSON keys.
 */
package com.ralnedex.lingoskill.object;

/**
 * The originalJson of a Play purchase, as Gson reads it.
 */
public class SubOriginalJson {
    private String orderId;
    private String packageName;
    private String productId;
    private long purchaseTime;
    private String purchaseToken;
    private boolean autoRenewing;

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }
}
