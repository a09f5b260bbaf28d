/*
 * Holds one user record parsed by Gson and supports the Android Parcel round trip. Gson fills the
 * six private strings from the JSON keys, and the getters only read them. writeToParcel and the
 * Parcel constructor share one field order that both must keep.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_offline_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One inactive user of show_user_inactive. Parcelable because UserOffileModel reads its list
 * with this class's loader.
 */
public class OfflineDataModel implements Parcelable {

    @SerializedName("u_id")
    @Expose
    private String uId;
    /**
     * status is the raw string from the reply, and this class gives none of its values a meaning.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("center_nm")
    @Expose
    private String centerNm;
    /**
     * Android looks up this exact public static field to rebuild objects. newArray returns an
     * array of nulls of the requested size.
     */
    public final static Parcelable.Creator<OfflineDataModel> CREATOR = new Creator<OfflineDataModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OfflineDataModel createFromParcel(Parcel in) {
            return new OfflineDataModel(in);
        }

        public OfflineDataModel[] newArray(int size) {
            return (new OfflineDataModel[size]);
        }

    }
            ;

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    protected OfflineDataModel(Parcel in) {
        // The order uId, status, username, email, mobileNumber, centerNm must match writeToParcel.
        // readValue returns null for any field that was written as null.
        this.uId = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.username = ((String) in.readValue((String.class.getClassLoader())));
        this.email = ((String) in.readValue((String.class.getClassLoader())));
        this.mobileNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.centerNm = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Gson can construct through this empty constructor and then set the fields directly.
     */
    public OfflineDataModel() {
    }

    public String getUId() {
        return uId;
    }

    public String getStatus() {
        return status;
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

    public String getCenterNm() {
        return centerNm;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uId);
        dest.writeValue(status);
        dest.writeValue(username);
        dest.writeValue(email);
        dest.writeValue(mobileNumber);
        dest.writeValue(centerNm);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

}
