/*
 * Represents one user entry of a designation response, mapped by Gson from the user_id, position,
 * total_amount and username keys and parcelled field by field for passing between Android
 * components.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_designation_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Userdatum implements Parcelable {

    public static final Creator<Userdatum> CREATOR = new Creator<Userdatum>() {
        @Override
        public Userdatum createFromParcel(Parcel in) {
            return new Userdatum(in);
        }

        @Override
        public Userdatum[] newArray(int size) {
            return new Userdatum[size];
        }
    };
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("position")
    @Expose
    private String position;
    /**
     * Declared as Integer rather than int, so a missing or null total_amount key leaves the field
     * null instead of defaulting to zero.
     */
    @SerializedName("total_amount")
    @Expose
    private Integer totalAmount;
    @SerializedName("username")
    @Expose
    private String username;

    protected Userdatum(Parcel in) {
        userId = (String) in.readValue((String.class.getClassLoader()));
        position = (String) in.readValue((String.class.getClassLoader()));
        // readValue decides the type from the tag writeValue stored, so a null totalAmount comes
        // back as null and a number comes back as an Integer. Any caller that unboxes it must
        // check for null first.
        totalAmount = (Integer) in.readValue((Integer.class.getClassLoader()));
        username = (String) in.readValue((String.class.getClassLoader()));
    }

    public Userdatum() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four fields in the order the Parcel constructor reads them: userId, position,
     * totalAmount, username.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeValue(position);
        dest.writeValue(totalAmount);
        dest.writeValue(username);
    }
}
