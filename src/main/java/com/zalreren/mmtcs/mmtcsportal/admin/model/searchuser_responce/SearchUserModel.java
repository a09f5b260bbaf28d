/*
 * Reply shape for search_user: a status, an errors object and the matching users. Gson fills it by
 * the annotated keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.searchuser_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to search_user: one page of matching users.
 */
public class SearchUserModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * The entries are this package's Userdatum, whose fields differ from the same-named classes in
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
