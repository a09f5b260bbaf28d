package com.zalreren.mmtcs.mmtcsportal.user.modal.access_key.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserTransferKeyList {

    @SerializedName("access_key")
    @Expose
    private String accessKey;
    @SerializedName("username")
    @Expose
    private String username;

    public UserTransferKeyList() {
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getUsername() {
        return username;
    }
}
