/*
 * Wraps a response whose DisplayUserFinalamount key holds a list of user amount rows, together
 * with the status text and errors that Gson fills from the same JSON. The object can travel inside
 * an Android Parcel. writeToParcel writes the two status strings and then the list, and the Parcel
 * constructor reads them back in that order, rebuilding each row through DisplayUserFinalamount's
 * CREATOR.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_final_amount;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.ArrayList;
import java.util.List;

public class UserFinalAmountModel implements Parcelable{

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * The JSON key matches the element class name, capital letters included. Gson's key matching
     * is case-sensitive, so a differently spelled key leaves this null.
     */
    @SerializedName("DisplayUserFinalamount")
    @Expose
    private List<DisplayUserFinalamount> displayUserFinalamount = null;
    /**
     * Android looks up this field to rebuild the response from a parcel; newArray only sizes an
     * empty array.
     */
    public final static Creator<UserFinalAmountModel> CREATOR = new Creator<UserFinalAmountModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UserFinalAmountModel createFromParcel(Parcel in) {
            return new UserFinalAmountModel(in);
        }

        public UserFinalAmountModel[] newArray(int size) {
            return (new UserFinalAmountModel[size]);
        }

    };

    /**
     * Must read in the order writeToParcel writes: apiStatus, apiText, then the row list.
     */
    protected UserFinalAmountModel(Parcel in) {
        this.apiStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.apiText = ((String) in.readValue((String.class.getClassLoader())));
        this.displayUserFinalamount = new ArrayList<>();
        // Elements are rebuilt with DisplayUserFinalamount's class loader. A null list, written as
        // a negative count, comes back as an empty list rather than null.
        in.readList(this.displayUserFinalamount, (com.zalreren.mmtcs.mmtcsportal.admin.model.user_final_amount.DisplayUserFinalamount.class.getClassLoader()));
    }

    public UserFinalAmountModel() {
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

    public List<DisplayUserFinalamount> getDisplayUserFinalamount() {
        return displayUserFinalamount;
    }

    public void setDisplayUserFinalamount(List<DisplayUserFinalamount> displayUserFinalamount) {
        this.displayUserFinalamount = displayUserFinalamount;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        dest.writeList(displayUserFinalamount);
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
