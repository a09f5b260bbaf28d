/*
 * Holds one API response that Gson fills from JSON: a status, a text, an Errors object and a list
 * of DisplayUserAmountProfit rows. It also implements Parcelable so Android can pass it between
 * components. writeToParcel and the Parcel constructor must stay mirror images, writing and
 * reading apiStatus, apiText and then the list, in that order.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_profit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

public class AmountProfitModel implements Parcelable {

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel;
     * newArray only allocates an array of the given size filled with nulls.
     */
    public static final Creator<AmountProfitModel> CREATOR = new Creator<AmountProfitModel>() {
        @Override
        public AmountProfitModel createFromParcel(Parcel in) {
            return new AmountProfitModel(in);
        }

        @Override
        public AmountProfitModel[] newArray(int size) {
            return new AmountProfitModel[size];
        }
    };
    @SerializedName("errors")
    @Expose
    private Errors errors;
    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    @SerializedName("DisplayUserAmountProfit")
    @Expose
    private List<DisplayUserAmountProfit> displayUserAmountProfit = null;

    protected AmountProfitModel(Parcel in) {
        // readValue reads back the type tag that writeValue stored, so a null String written by
        // writeToParcel comes back as null.
        apiStatus = (String) in.readValue((String.class.getClassLoader()));
        apiText = (String) in.readValue((String.class.getClassLoader()));
        // The field starts out null, so the list is read into a new one
        displayUserAmountProfit = in.readArrayList((DisplayUserAmountProfit.class.getClassLoader()));
    }

    public AmountProfitModel() {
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

    public List<DisplayUserAmountProfit> getDisplayUserAmountProfit() {
        return displayUserAmountProfit;
    }

    public void setDisplayUserAmountProfit(List<DisplayUserAmountProfit> displayUserAmountProfit) {
        this.displayUserAmountProfit = displayUserAmountProfit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        // writeList stores each Parcelable row with its class name and calls that row's
        // writeToParcel, so the read side needs the row class loader to find
        // DisplayUserAmountProfit.CREATOR.
        dest.writeList(displayUserAmountProfit);
    }

    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }
}
