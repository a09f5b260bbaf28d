/*
 * Holds an API response with four string fields that Gson fills from matching JSON keys and that
 * Android can pass between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zalreren.mmtcs.mmtcsportal.user.modal.agreement_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgreementModel implements Parcelable {

    @Expose
    @SerializedName("api_status")
    private String apiStatus;
    @Expose
    @SerializedName("api_text")
    private String apiText;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("generate_agreement_list")
    private String generateAgreementList;

    /**
     * Reads must mirror writeToParcel's order exactly; swapping two lines would put values into
     * the wrong fields. readValue restores null for fields written as null.
     */
    protected AgreementModel(Parcel in) {
        apiStatus = (String) in.readValue(String.class.getClassLoader());
        apiText = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        generateAgreementList = (String) in.readValue(String.class.getClassLoader());
    }

    public AgreementModel() {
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

    public String getGenerateAgreementList() {
        return generateAgreementList;
    }

    public void setGenerateAgreementList(String generateAgreementList) {
        this.generateAgreementList = generateAgreementList;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        dest.writeValue(message);
        dest.writeValue(generateAgreementList);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    /**
     * Android calls CREATOR to rebuild instances and arrays of this type from a Parcel.
     */
    public static final Creator<AgreementModel> CREATOR = new Creator<AgreementModel>() {
        @Override
        public AgreementModel createFromParcel(Parcel in) {
            return new AgreementModel(in);
        }

        @Override
        public AgreementModel[] newArray(int size) {
            return new AgreementModel[size];
        }
    };
}
