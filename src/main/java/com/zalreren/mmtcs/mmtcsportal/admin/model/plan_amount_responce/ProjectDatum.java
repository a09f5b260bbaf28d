/*
 * Holds one entry of the project_data list in a plan amount reply: id, plan, plan name, amount,
 * pay amount and creation date, all six kept as strings as Gson maps them from their JSON keys,
 * with no numeric parsing done here. It is Parcelable so it can travel inside a PlanAmountModel
 * list. writeToParcel and the protected Parcel constructor handle the six fields in the same
 * order, and any new field must be added at the same position on both sides.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.plan_amount_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectDatum implements Parcelable {

@SerializedName("id")
@Expose
private String id;
@SerializedName("plan")
@Expose
private String plan;
@SerializedName("plan_name")
@Expose
private String planName;
@SerializedName("amount")
@Expose
private String amount;

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Gson binds this field by its annotation, so where it sits among the methods makes no
     * difference to parsing.
     */
    @SerializedName("pay_amount")
@Expose
private String payAmount;

@SerializedName("create_date")
@Expose
private String createDate;

public ProjectDatum() {
}

public String getId() {
return id;
}

public void setId(String id) {
this.id = id;
}

public String getPlan() {
return plan;
}

public void setPlan(String plan) {
this.plan = plan;
}

public String getPlanName() {
return planName;
}

public void setPlanName(String planName) {
this.planName = planName;
}

public String getAmount() {
return amount;
}

public void setAmount(String amount) {
this.amount = amount;
}

public String getCreateDate() {
return createDate;
}

public void setCreateDate(String createDate) {
this.createDate = createDate;
}


@Override
public void writeToParcel(Parcel dest, int flags) {
dest.writeValue(id);
dest.writeValue(plan);
dest.writeValue(planName);
dest.writeValue(amount);
// payAmount comes between amount and createDate here and in the constructor; moving it on only one
// side would shift every later value into the wrong field.
dest.writeValue(payAmount);
dest.writeValue(createDate);

}

@Override
public int describeContents() {
return 0;
}

protected ProjectDatum(Parcel in) {
id = (String) in.readValue((String.class.getClassLoader()));
plan = (String) in.readValue((String.class.getClassLoader()));
planName = (String) in.readValue((String.class.getClassLoader()));
amount = (String) in.readValue((String.class.getClassLoader()));
payAmount = (String) in.readValue((String.class.getClassLoader()));
// A null field was written by writeValue as a null marker, so readValue returns null and the cast
// to String still succeeds.
createDate = (String) in.readValue((String.class.getClassLoader()));
}

/**
 * Android looks up this static field by name when rebuilding the object from a parcel, so it must
 * stay public, static and named CREATOR.
 */
public static final Parcelable.Creator<ProjectDatum> CREATOR = new Parcelable.Creator<ProjectDatum>() {
@Override
public ProjectDatum createFromParcel(Parcel source) {
return new ProjectDatum(source);
}

@Override
public ProjectDatum[] newArray(int size) {
return new ProjectDatum[size];
}
};
}
