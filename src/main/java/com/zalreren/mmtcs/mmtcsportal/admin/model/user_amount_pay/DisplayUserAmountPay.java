/*
 * Read-only Gson model of one row; all nine values, the amounts included, are kept as the strings
 * the reply holds.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_pay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user's paid amount with the admin charge, the TDS and the 10/5/3/2 percent shares.
 */
public class DisplayUserAmountPay {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Amounts are strings, so sums need parsing first. Adding "1500" and "90" as strings gives
     * "150090", not 1590.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("admin_charge_amount")
    @Expose
    private String adminChargeAmount;
    @SerializedName("tds_amount")
    @Expose
    private String tdsAmount;
    /**
     * A Java field name cannot hold a percent sign, so SerializedName maps "10%_amt" onto _10Amt.
     * The 5, 3 and 2 percent keys are mapped the same way.
     */
    @SerializedName("10%_amt")
    @Expose
    private String _10Amt;
    @SerializedName("5%_amt")
    @Expose
    private String _5Amt;
    @SerializedName("3%_amt")
    @Expose
    private String _3Amt;
    @SerializedName("2%_amt")
    @Expose
    private String _2Amt;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getAdminChargeAmount() {
        return adminChargeAmount;
    }

    public String getTdsAmount() {
        return tdsAmount;
    }

    public String get10Amt() {
        return _10Amt;
    }

    public String get5Amt() {
        return _5Amt;
    }

    public String get3Amt() {
        return _3Amt;
    }

    public String get2Amt() {
        return _2Amt;
    }

}
