/*
 * One element of the userdata array. Gson decodes it into plain strings keyed by the annotated
 * JSON names. A key missing from an entry makes its getter return null, not an empty string.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.all_user_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One registered user of the all_users list.
 */
public class Userdatum {

    /**
     * id and u_id are two distinct keys of the reply, so neither getter can stand in for the
     * other.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("center_nm")
    @Expose
    private String centerNm;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("plan")
    @Expose
    private String plan;
    /**
     * parent_data is bound as one string and is not parsed into any structure here.
     */
    @SerializedName("parent_data")
    @Expose
    private String parentData;

    public String getId() {
        return id;
    }

    public String getUId() {
        return uId;
    }

    public String getCenterNm() {
        return centerNm;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPlan() {
        return plan;
    }

    public String getParentData() {
        return parentData;
    }

}
