/*
 * Models the upgrade reply: a status string, a message string and a list of UpgradePlan rows under
 * upgrade_plan, parsed by Gson and copied across Android components as a Parcelable. Parceling
 * writes the two strings and the list, and the protected constructor, reached through CREATOR,
 * reads them back in the same order, rebuilding each UpgradePlan with its own CREATOR.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_upgreat_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpgreatSubuserModel implements Parcelable {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    @SerializedName("upgrade_plan")
    @Expose
    private List<UpgradePlan> upgradePlan = null;
    public final static Parcelable.Creator<UpgreatSubuserModel> CREATOR = new Parcelable.Creator<UpgreatSubuserModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UpgreatSubuserModel createFromParcel(Parcel in) {
            return new UpgreatSubuserModel(in);
        }

        public UpgreatSubuserModel[] newArray(int size) {
            return (new UpgreatSubuserModel[size]);
        }

    }
            ;

    protected UpgreatSubuserModel(Parcel in) {
        this.apiStatus = ((String) in.readValue((String.class.getClassLoader())));
        this.apiText = ((String) in.readValue((String.class.getClassLoader())));
        // readList adds into an existing list, so it must not be null
        this.upgradePlan = new ArrayList<>();
        // UpgradePlan's class loader is given so the parcel can find that class for each element
        // it reads back.
        in.readList(this.upgradePlan, (com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_upgreat_responce.UpgradePlan.class.getClassLoader()));
    }

    public UpgreatSubuserModel() {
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

    public List<UpgradePlan> getUpgradePlan() {
        return upgradePlan;
    }

    public void setUpgradePlan(List<UpgradePlan> upgradePlan) {
        this.upgradePlan = upgradePlan;
    }

    /**
     * flags is not consulted; every call writes the same three values in the same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiStatus);
        dest.writeValue(apiText);
        dest.writeList(upgradePlan);
    }

    public int describeContents() {
        return 0;
    }

}
