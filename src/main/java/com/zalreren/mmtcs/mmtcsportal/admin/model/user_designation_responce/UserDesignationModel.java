/*
 * Holds an API response that Gson builds from JSON, with a status, a text, a message and a list of
 * Userdatum entries, and that Android can carry between components as a Parcelable. The Parcel
 * constructor reads apiStatus, apiText, message and then the list in the same order writeToParcel
 * writes them. A field added to one must therefore be added to the other at the same place.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_designation_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDesignationModel implements Parcelable {

    /**
     * Android reads this static CREATOR field to rebuild the response from a Parcel; newArray
     * returns an array of nulls.
     */
    public static final Creator<UserDesignationModel> CREATOR = new Creator<UserDesignationModel>() {
        @Override
        public UserDesignationModel createFromParcel(Parcel in) {
            return new UserDesignationModel(in);
        }

        @Override
        public UserDesignationModel[] newArray(int size) {
            return new UserDesignationModel[size];
        }
    };
    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userdata")
    @Expose
    private List<Userdatum> userdata = null;

    protected UserDesignationModel(Parcel in) {
        apiStatus = (String) in.readValue((String.class.getClassLoader()));
        apiText = (String) in.readValue((String.class.getClassLoader()));
        message = (String) in.readValue((String.class.getClassLoader()));
        // The field starts out null, so the list is read into a new one
        userdata = in.readArrayList((Userdatum.class.getClassLoader()));
    }

    public UserDesignationModel() {
    }

    public String getApiStatus() {
        return apiStatus;
    }

    public void setApiStatus(String apiStatus) {
        this.apiStatus = apiStatus;
    }

    public String getApiText() {
        return apiText;
    }

    public void setApiText(String apiText) {
        this.apiText = apiText;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Userdatum> getUserdata() {
        return userdata;
    }

    public void setUserdata(List<Userdatum> userdata) {
        this.userdata = userdata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        dest.writeValue(message);
        // Each Userdatum in the list is written through its own writeToParcel, so the Userdatum
        // class loader passed on the read side is what lets Android find Userdatum.CREATOR.
        dest.writeList(userdata);
    }
}
