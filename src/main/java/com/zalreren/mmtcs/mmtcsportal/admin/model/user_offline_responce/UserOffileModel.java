/*
 * Wraps a response carrying status text, errors and a list of OfflineDataModel entries that Gson
 * reads from the business_analysis key. For parceling, writeToParcel emits the two strings and
 * then the list, and the Parcel constructor reads them back in the same order into a newly
 * allocated list.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_offline_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.ArrayList;
import java.util.List;

public class UserOffileModel implements Parcelable {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    /**
     * The Java field name differs from the JSON key business_analysis. Renaming the field leaves
     * parsing unchanged, but changing the annotation changes which key fills it.
     */
    @SerializedName("business_analysis")
    @Expose
    private List<OfflineDataModel> businessAnalyses = null;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Android looks up this field to rebuild the object from a parcel; newArray returns an array
     * of nulls.
     */
    public final static Creator<UserOffileModel> CREATOR = new Creator<UserOffileModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UserOffileModel createFromParcel(Parcel in) {
            return new UserOffileModel(in);
        }

        public UserOffileModel[] newArray(int size) {
            return (new UserOffileModel[size]);
        }

    };

    /**
     * The read order must match writeToParcel exactly: two strings, then the list.
     */
    protected UserOffileModel(Parcel in) {
        this.apiStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.apiText = ((String) in.readValue((String.class.getClassLoader())));
        this.businessAnalyses = new ArrayList<>();
        // Each OfflineDataModel is rebuilt with that class's own loader. A null list written
        // earlier reads back as an empty list.
        in.readList(this.businessAnalyses, (com.zalreren.mmtcs.mmtcsportal.admin.model.user_offline_responce.OfflineDataModel.class.getClassLoader()));
    }

    public UserOffileModel() {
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

    public List<OfflineDataModel> getBusinessAnalyses() {
        return businessAnalyses;
    }

    public void setBusinessAnalyses(List<OfflineDataModel> businessAnalyses) {
        this.businessAnalyses = businessAnalyses;
    }

    /**
     * writeList writes the element count followed by each element through writeValue, or a
     * negative count when the list is null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        dest.writeList(businessAnalyses);
    }

    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public int describeContents() {
        return 0;
    }
}
