/*
 * Holds one state row as Gson decodes it: each private String field takes the JSON value under the
 * key its @SerializedName gives, and the getters and setters only read and replace those fields. A
 * key missing from the JSON leaves its field null, and @Expose matters only when the Gson instance
 * is set to skip fields without it.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.state_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateList {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The row carries zonal_id and zonal_name next to the state's own id, name, slug and
     * create_date.
     */
    @SerializedName("zonal_id")
    @Expose
    private String zonalId;
    @SerializedName("state_nm")
    @Expose
    private String stateNm;
    @SerializedName("state_slug")
    @Expose
    private String stateSlug;
    @SerializedName("create_date")
    @Expose
    private String createDate;
    @SerializedName("zonal_name")
    @Expose
    private String zonalName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZonalId() {
        return zonalId;
    }

    public void setZonalId(String zonalId) {
        this.zonalId = zonalId;
    }

    public String getStateNm() {
        return stateNm;
    }

    public void setStateNm(String stateNm) {
        this.stateNm = stateNm;
    }

    public String getStateSlug() {
        return stateSlug;
    }

    public void setStateSlug(String stateSlug) {
        this.stateSlug = stateSlug;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getZonalName() {
        return zonalName;
    }

    public void setZonalName(String zonalName) {
        this.zonalName = zonalName;
    }

}
