/*
 * Reply shape for center_location_admin: a status, an errors object and the list of city entries.
 * Gson fills it by the annotated keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.center_location_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to center_location_admin: one page of cities with their centre count.
 */
public class CenterLocationModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Resolves to this package's Userdatum, which holds city and count, not the user classes of
     * the same name in other packages.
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
