/*
 * Represents one release entry with four string fields, taken from JSON by Gson and passed through
 * Parcel between Android components. writeToParcel and the protected constructor must list the
 * fields in the same sequence; the parcel stores no field names, so the order alone ties each
 * value to its field.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_payment_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserpaymentRelease implements Parcelable {

    /**
     * Mapped from the key orderby; the value is kept as plain text with no parsing.
     */
    @SerializedName("orderby")
    @Expose
    private String orderby;
    @SerializedName("release_status")
    @Expose
    private String releaseStatus;
    /**
     * The date stays a raw string in whatever format the reply used, so callers parse it
     * themselves if they need a date value.
     */
    @SerializedName("release_date")
    @Expose
    private String releaseDate;
    @SerializedName("status")
    @Expose
    private String status;
    public final static Parcelable.Creator<UserpaymentRelease> CREATOR = new Parcelable.Creator<UserpaymentRelease>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UserpaymentRelease createFromParcel(Parcel in) {
            return new UserpaymentRelease(in);
        }

        public UserpaymentRelease[] newArray(int size) {
            return (new UserpaymentRelease[size]);
        }

    }
            ;

    protected UserpaymentRelease(Parcel in) {
        this.orderby = ((String) in.readValue((String.class.getClassLoader())));
        this.releaseStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.releaseDate = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
    }

    public UserpaymentRelease() {
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Writes four values in the order orderby, releaseStatus, releaseDate, status; the constructor
     * reads that same sequence.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(orderby);
        dest.writeValue(releaseStatus);
        dest.writeValue(releaseDate);
        dest.writeValue(status);
    }

    /**
     * 0 marks that no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

}
