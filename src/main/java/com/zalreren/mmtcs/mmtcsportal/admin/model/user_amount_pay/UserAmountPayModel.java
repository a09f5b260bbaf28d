/*
 * Gson fills status, errors and the row list from the keys named in the annotations, and the
 * getters return the stored objects themselves.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_pay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to DisplayUserAmountPay: one page of amounts paid per user.
 */
public class UserAmountPayModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Gson matches this key case-sensitively, so its capitals must stay as written. The list is
     * null when the key is absent.
     */
    @SerializedName("DisplayUserAmountPay")
    @Expose
    private List<DisplayUserAmountPay> displayUserAmountPay = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<DisplayUserAmountPay> getDisplayUserAmountPay() {
        return displayUserAmountPay;
    }

}
