/*
 * Represents one access-key row from a JSON response: an id, the access key, the assignee and the
 * name of the user who used it. Each is kept as a String, which Gson maps from the SerializedName
 * keys. It implements Parcelable so rows can travel inside AccessKeyModel's parcel list, writing
 * and reading its four fields one after another in a fixed order.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.access_key_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccesskeyListListDatum implements Parcelable
{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("access_key")
    @Expose
    private String accessKey;
    @SerializedName("assigned_to")
    @Expose
    private String assignedTo;
    @SerializedName("used_username")
    @Expose
    private String usedUsername;

    protected AccesskeyListListDatum(Parcel in) {
        // The order here must mirror writeToParcel (id, accessKey, assignedTo, usedUsername);
        // readValue returns null where writeValue stored a null, so absent fields stay absent.
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.accessKey = ((String) in.readValue((String.class.getClassLoader())));
        this.assignedTo = ((String) in.readValue((String.class.getClassLoader())));
        this.usedUsername = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * The no-argument constructor lets Gson create an instance and then fill its fields by
     * reflection.
     */
    public AccesskeyListListDatum() {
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

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public String getUsedUsername() {
        return usedUsername;
    }

    public void setUsedUsername(String usedUsername) {
        this.usedUsername = usedUsername;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(accessKey);
        dest.writeValue(assignedTo);
        dest.writeValue(usedUsername);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * AccessKeyModel passes this class's loader to readList, which uses it to find this CREATOR
     * and rebuild each row in the list.
     */
    public final static Parcelable.Creator<AccesskeyListListDatum> CREATOR = new Creator<AccesskeyListListDatum>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AccesskeyListListDatum createFromParcel(Parcel in) {
            return new AccesskeyListListDatum(in);
        }

        public AccesskeyListListDatum[] newArray(int size) {
            return (new AccesskeyListListDatum[size]);
        }

    }
            ;

}
