/*
 * Holds one JSON reply carrying a status string, a message string and a list of UserAmount rows,
 * filled by Gson through the serialized key names and passed between Android components as a
 * Parcelable. Gson uses the no-argument constructor, while the Parcel path goes through
 * writeToParcel, then CREATOR.createFromParcel, then the protected constructor, which must read
 * the three values in the same order they were written.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_amount_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubuserAmountModel implements Parcelable
{

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    @SerializedName("user_amount")
    @Expose
    private List<UserAmount> userAmount = null;
    public final static Parcelable.Creator<SubuserAmountModel> CREATOR = new Creator<SubuserAmountModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SubuserAmountModel createFromParcel(Parcel in) {
            return new SubuserAmountModel(in);
        }

        public SubuserAmountModel[] newArray(int size) {
            return (new SubuserAmountModel[size]);
        }

    }
            ;

    protected SubuserAmountModel(Parcel in) {
        this.apiStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.apiText = ((String) in.readValue((String.class.getClassLoader())));
        // readList adds into an existing list, so it must not be null
        this.userAmount = new ArrayList<>();
        in.readList(this.userAmount, (com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_amount_responce.UserAmount.class.getClassLoader()));
    }

    public SubuserAmountModel() {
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

    public List<UserAmount> getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(List<UserAmount> userAmount) {
        this.userAmount = userAmount;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        dest.writeList(userAmount);
    }

    public int describeContents() {
        return 0;
    }

}
