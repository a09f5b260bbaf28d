/*
 * Read-only Gson model of one city_data row, with four strings set by reflection and returned
 * unchanged by the getters.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.city_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One city with its state and status.
 */
public class CityList {

    /**
     * The id is text, so a string comparison treats "10" and "010" as different values.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("city_nm")
    @Expose
    private String cityNm;
    @SerializedName("state_nm")
    @Expose
    private String stateNm;
    @SerializedName("status")
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public String getCityNm() {
        return cityNm;
    }

    public String getStateNm() {
        return stateNm;
    }

    public String getStatus() {
        return status;
    }

}
