/*
 * Wraps a reply made of a status string, a message string, a list of UserpaymentRelease entries
 * and an Errors object, with Gson filling fields from the named JSON keys. For handing the reply
 * between Android components it implements Parcelable: writeToParcel puts status, text and the
 * list into the parcel, and CREATOR.createFromParcel calls the protected constructor, which reads
 * them back in that order.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_payment_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.ArrayList;
import java.util.List;

public class SubuserPaymentModel implements Parcelable
{

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    /**
     * Gson builds this list from the JSON array under userpayment_release, creating one
     * UserpaymentRelease per array element.
     */
    @SerializedName("userpayment_release")
    @Expose
    private List<UserpaymentRelease> userpaymentRelease = null;
    public final static Parcelable.Creator<SubuserPaymentModel> CREATOR = new Creator<SubuserPaymentModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SubuserPaymentModel createFromParcel(Parcel in) {
            return new SubuserPaymentModel(in);
        }

        public SubuserPaymentModel[] newArray(int size) {
            return (new SubuserPaymentModel[size]);
        }

    }
            ;
    @SerializedName("errors")
    @Expose
    private Errors errors;

    /**
     * readValue returns Object, hence the String casts; reading in any order other than
     * writeToParcel's would put the message text into apiStatus.
     */
    protected SubuserPaymentModel(Parcel in) {
        this.apiStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.apiText = ((String) in.readValue((String.class.getClassLoader())));
        // readList adds into an existing list, so it must not be null
        this.userpaymentRelease = new ArrayList<>();
        in.readList(this.userpaymentRelease, (com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_payment_responce.UserpaymentRelease.class.getClassLoader()));
    }

    public SubuserPaymentModel() {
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

    public List<UserpaymentRelease> getUserpaymentRelease() {
        return userpaymentRelease;
    }

    public void setUserpaymentRelease(List<UserpaymentRelease> userpaymentRelease) {
        this.userpaymentRelease = userpaymentRelease;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        // writeList records the list size and then each element; the constructor's readList relies
        // on that exact layout.
        dest.writeList(userpaymentRelease);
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
