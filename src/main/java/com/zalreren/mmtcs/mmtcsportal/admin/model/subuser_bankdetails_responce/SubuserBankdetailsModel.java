/*
 * Models a reply with a status string, a message string, a list of UserbankDetail rows and an
 * Errors object, all mapped from JSON keys by Gson. It also implements Parcelable so the result
 * can be put into an Intent or Bundle; the parcel carries status, text and the list, written by
 * writeToParcel and restored in that same order by the protected constructor via CREATOR.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_bankdetails_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.ArrayList;
import java.util.List;

public class SubuserBankdetailsModel implements Parcelable
{

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    @SerializedName("userbank_details")
    @Expose
    private List<UserbankDetail> userbankDetails = null;
    /**
     * Android looks up this public static field by the name CREATOR when unflattening, so it must
     * keep that name; newArray only allocates a typed array of nulls.
     */
    public final static Parcelable.Creator<SubuserBankdetailsModel> CREATOR = new Creator<SubuserBankdetailsModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SubuserBankdetailsModel createFromParcel(Parcel in) {
            return new SubuserBankdetailsModel(in);
        }

        public SubuserBankdetailsModel[] newArray(int size) {
            return (new SubuserBankdetailsModel[size]);
        }

    }
            ;
    /**
     * Filled by Gson from the errors key and left null when the reply has no such key.
     */
    @SerializedName("errors")
    @Expose
    private Errors errors;

    protected SubuserBankdetailsModel(Parcel in) {
        this.apiStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.apiText = ((String) in.readValue((String.class.getClassLoader())));
        // readList adds into an existing list, so it must not be null
        this.userbankDetails = new ArrayList<>();
        // Passing UserbankDetail's class loader lets the parcel resolve that element class when it
        // rebuilds each list entry.
        in.readList(this.userbankDetails, (com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_bankdetails_responce.UserbankDetail.class.getClassLoader()));
    }

    public SubuserBankdetailsModel() {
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

    public List<UserbankDetail> getUserbankDetails() {
        return userbankDetails;
    }

    public void setUserbankDetails(List<UserbankDetail> userbankDetails) {
        this.userbankDetails = userbankDetails;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        dest.writeList(userbankDetails);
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
