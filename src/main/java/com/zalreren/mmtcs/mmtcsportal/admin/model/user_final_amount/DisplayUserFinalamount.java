/*
 * Holds one row of a user's amounts as Gson parses it from JSON, and can be flattened into an
 * Android Parcel. Every value, amounts included, is kept as the raw string the server sent. The
 * Parcel constructor reads the eight fields in the same order writeToParcel writes them, and that
 * shared order is the only link between the two. UserFinalAmountModel keeps a list of these rows
 * and rebuilds each one through CREATOR.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_final_amount;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayUserFinalamount implements Parcelable{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Bound to its own JSON key, userids, separate from user_id; both values are kept exactly as
     * given.
     */
    @SerializedName("userids")
    @Expose
    private String userids;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * This and the three amount fields below are strings, so any sum or comparison needs the
     * caller to parse them first. If the server sends a bare number, Gson still reads it into the
     * string form.
     */
    @SerializedName("plan_amt")
    @Expose
    private String planAmt;
    @SerializedName("total_pay_amt")
    @Expose
    private String totalPayAmt;
    @SerializedName("total_gain_amt")
    @Expose
    private String totalGainAmt;
    @SerializedName("final_amt")
    @Expose
    private String finalAmt;

    /**
     * Android looks up this field to rebuild rows from a parcel, including rows nested inside
     * UserFinalAmountModel's list. newArray returns an array of nulls of the given size.
     */
    public final static Creator<DisplayUserFinalamount> CREATOR = new Creator<DisplayUserFinalamount>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DisplayUserFinalamount createFromParcel(Parcel in) {
            return new DisplayUserFinalamount(in);
        }

        public DisplayUserFinalamount[] newArray(int size) {
            return (new DisplayUserFinalamount[size]);
        }

    };

    /**
     * Eight reads mirror the eight writeValue calls one for one. Reordering either side alone
     * would, for example, load the username into userids and shift every later amount by one slot.
     */
    protected DisplayUserFinalamount(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.userId = ((String) in.readValue((String.class.getClassLoader())));
        this.userids = ((String) in.readValue((String.class.getClassLoader())));
        this.username = ((String) in.readValue((String.class.getClassLoader())));
        this.planAmt = ((String) in.readValue((String.class.getClassLoader())));
        this.totalPayAmt = ((String) in.readValue((String.class.getClassLoader())));
        this.totalGainAmt = ((String) in.readValue((String.class.getClassLoader())));
        this.finalAmt = ((String) in.readValue((String.class.getClassLoader())));
    }

    public DisplayUserFinalamount() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserids() {
        return userids;
    }

    public void setUserids(String userids) {
        this.userids = userids;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPlanAmt() {
        return planAmt;
    }

    public void setPlanAmt(String planAmt) {
        this.planAmt = planAmt;
    }

    public String getTotalPayAmt() {
        return totalPayAmt;
    }

    public void setTotalPayAmt(String totalPayAmt) {
        this.totalPayAmt = totalPayAmt;
    }

    public String getTotalGainAmt() {
        return totalGainAmt;
    }

    public void setTotalGainAmt(String totalGainAmt) {
        this.totalGainAmt = totalGainAmt;
    }

    public String getFinalAmt() {
        return finalAmt;
    }

    public void setFinalAmt(String finalAmt) {
        this.finalAmt = finalAmt;
    }

    /**
     * Each writeValue stores a type tag before its string, so null fields survive. For example, a
     * row with only id and username set reads back with the other six fields null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeValue(userids);
        dest.writeValue(username);
        dest.writeValue(planAmt);
        dest.writeValue(totalPayAmt);
        dest.writeValue(totalGainAmt);
        dest.writeValue(finalAmt);
    }

    /**
     * Zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

}
