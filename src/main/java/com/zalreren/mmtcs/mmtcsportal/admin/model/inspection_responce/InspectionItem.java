/*
 * One inspection entry, with five strings bound by the annotated keys, each null when missing.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.inspection_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One inspection: the centre, its status and the picture URL.
 */
public class InspectionItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("center_nm")
    @Expose
    private String centerNm;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * gallery is one string, not a list, so each entry carries at most one picture value.
     */
    @SerializedName("gallery")
    @Expose
    private String gallery;

    public String getId() {
        return id;
    }

    public String getUId() {
        return uId;
    }

    public String getCenterNm() {
        return centerNm;
    }

    public String getStatus() {
        return status;
    }

    public String getGallery() {
        return gallery;
    }

}
