/*
 * One search result. Six strings are bound by the annotated keys, and any of them is null when the
 * reply leaves its key out.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.searchuser_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user of the search_user list.
 */
public class Userdatum {

    /**
     * id and u_id are separate keys, so neither can replace the other.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    /**
     * img_url is kept as a raw URL string. A missing key gives null, not an empty string.
     */
    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getUId() {
        return uId;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
