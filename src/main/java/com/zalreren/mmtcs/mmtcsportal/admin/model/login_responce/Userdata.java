package com.zalreren.mmtcs.mmtcsportal.admin.model.login_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user from the login reply. "s" is the session token sent with every later call;
 * a "type" of "user" opens the user side. Kept as JSON in the User_Data preference.
 */
public class Userdata {

    @SerializedName("s")
    @Expose
    private String s;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;

    public String getS() {
        return s;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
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

}
