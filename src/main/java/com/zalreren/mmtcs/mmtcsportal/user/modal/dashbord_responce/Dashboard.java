package com.zalreren.mmtcs.mmtcsportal.user.modal.dashbord_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dashboard {

    @SerializedName("task")
    @Expose
    private List<Task> task = null;
    @SerializedName("notification")
    @Expose
    private Notification notification;
    @SerializedName("total_registration")
    @Expose
    private String totalRegistration;

    public List<Task> getTask() {
        return task;
    }

    public Notification getNotification() {
        return notification;
    }

    public String getTotalRegistration() {
        return totalRegistration;
    }
}
