/*
 * Holds one record of a user together with four further user ids and usernames keyed by 10, 5, 3
 * and 2 percent, plus a creation date, all kept as the strings Gson reads from JSON. The class is
 * Parcelable, so lists of these records can travel inside UserTdsModel. The twelve fields are
 * written and read in one fixed order that both sides must share.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_tds_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserTdsAmount implements Parcelable{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * A Java name cannot start with a digit, so the field gets a leading underscore and the
     * annotation binds it to the JSON key 10_percent_user_id. The 5, 3 and 2 percent fields below
     * follow the same pattern.
     */
    @SerializedName("10_percent_user_id")
    @Expose
    private String _10PercentUserId;
    /**
     * Filled from u10_username, a JSON key separate from 10_percent_user_id. Nothing in this class
     * checks that the id and the name refer to the same user.
     */
    @SerializedName("u10_username")
    @Expose
    private String u10Username;
    @SerializedName("5_percent_user_id")
    @Expose
    private String _5PercentUserId;
    @SerializedName("u5_username")
    @Expose
    private String u5Username;
    @SerializedName("3_percent_user_id")
    @Expose
    private String _3PercentUserId;
    @SerializedName("u3_username")
    @Expose
    private String u3Username;
    @SerializedName("2_percent_user_id")
    @Expose
    private String _2PercentUserId;
    @SerializedName("u2_username")
    @Expose
    private String u2Username;
    /**
     * Kept as the raw string from the JSON. No date parsing happens here, so the format is
     * whatever the server sends.
     */
    @SerializedName("create_date")
    @Expose
    private String createDate;
    /**
     * Android looks up this field to rebuild records from a parcel, including records inside
     * UserTdsModel's list. newArray returns an array of nulls.
     */
    public final static Creator<UserTdsAmount> CREATOR = new Creator<UserTdsAmount>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UserTdsAmount createFromParcel(Parcel in) {
            return new UserTdsAmount(in);
        }

        public UserTdsAmount[] newArray(int size) {
            return (new UserTdsAmount[size]);
        }

    };

    /**
     * Twelve reads mirror the twelve writeValue calls one for one. Suppose an extra value were
     * written after username on the write side only: _10PercentUserId would receive that new
     * value, each later field would take its predecessor's value, createDate would end up holding
     * u2Username, and the real date would be left unread.
     */
    protected UserTdsAmount(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.userId = ((String) in.readValue((String.class.getClassLoader())));
        this.username = ((String) in.readValue((String.class.getClassLoader())));
        this._10PercentUserId = ((String) in.readValue((String.class.getClassLoader())));
        this.u10Username = ((String) in.readValue((String.class.getClassLoader())));
        this._5PercentUserId = ((String) in.readValue((String.class.getClassLoader())));
        this.u5Username = ((String) in.readValue((String.class.getClassLoader())));
        this._3PercentUserId = ((String) in.readValue((String.class.getClassLoader())));
        this.u3Username = ((String) in.readValue((String.class.getClassLoader())));
        this._2PercentUserId = ((String) in.readValue((String.class.getClassLoader())));
        this.u2Username = ((String) in.readValue((String.class.getClassLoader())));
        this.createDate = ((String) in.readValue((String.class.getClassLoader())));
    }

    public UserTdsAmount() {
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The getter and setter names drop the underscore and start with the digit. Gson reads and
     * writes the fields directly, so these method names have no effect on JSON parsing.
     */
    public String get10PercentUserId() {
        return _10PercentUserId;
    }

    /**
     * The parameter is named percentUserId for all four percent setters; each one assigns only its
     * own field.
     */
    public void set10PercentUserId(String percentUserId) {
        this._10PercentUserId = percentUserId;
    }

    public String getU10Username() {
        return u10Username;
    }

    public void setU10Username(String u10Username) {
        this.u10Username = u10Username;
    }

    public String get5PercentUserId() {
        return _5PercentUserId;
    }

    public void set5PercentUserId(String percentUserId) {
        this._5PercentUserId = percentUserId;
    }

    public String getU5Username() {
        return u5Username;
    }

    public void setU5Username(String u5Username) {
        this.u5Username = u5Username;
    }

    public String get3PercentUserId() {
        return _3PercentUserId;
    }

    public void set3PercentUserId(String percentUserId) {
        this._3PercentUserId = percentUserId;
    }

    public String getU3Username() {
        return u3Username;
    }

    public void setU3Username(String u3Username) {
        this.u3Username = u3Username;
    }

    public String get2PercentUserId() {
        return _2PercentUserId;
    }

    public void set2PercentUserId(String percentUserId) {
        this._2PercentUserId = percentUserId;
    }

    public String getU2Username() {
        return u2Username;
    }

    public void setU2Username(String u2Username) {
        this.u2Username = u2Username;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Every value is tagged by writeValue, so any of the twelve may be null and still read back as
     * null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeValue(username);
        dest.writeValue(_10PercentUserId);
        dest.writeValue(u10Username);
        dest.writeValue(_5PercentUserId);
        dest.writeValue(u5Username);
        dest.writeValue(_3PercentUserId);
        dest.writeValue(u3Username);
        dest.writeValue(_2PercentUserId);
        dest.writeValue(u2Username);
        dest.writeValue(createDate);
    }

    /**
     * Zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

}
