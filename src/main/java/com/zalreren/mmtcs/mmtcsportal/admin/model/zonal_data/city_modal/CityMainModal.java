/*
 * Gson maps the status, errors and city_data keys onto the three fields, which the getters return
 * as stored.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.city_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to show_city: one page of cities (all of them with type "all").
 */
public class CityMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Null when city_data is missing from the reply, while an empty JSON array yields an empty
     * list.
     */
    @SerializedName("city_data")
    @Expose
    private List<CityList> cityData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<CityList> getCityData() {
        return cityData;
    }

}
