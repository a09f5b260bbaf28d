/*
 * Holds a server reply that Gson fills from the JSON keys api_status, api_text and project_data,
 * with the list holding ProjectDatum entries, and lets it move between Android components as a
 * Parcelable. writeToParcel writes the two strings and then the list, and the protected Parcel
 * constructor reads them back in that same order, so the two must always change together.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.plan_amount_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlanAmountModel implements Parcelable {

@SerializedName("api_status")
@Expose
private String apiStatus;
@SerializedName("api_text")
@Expose
private String apiText;
@SerializedName("project_data")
@Expose
private List<ProjectDatum> projectData = null;

public PlanAmountModel() {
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

public List<ProjectDatum> getProjectData() {
return projectData;
}

public void setProjectData(List<ProjectDatum> projectData) {
this.projectData = projectData;
}



@Override
public void writeToParcel(Parcel dest, int flags) {
dest.writeValue(apiStatus);
dest.writeValue(apiText);
// writeList passes each element to writeValue, which for a Parcelable such as ProjectDatum records
// its class name and then calls its writeToParcel.
dest.writeList(projectData);
}

@Override
public int describeContents() {
return 0;
}

protected PlanAmountModel(Parcel in) {
apiStatus = (String) in.readValue((String.class.getClassLoader()));
apiText = (String) in.readValue((String.class.getClassLoader()));
// readList fills an existing list, so it must not be null
projectData = new ArrayList<>();
// The ProjectDatum class loader lets the parcel find the class named for each element.
in.readList(projectData, (ProjectDatum.class.getClassLoader()));
}

public static final Parcelable.Creator<PlanAmountModel> CREATOR = new Parcelable.Creator<PlanAmountModel>() {
@Override
public PlanAmountModel createFromParcel(Parcel source) {
return new PlanAmountModel(source);
}

@Override
public PlanAmountModel[] newArray(int size) {
return new PlanAmountModel[size];
}
};
}
