/*
 * Reply shape for user_document: a status, an errors object and the list of document entries. Gson
 * fills it by the annotated keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to user_document: one page of users with their KYC document URLs.
 */
public class AdminDocumentMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * The documents come under user_structure. The list stays null when that key is absent.
     */
    @SerializedName("user_structure")
    @Expose
    private List<AdminDocumentList> userStructure = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<AdminDocumentList> getUserStructure() {
        return userStructure;
    }

}
