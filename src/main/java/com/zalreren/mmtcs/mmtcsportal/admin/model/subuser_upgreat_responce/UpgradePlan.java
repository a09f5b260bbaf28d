/*
 * Describes one plan row of the upgrade reply: a user id, a plan name and three amounts, all kept
 * as strings exactly as the JSON gave them. Gson fills it through the serialized names using the
 * empty constructor, while Parcel copies go through writeToParcel and back through CREATOR and the
 * protected constructor. Its fields and JSON keys match UserAmount field for field, yet the two
 * classes are separate types and one cannot be cast to the other.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_upgreat_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpgradePlan implements Parcelable {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    @SerializedName("total_amout")
    @Expose
    private String totalAmout;
    @SerializedName("pay_amount")
    @Expose
    private String payAmount;
    @SerializedName("remaining_amount")
    @Expose
    private String remainingAmount;
    /**
     * The parent list's readList rebuilds each element through this createFromParcel, so renaming
     * or removing this field also breaks unflattening of UpgreatSubuserModel.
     */
    public final static Parcelable.Creator<UpgradePlan> CREATOR = new Parcelable.Creator<UpgradePlan>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UpgradePlan createFromParcel(Parcel in) {
            return new UpgradePlan(in);
        }

        public UpgradePlan[] newArray(int size) {
            return (new UpgradePlan[size]);
        }

    }
            ;

    /**
     * Assumes the parcel is positioned at this object's first value; the five reads consume
     * exactly the five writes made by writeToParcel.
     */
    protected UpgradePlan(Parcel in) {
        this.userId = ((String) in.readValue((String.class.getClassLoader())));
        this.planName = ((String) in.readValue((String.class.getClassLoader())));
        this.totalAmout = ((String) in.readValue((String.class.getClassLoader())));
        this.payAmount = ((String) in.readValue((String.class.getClassLoader())));
        this.remainingAmount = ((String) in.readValue((String.class.getClassLoader())));
    }

    public UpgradePlan() {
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

    public int describeContents() {
        return 0;
    }

}
