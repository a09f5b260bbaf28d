/*
 * Holds one user record parsed by Gson, which can be flattened into an Android Parcel and rebuilt
 * from it. Gson sets the seven private strings by reflection, and the getters only read them.
 * writeToParcel and the Parcel constructor must walk the same seven fields in the same order.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_detailslist_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user of the user_details list. Parcelable because UserDetailListModel reads its list
 * with this class's loader.
 */
public class UserDetailsDatum implements Parcelable {

    /**
     * user_id and u_id are kept as two separate strings, and this class does not relate one to the
     * other.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("center_nm")
    @Expose
    private String centerNm;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("plan")
    @Expose
    private String plan;
    /**
     * CREATOR must stay public, static and named CREATOR for Android to rebuild the object.
     * createFromParcel hands the parcel to the protected constructor.
     */
    public final static Parcelable.Creator<UserDetailsDatum> CREATOR = new Creator<UserDetailsDatum>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UserDetailsDatum createFromParcel(Parcel in) {
            return new UserDetailsDatum(in);
        }

        public UserDetailsDatum[] newArray(int size) {
            return (new UserDetailsDatum[size]);
        }

    }
            /**
             * This semicolon ends the CREATOR field declaration.
             */
            ;

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    protected UserDetailsDatum(Parcel in) {
        // readValue reads back the type tag that writeValue stored, so a null survives the round
        // trip. The seven reads must line up one for one with writeToParcel; if a line is moved,
        // email, for example, could receive username's value.
        this.userId = ((String) in.readValue((String.class.getClassLoader())));
        this.uId = ((String) in.readValue((String.class.getClassLoader())));
        this.centerNm = ((String) in.readValue((String.class.getClassLoader())));
        this.email = ((String) in.readValue((String.class.getClassLoader())));
        this.username = ((String) in.readValue((String.class.getClassLoader())));
        this.mobileNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.plan = ((String) in.readValue((String.class.getClassLoader())));
    }

    public UserDetailsDatum() {
    }

    public String getUserId() {
        return userId;
    }

    public String getUId() {
        return uId;
    }

    public String getCenterNm() {
        return centerNm;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPlan() {
        return plan;
    }

    /**
     * The flags value is ignored; only the fixed field order matters here.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeValue(uId);
        dest.writeValue(centerNm);
        dest.writeValue(email);
        dest.writeValue(username);
        dest.writeValue(mobileNumber);
        dest.writeValue(plan);
    }

    public int describeContents() {
        return 0;
    }

}
