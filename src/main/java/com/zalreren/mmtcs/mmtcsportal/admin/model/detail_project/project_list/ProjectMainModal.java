/*
 * Reply shape for the create_project list: a status, an errors object and the project entries.
 * Gson fills it by the annotated keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.project_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to create_project (the project list): one page of projects.
 */
public class ProjectMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Stays null when project_data is absent. The getter returns this same list reference.
     */
    @SerializedName("project_data")
    @Expose
    private List<ProjectList> projectData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<ProjectList> getProjectData() {
        return projectData;
    }

}
