/*
 * Carries a JSON response with a status, text, an Errors object and a list of BusinessAnalysi
 * records, with fields mapped by Gson through SerializedName. As a Parcelable it writes apiStatus,
 * apiText and the list in that order, and the Parcel constructor reads them back in the same
 * order. errors is left out of the parcel, so it is null after a round trip.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.accesskey_used_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.ArrayList;
import java.util.List;

public class AccessKeyUsedModel implements Parcelable {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    @SerializedName("business_analysis")
    @Expose
    private List<BusinessAnalysi> businessAnalysis = null;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Android finds this static CREATOR field to rebuild instances; createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public final static Parcelable.Creator<AccessKeyUsedModel> CREATOR = new Creator<AccessKeyUsedModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AccessKeyUsedModel createFromParcel(Parcel in) {
            return new AccessKeyUsedModel(in);
        }

        public AccessKeyUsedModel[] newArray(int size) {
            return (new AccessKeyUsedModel[size]);
        }

    };

    protected AccessKeyUsedModel(Parcel in) {
        this.apiStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.apiText = ((String) in.readValue((String.class.getClassLoader())));
        // readList needs an existing list to fill; a null list written on the other side comes
        // back empty rather than null.
        this.businessAnalysis = new ArrayList<>();
        in.readList(this.businessAnalysis, (BusinessAnalysi.class.getClassLoader()));
    }

    /**
     * The no-argument constructor lets Gson create an instance before setting fields from JSON.
     */
    public AccessKeyUsedModel() {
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

    public List<BusinessAnalysi> getBusinessAnalysis() {
        return businessAnalysis;
    }

    public void setBusinessAnalysis(List<BusinessAnalysi> businessAnalysis) {
        this.businessAnalysis = businessAnalysis;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        dest.writeList(businessAnalysis);
    }

    public int describeContents() {
        return 0;
    }

    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }
}
