/*
 * Holds a server reply listing sub-user details that Gson fills from the JSON keys api_status,
 * api_text, errors, message and sub_user_details_data, the list holding SubUserDetailsDatum
 * entries. As a Parcelable, writeToParcel writes apiStatus, apiText, message and then the list,
 * and the protected Parcel constructor reads them back in that same order, so a change to one must
 * be mirrored in the other.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.sub_user_detailslist_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.ArrayList;
import java.util.List;

public class SubUserDetailsModel implements Parcelable {

@SerializedName("api_status")
@Expose
private String apiStatus;
@SerializedName("api_text")
@Expose
private String apiText;

    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    /**
     * Gson binds fields by their annotations, so declaring these between methods does not change
     * parsing.
     */
    @SerializedName("errors")
    @Expose
    private Errors errors;
    @SerializedName("message")
    @Expose
    private String message;
@SerializedName("sub_user_details_data")
@Expose
private List<SubUserDetailsDatum> subUserDetailsData = null;

public SubUserDetailsModel() {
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

public List<SubUserDetailsDatum> getSubUserDetailsData() {
return subUserDetailsData;
}

public void setSubUserDetailsData(List<SubUserDetailsDatum> subUserDetailsData) {
this.subUserDetailsData = subUserDetailsData;
}



@Override
public void writeToParcel(Parcel dest, int flags) {
dest.writeValue(apiStatus);
dest.writeValue(apiText);
dest.writeValue(message);
// writeList writes the element count and then each element through writeValue, so every entry has
// to be Parcelable or another type Parcel can write.
dest.writeList(subUserDetailsData);
}

@Override
public int describeContents() {
return 0;
}

protected SubUserDetailsModel(Parcel in) {
apiStatus = (String) in.readValue((String.class.getClassLoader()));
apiText = (String) in.readValue((String.class.getClassLoader()));
message = (String) in.readValue((String.class.getClassLoader()));
// readList fills an existing list, so it must not be null
subUserDetailsData = new ArrayList<>();
// The SubUserDetailsDatum class loader lets the parcel find the class named for each stored
// element.
in.readList(subUserDetailsData, (SubUserDetailsDatum.class.getClassLoader()));
}

/**
 * Android looks up this field by name when rebuilding the object from a parcel, so it must stay
 * public, static and named CREATOR.
 */
public static final Parcelable.Creator<SubUserDetailsModel> CREATOR = new Parcelable.Creator<SubUserDetailsModel>() {
@Override
public SubUserDetailsModel createFromParcel(Parcel source) {
return new SubUserDetailsModel(source);
}

@Override
public SubUserDetailsModel[] newArray(int size) {
return new SubUserDetailsModel[size];
}
};
}
