/*
 * Read-only Gson model that pairs a user_id with a username; both are strings that stay null if
 * their keys are missing.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.users_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user a task can be assigned to.
 */
public class UserList {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("username")
    @Expose
    private String username;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

}
