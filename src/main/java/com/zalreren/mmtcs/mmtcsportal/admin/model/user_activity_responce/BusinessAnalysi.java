/*
 * Read-only Gson model of one entry in the business_analysis list. Gson sets the eight private
 * strings from the JSON keys, and the getters pass them through untouched.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_activity_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One login session of a user.
 */
public class BusinessAnalysi {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("browser")
    @Expose
    private String browser;
    @SerializedName("os")
    @Expose
    private String os;
    @SerializedName("ip")
    @Expose
    private String ip;
    /**
     * Login time and login date come as two separate strings, so any combined timestamp has to be
     * built by the caller.
     */
    @SerializedName("login_in_time")
    @Expose
    private String loginInTime;
    @SerializedName("login_in_date")
    @Expose
    private String loginInDate;
    /**
     * Logout time and date are plain strings too, and Gson leaves them null when their keys are
     * absent.
     */
    @SerializedName("logout_time")
    @Expose
    private String logoutTime;
    @SerializedName("logout_date")
    @Expose
    private String logoutDate;

    public String getUsername() {
        return username;
    }

    public String getBrowser() {
        return browser;
    }

    public String getOs() {
        return os;
    }

    public String getIp() {
        return ip;
    }

    public String getLoginInTime() {
        return loginInTime;
    }

    public String getLoginInDate() {
        return loginInDate;
    }

    public String getLogoutTime() {
        return logoutTime;
    }

    public String getLogoutDate() {
        return logoutDate;
    }

}
