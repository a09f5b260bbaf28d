package com.zalreren.mmtcs.mmtcsportal.user.modal.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Also filled by hand from admin UserpaymentRelease rows in UserPaymentReleaseActivity.
 */
public class UserPaymentList {

    @SerializedName("orderby")
    @Expose
    private String orderby;
    @SerializedName("release_date")
    @Expose
    private String releaseDate;
    @SerializedName("release_status")
    @Expose
    private String releaseStatus;
    @SerializedName("status")
    @Expose
    private String status;

    public UserPaymentList() {
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
