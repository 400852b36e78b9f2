package com.ralnedex.lingoskill.object;

/**
 * The Play purchase's original JSON, as Gson reads it: the product bought and when.
 */
public class SubOriginalJson {
    private String productId;
    private long purchaseTime;

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
