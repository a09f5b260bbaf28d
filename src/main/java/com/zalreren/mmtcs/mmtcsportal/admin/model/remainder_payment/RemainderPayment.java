/*
 * Holds one row of a remainder_payment list: payment id, user id, username, mmtcsid, plan,
 * releasetype and release date, each a string that Gson fills from its JSON key. It implements
 * Parcelable so a list of these can be carried inside RemainderPaymentModel. writeToParcel emits
 * the seven fields with writeValue, and the protected Parcel constructor reads them back in the
 * same order, casting each to String. Adding a field means adding it at the same position in both
 * places.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.remainder_payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class  RemainderPayment implements Parcelable {

@SerializedName("payment_id")
@Expose
private String paymentId;
@SerializedName("user_id")
@Expose
private String userId;
@SerializedName("username")
@Expose
private String username;
@SerializedName("mmtcsid")
@Expose
private String mmtcsid;
@SerializedName("plan")
@Expose
private String plan;
@SerializedName("releasetype")
@Expose
private String releasetype;
@SerializedName("release_date")
@Expose
private String releaseDate;

public RemainderPayment() {
}

public String getPaymentId() {
return paymentId;
}

public void setPaymentId(String paymentId) {
this.paymentId = paymentId;
}

public String getUserId() {
return userId;
}

public void setUserId(String userId) {
this.userId = userId;
}

public String getUsername() {
return username;
}

public void setUsername(String username) {
this.username = username;
}

public String getMmtcsid() {
return mmtcsid;
}

public void setMmtcsid(String mmtcsid) {
this.mmtcsid = mmtcsid;
}

public String getPlan() {
return plan;
}

public void setPlan(String plan) {
this.plan = plan;
}

public String getReleasetype() {
return releasetype;
}

public void setReleasetype(String releasetype) {
this.releasetype = releasetype;
}

public String getReleaseDate() {
return releaseDate;
}

public void setReleaseDate(String releaseDate) {
this.releaseDate = releaseDate;
}

/**
 * writeValue tags each value with its type, so a null field is written as a null marker and comes
 * back as null instead of failing.
 */
@Override
public void writeToParcel(Parcel dest, int flags) {
dest.writeValue(paymentId);
dest.writeValue(userId);
dest.writeValue(username);
dest.writeValue(mmtcsid);
dest.writeValue(plan);
dest.writeValue(releasetype);
dest.writeValue(releaseDate);
}

@Override
public int describeContents() {
return 0;
}

protected RemainderPayment(Parcel in) {
// The cast holds because writeToParcel only puts a String or null in each slot; if the order got
// out of step, strings would still cast, so values would silently land in the wrong fields.
paymentId = (String) in.readValue((String.class.getClassLoader()));
userId = (String) in.readValue((String.class.getClassLoader()));
username = (String) in.readValue((String.class.getClassLoader()));
mmtcsid = (String) in.readValue((String.class.getClassLoader()));
plan = (String) in.readValue((String.class.getClassLoader()));
releasetype = (String) in.readValue((String.class.getClassLoader()));
releaseDate = (String) in.readValue((String.class.getClassLoader()));
}

/**
 * Android finds this field by name when unparceling, so it must stay public, static and named
 * CREATOR; newArray only allocates an empty array of the requested size.
 */
public static final Parcelable.Creator<RemainderPayment> CREATOR = new Parcelable.Creator<RemainderPayment>() {
@Override
public RemainderPayment createFromParcel(Parcel source) {
return new RemainderPayment(source);
}

@Override
public RemainderPayment[] newArray(int size) {
return new RemainderPayment[size];
}
};
}
