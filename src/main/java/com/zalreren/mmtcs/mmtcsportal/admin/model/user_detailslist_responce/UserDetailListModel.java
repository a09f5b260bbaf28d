/*
 * Holds one parsed user-detail response. Gson fills the status text, message, errors and the list
 * of UserDetailsDatum entries from the JSON keys named in the annotations. The Parcelable part
 * lets the object pass between Android components. A parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_detailslist_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.ArrayList;
import java.util.List;

public class UserDetailListModel implements Parcelable {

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

    /**
     * Stays null when the JSON has no user_details_data key. After a parcel round trip it is never
     * null, because the Parcel constructor always allocates a list before reading into it.
     */
    @SerializedName("user_details_data")
    @Expose
    private List<UserDetailsDatum> userDetailsData = null;
    /**
     * Android looks up this static field when it rebuilds the object from a parcel. newArray only
     * allocates an array of the requested size, with every slot null.
     */
    public final static Creator<UserDetailListModel> CREATOR = new Creator<UserDetailListModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UserDetailListModel createFromParcel(Parcel in) {
            return new UserDetailListModel(in);
        }

        public UserDetailListModel[] newArray(int size) {
            return (new UserDetailListModel[size]);
        }

    };

    /**
     * Reads values in exactly the order writeToParcel wrote them: three strings, then the list.
     * Adding or moving a field on one side only shifts every later read onto the wrong value.
     */
    protected UserDetailListModel(Parcel in) {
        this.apiStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.apiText = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.userDetailsData = new ArrayList<>();
        // readList appends into the fresh list and rebuilds each element through
        // UserDetailsDatum's own CREATOR, found with that class's loader. A null list is written
        // as a negative count, so it reads back as an empty list.
        in.readList(this.userDetailsData, (com.zalreren.mmtcs.mmtcsportal.admin.model.user_detailslist_responce.UserDetailsDatum.class.getClassLoader()));
    }

    public UserDetailListModel() {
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

    public List<UserDetailsDatum> getUserDetailsData() {
        return userDetailsData;
    }

    public void setUserDetailsData(List<UserDetailsDatum> userDetailsData) {
        this.userDetailsData = userDetailsData;
    }

    /**
     * writeValue stores a type tag before each string, so a null field is written as a null tag
     * and reads back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        dest.writeValue(message);
        dest.writeList(userDetailsData);
    }

    /**
     * Zero says the flattened form holds no file descriptors.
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
