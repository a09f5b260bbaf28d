/*
 * One element of the business_analysis array, decoded by Gson into strings under the annotated
 * keys. Money values and the creation date are kept as text, so any maths, sorting or date
 * handling has to parse them first.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.business_analysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sale of the business_analysis reply.
 */
public class BusinessAnalysisList {

    @SerializedName("u_id")
    @Expose
    private String uId;
    /**
     * Kept as the raw string. This class applies no date format or parsing.
     */
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("plan")
    @Expose
    private String plan;
    @SerializedName("access_key")
    @Expose
    private String accessKey;
    /**
     * amount, pay_amount and remaining are strings rather than numbers. Parsing an empty or
     * non-numeric value with the standard number parsers throws NumberFormatException, so callers
     * that compute with them must expect that.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("pay_amount")
    @Expose
    private String payAmount;
    @SerializedName("remaining")
    @Expose
    private String remaining;

    public String getUId() {
        return uId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPlan() {
        return plan;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getRemaining() {
        return remaining;
    }

}
