/*
 * Per-plan counters from the dashboard reply, bound by Gson to the short keys named in each
 * annotation.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.dashbord_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Number of users per plan, one value per bar of the dashboard chart.
 */
public class Count {

    /**
     * Every counter is an Integer, not an int, so a key absent from the reply leaves null.
     * Unboxing that null into an int throws NullPointerException, so check each value before using
     * it as a number.
     */
    @SerializedName("home")
    @Expose
    private Integer home;
    @SerializedName("pro")
    @Expose
    private Integer pro;
    @SerializedName("ent")
    @Expose
    private Integer ent;
    @SerializedName("cor")
    @Expose
    private Integer cor;
    @SerializedName("mas")
    @Expose
    private Integer mas;
    @SerializedName("gra")
    @Expose
    private Integer gra;
    @SerializedName("zon")
    @Expose
    private Integer zon;

    public Integer getHome() {
        return home;
    }

    public Integer getPro() {
        return pro;
    }

    public Integer getEnt() {
        return ent;
    }

    public Integer getCor() {
        return cor;
    }

    public Integer getMas() {
        return mas;
    }

    public Integer getGra() {
        return gra;
    }

    public Integer getZon() {
        return zon;
    }

}
