/*
 * Carries a JSON response, mapped by Gson through the SerializedName keys, holding a status, text,
 * message, an Errors object and a list of AccesskeyListListDatum rows. It also implements
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor handle the same fields in the same order. errors is not part of the parcel, so it is
 * null on a copy rebuilt from one.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.access_key_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.ArrayList;
import java.util.List;

public class AccessKeyModel implements Parcelable {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    @SerializedName("accesskey_list_list_data")
    @Expose
    private List<AccesskeyListListDatum> accesskeyListListData = null;
    /**
     * Android finds this static CREATOR field to rebuild instances; createFromParcel delegates to
     * the Parcel constructor and newArray allocates a typed array of the requested size.
     */
    public final static Parcelable.Creator<AccessKeyModel> CREATOR = new Creator<AccessKeyModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AccessKeyModel createFromParcel(Parcel in) {
            return new AccessKeyModel(in);
        }

        public AccessKeyModel[] newArray(int size) {
            return (new AccessKeyModel[size]);
        }

    };

    protected AccessKeyModel(Parcel in) {
        // Reads must match writeToParcel in order (apiStatus, apiText, message, then the list);
        // swapping any two would put values into the wrong fields.
        this.apiStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.apiText = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        // The list is created first because readList fills an existing list; a null list written
        // by writeToParcel comes back as an empty list rather than null.
        this.accesskeyListListData = new ArrayList<>();
        in.readList(this.accesskeyListListData, (AccesskeyListListDatum.class.getClassLoader()));
    }

    public AccessKeyModel() {
    }

    /**
     * Builds a response that carries only errors, leaving status, text, message and the list null.
     */
    public AccessKeyModel(Errors errors) {
        this.errors = errors;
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

    public List<AccesskeyListListDatum> getAccesskeyListListData() {
        return accesskeyListListData;
    }

    public void setAccesskeyListListData(List<AccesskeyListListDatum> accesskeyListListData) {
        this.accesskeyListListData = accesskeyListListData;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        dest.writeValue(message);
        dest.writeList(accesskeyListListData);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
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
