/*
 * One project category. Gson fills all four fields from JSON, and the two-argument constructor
 * lets code build an entry by hand.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One project category.
 */
public class ProjectCategoryList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("cat_nm")
    @Expose
    private String catNm;
    @SerializedName("cat_slug")
    @Expose
    private String catSlug;
    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * No-argument constructor that Gson can use before it sets the fields from JSON.
     */
    public ProjectCategoryList() {
    }

    /**
     * Sets only id and catNm. For example, new ProjectCategoryList("3", "Web") returns null from
     * getCatSlug() and getIcon().
     */
    public ProjectCategoryList(String id, String catNm) {
        this.id = id;
        this.catNm = catNm;
    }

    public String getId() {
        return id;
    }

    public String getCatNm() {
        return catNm;
    }

    public String getCatSlug() {
        return catSlug;
    }

    public String getIcon() {
        return icon;
    }

}
