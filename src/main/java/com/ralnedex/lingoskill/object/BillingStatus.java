/*
 * Plain holder for one product key's purchase status, filled from the server reply and stored
 * through BillingStatusDao as one row.
 */
package com.ralnedex.lingoskill.object;

/**
 * Purchase status of one product key (languageName); expired_date_ms holds seconds, as the server sends it.
 */
public class BillingStatus {
    /**
     * Primary key of its table, so each value has at most one row.
     */
    public String languageName;
    public String productid;
    public String expired_date_str;
    /**
     * Stored as text. Parse it and multiply by 1000 before comparing it with
     * System.currentTimeMillis(); for example, 1000 seconds is 1000000 ms.
     */
    public String expired_date_ms;
    public String from_type;

    public BillingStatus() {
    }

    /**
     * Argument order is the column order that BillingStatusDao.readEntity reads, key first.
     */
    public BillingStatus(String languageName, String productid, String expired_date_str, String expired_date_ms, String from_type) {
        this.languageName = languageName;
        this.productid = productid;
        this.expired_date_str = expired_date_str;
        this.expired_date_ms = expired_date_ms;
        this.from_type = from_type;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getExpired_date_str() {
        return expired_date_str;
    }

    public void setExpired_date_str(String expired_date_str) {
        this.expired_date_str = expired_date_str;
    }

    public String getExpired_date_ms() {
        return expired_date_ms;
    }

    public void setExpired_date_ms(String expired_date_ms) {
        this.expired_date_ms = expired_date_ms;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }
}
