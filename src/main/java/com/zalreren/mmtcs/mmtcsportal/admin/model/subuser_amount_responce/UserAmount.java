/*
 * Carries one row of a user's plan figures, five strings for the user, the plan name and three
 * amount fields, read from JSON by Gson and copied across Android components through Parcel. The
 * amounts stay text, so any arithmetic or formatting must parse them first. writeToParcel and the
 * protected constructor form a pair: each field is written and read back by position, not by name.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_amount_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAmount implements Parcelable {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    /**
     * The JSON key is total_amout as spelled here; changing it to any other spelling stops Gson
     * from filling this field from the same reply.
     */
    @SerializedName("total_amout")
    @Expose
    private String totalAmout;
    @SerializedName("pay_amount")
    @Expose
    private String payAmount;
    @SerializedName("remaining_amount")
    @Expose
    private String remainingAmount;
    public final static Parcelable.Creator<UserAmount> CREATOR = new Parcelable.Creator<UserAmount>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UserAmount createFromParcel(Parcel in) {
            return new UserAmount(in);
        }

        public UserAmount[] newArray(int size) {
            return (new UserAmount[size]);
        }

    }
            ;

    /**
     * Reads by position: the first value becomes userId, the second planName, and so on; if
     * writeToParcel wrote remainingAmount before payAmount, the two would swap with no error
     * because both are strings.
     */
    protected UserAmount(Parcel in) {
        this.userId = ((String) in.readValue((String.class.getClassLoader())));
        this.planName = ((String) in.readValue((String.class.getClassLoader())));
        this.totalAmout = ((String) in.readValue((String.class.getClassLoader())));
        this.payAmount = ((String) in.readValue((String.class.getClassLoader())));
        this.remainingAmount = ((String) in.readValue((String.class.getClassLoader())));
    }

    public UserAmount() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getTotalAmout() {
        return totalAmout;
    }

    public void setTotalAmout(String totalAmout) {
        this.totalAmout = totalAmout;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(String remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeValue(planName);
        dest.writeValue(totalAmout);
        dest.writeValue(payAmount);
        dest.writeValue(remainingAmount);
    }

    /**
     * Returns 0 because no file descriptors are among the flattened fields.
     */
    public int describeContents() {
        return 0;
    }

}
