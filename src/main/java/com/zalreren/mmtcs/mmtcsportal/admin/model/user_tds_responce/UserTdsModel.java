/*
 * Wraps a response carrying status text, errors and a list of UserTdsAmount records that Gson
 * reads from the user_tds_amount key. For parceling, writeToParcel writes the two strings and then
 * the list, and the Parcel constructor reads them back in that order. Each record is rebuilt
 * through UserTdsAmount's own CREATOR.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_tds_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.ArrayList;
import java.util.List;

public class UserTdsModel implements Parcelable {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    /**
     * Stays null when the JSON lacks the user_tds_amount key, because Gson leaves absent keys at
     * this initial value.
     */
    @SerializedName("user_tds_amount")
    @Expose
    private List<UserTdsAmount> userTdsAmount = null;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Android looks up this field to rebuild the response from a parcel; newArray returns an array
     * of nulls.
     */
    public final static Creator<UserTdsModel> CREATOR = new Creator<UserTdsModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UserTdsModel createFromParcel(Parcel in) {
            return new UserTdsModel(in);
        }

        public UserTdsModel[] newArray(int size) {
            return (new UserTdsModel[size]);
        }

    };

    /**
     * The read order must match writeToParcel: apiStatus, apiText, then the list.
     */
    protected UserTdsModel(Parcel in) {
        this.apiStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.apiText = ((String) in.readValue((String.class.getClassLoader())));
        this.userTdsAmount = new ArrayList<>();
        // A list that was null when written comes back empty here, since the fresh ArrayList is
        // kept and the negative count adds nothing to it.
        in.readList(this.userTdsAmount, (com.zalreren.mmtcs.mmtcsportal.admin.model.user_tds_responce.UserTdsAmount.class.getClassLoader()));
    }

    public UserTdsModel() {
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

    public List<UserTdsAmount> getUserTdsAmount() {
        return userTdsAmount;
    }

    public void setUserTdsAmount(List<UserTdsAmount> userTdsAmount) {
        this.userTdsAmount = userTdsAmount;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        dest.writeList(userTdsAmount);
    }

    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    /**
     * Zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }
}
