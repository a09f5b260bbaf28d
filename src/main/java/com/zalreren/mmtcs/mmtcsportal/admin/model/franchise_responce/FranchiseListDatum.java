/*
 * One franchise entry, with five strings bound by the annotated keys. Any of them is null when its
 * key is missing from the entry.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.franchise_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One franchise of the franchise_list reply.
 */
public class FranchiseListDatum {

    @SerializedName("username")
    @Expose
    private String username;
    /**
     * access_key is kept as the raw string and is not interpreted here.
     */
    @SerializedName("access_key")
    @Expose
    private String accessKey;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("plan")
    @Expose
    private String plan;

    public String getUsername() {
        return username;
    }

    public String getAccessKey() {
        return accessKey;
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

}
