/*
 * Gson sets the four private strings from the userdata object, and the getters return them as
 * received.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.view_profile_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The profile in the view_profile reply.
 */
public class Userdata {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * img_url is kept as the raw string, with no check that it forms a usable address.
     */
    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    public String getUsername() {
        return username;
    }

    public String getUId() {
        return uId;
    }

    public String getEmail() {
        return email;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
