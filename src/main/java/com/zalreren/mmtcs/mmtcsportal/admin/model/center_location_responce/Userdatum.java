package com.zalreren.mmtcs.mmtcsportal.admin.model.center_location_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One city with its number of centres; the count is kept as text for display.
 */
public class Userdatum {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("count")
    @Expose
    private String count;

    public String getCity() {
        return city;
    }

    public String getCount() {
        return count;
    }

}
