package com.zalreren.mmtcs.mmtcsportal.user.modal.access_key.remaining;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemainingKeyList {

    @SerializedName("access_key")
    @Expose
    private String accessKey;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("plan")
    @Expose
    private String plan;

    public RemainingKeyList() {
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getUsername() {
        return username;
    }

    public String getPlan() {
        return plan;
    }
}
