/*
 * Holds one zonal row as Gson maps it: the id, zonal_name, zonal_slug and create_date JSON keys
 * fill String fields that have plain accessors and no checks. Missing keys stay null, and
 * create_date stays an unparsed string.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.zonal_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZonalList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("zonal_name")
    @Expose
    private String zonalName;
    @SerializedName("zonal_slug")
    @Expose
    private String zonalSlug;
    @SerializedName("create_date")
    @Expose
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZonalName() {
        return zonalName;
    }

    public void setZonalName(String zonalName) {
        this.zonalName = zonalName;
    }

    public String getZonalSlug() {
        return zonalSlug;
    }

    public void setZonalSlug(String zonalSlug) {
        this.zonalSlug = zonalSlug;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

}
