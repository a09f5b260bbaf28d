package com.zalreren.mmtcs.mmtcsportal.user.modal.dashbord_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Task {

    @SerializedName("task")
    @Expose
    private String task;

    public String getTask() {
        return task;
    }
}
