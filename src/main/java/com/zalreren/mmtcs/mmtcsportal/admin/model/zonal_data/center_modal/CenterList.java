/*
 * Gson fills four private strings by reflection from the keys in the annotations, and each getter
 * returns its field as received.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.center_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One centre with its city, state and zone.
 */
public class CenterList {

    /**
     * Places are held by name, not by id, so any matching against other lists has to compare these
     * strings.
     */
    @SerializedName("city_center_nm")
    @Expose
    private String cityCenterNm;
    @SerializedName("state_nm")
    @Expose
    private String stateNm;
    @SerializedName("city_nm")
    @Expose
    private String cityNm;
    @SerializedName("zonal_name")
    @Expose
    private String zonalName;

    public String getCityCenterNm() {
        return cityCenterNm;
    }

    public String getStateNm() {
        return stateNm;
    }

    public String getCityNm() {
        return cityNm;
    }

    public String getZonalName() {
        return zonalName;
    }

}
