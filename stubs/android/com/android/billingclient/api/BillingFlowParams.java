/* Stand-in for Play Billing 1.2.x BillingFlowParams (see BillingClient): the sku and type of one purchase flow. */
package com.android.billingclient.api;

public final class BillingFlowParams {
    private String sku;
    private String skuType;
    private String oldSku;

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getOldSku() {
        return oldSku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public Builder setOldSku(String oldSku) {
            params.oldSku = oldSku;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
