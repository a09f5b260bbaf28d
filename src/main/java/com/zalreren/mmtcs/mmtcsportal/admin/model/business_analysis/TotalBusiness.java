/*
 * Holds the total_business object. The three totals are bound as strings, each null when its key
 * is missing, and must be parsed before any arithmetic.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.business_analysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The totals of the business_analysis reply.
 */
public class TotalBusiness {

    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("total_pay_amount")
    @Expose
    private String totalPayAmount;
    @SerializedName("total_remaining_amount")
    @Expose
    private String totalRemainingAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalPayAmount() {
        return totalPayAmount;
    }

    public String getTotalRemainingAmount() {
        return totalRemainingAmount;
    }

}
