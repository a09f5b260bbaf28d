/*
 * Reply shape for all_users: a status string, an errors object and the page of users. Gson fills
 * it by the annotated keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.all_user_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to all_users: one page of registered users.
 */
public class AllUsersModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * The entries are this package's Userdatum, not the classes of the same simple name in the
     * other reply packages.
     */
    @SerializedName("userdata")
    @Expose
    private List<Userdatum> userdata = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<Userdatum> getUserdata() {
        return userdata;
    }

}
