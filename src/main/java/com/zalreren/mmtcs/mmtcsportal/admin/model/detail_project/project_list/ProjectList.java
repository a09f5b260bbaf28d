/*
 * One project entry, decoded by Gson into strings plus a list of picture URLs. Every field is null
 * when its key is missing.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.project_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One project with its logo URL and the URLs of its pictures.
 */
public class ProjectList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("project_title")
    @Expose
    private String projectTitle;
    @SerializedName("project_desc")
    @Expose
    private String projectDesc;
    @SerializedName("project_link")
    @Expose
    private String projectLink;
    /**
     * cat_id and project_category are separate keys. This class does not relate one to the other.
     */
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("project_category")
    @Expose
    private String projectCategory;
    /**
     * The logo is a single URL string. The detail pictures come as a list in projectDetail.
     */
    @SerializedName("project_logo")
    @Expose
    private String projectLogo;
    /**
     * A JSON array of strings. It stays null when the key is absent and may also arrive empty, so
     * check both before reading an index.
     */
    @SerializedName("project_detail")
    @Expose
    private List<String> projectDetail = null;

    public String getId() {
        return id;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public String getProjectLink() {
        return projectLink;
    }

    public String getCatId() {
        return catId;
    }

    public String getProjectCategory() {
        return projectCategory;
    }

    public String getProjectLogo() {
        return projectLogo;
    }

    public List<String> getProjectDetail() {
        return projectDetail;
    }

}
