/*
 * Holds one used-access-key record from a JSON response: the key, status, center name, the
 * assignee and the assignee's email, the user's city, the id and name of the user who used the
 * key, and a creation date. Every value, ids and date included, is kept as the raw String from the
 * JSON, and Gson fills the fields through the SerializedName keys. As a Parcelable it travels
 * inside AccessKeyUsedModel's parcel list, writing and reading all ten fields by position in one
 * fixed order.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.accesskey_used_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessAnalysi implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("access_key")
    @Expose
    private String accessKey;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("centername")
    @Expose
    private String centername;
    @SerializedName("assigned_to")
    @Expose
    private String assignedTo;
    @SerializedName("assign_userEmailid")
    @Expose
    private String assignUserEmailid;
    @SerializedName("usercity")
    @Expose
    private String usercity;
    @SerializedName("used_user_id")
    @Expose
    private String usedUserId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    /**
     * The framework rebuilds each list element through this CREATOR, which hands the parcel to the
     * protected constructor.
     */
    public final static Parcelable.Creator<BusinessAnalysi> CREATOR = new Creator<BusinessAnalysi>() {


        @SuppressWarnings({
                "unchecked"
        })
        public BusinessAnalysi createFromParcel(Parcel in) {
            return new BusinessAnalysi(in);
        }

        public BusinessAnalysi[] newArray(int size) {
            return (new BusinessAnalysi[size]);
        }

    };

    protected BusinessAnalysi(Parcel in) {
        // The ten readValue calls must follow writeToParcel's order exactly, because a parcel
        // stores values by position with no names. A new field must be added at the same position
        // in both methods; otherwise, for example, status would receive the center name.
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.accessKey = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.centername = ((String) in.readValue((String.class.getClassLoader())));
        this.assignedTo = ((String) in.readValue((String.class.getClassLoader())));
        this.assignUserEmailid = ((String) in.readValue((String.class.getClassLoader())));
        this.usercity = ((String) in.readValue((String.class.getClassLoader())));
        this.usedUserId = ((String) in.readValue((String.class.getClassLoader())));
        this.username = ((String) in.readValue((String.class.getClassLoader())));
        this.createdDate = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * The no-argument constructor lets Gson create an instance and fill its fields by reflection.
     */
    public BusinessAnalysi() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCentername() {
        return centername;
    }

    public void setCentername(String centername) {
        this.centername = centername;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public String getAssignUserEmailid() {
        return assignUserEmailid;
    }

    public void setAssignUserEmailid(String assignUserEmailid) {
        this.assignUserEmailid = assignUserEmailid;
    }

    public String getUsercity() {
        return usercity;
    }

    public void setUsercity(String usercity) {
        this.usercity = usercity;
    }

    public String getUsedUserId() {
        return usedUserId;
    }

    public void setUsedUserId(String usedUserId) {
        this.usedUserId = usedUserId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The date is returned exactly as received; nothing here parses it, so a caller needing a date
     * value must parse this text itself.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ten values in the order the Parcel constructor reads them; writeValue stores
        // a type tag with each value, so a null field comes back as null.
        dest.writeValue(id);
        dest.writeValue(accessKey);
        dest.writeValue(status);
        dest.writeValue(centername);
        dest.writeValue(assignedTo);
        dest.writeValue(assignUserEmailid);
        dest.writeValue(usercity);
        dest.writeValue(usedUserId);
        dest.writeValue(username);
        dest.writeValue(createdDate);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
