package com.zalreren.mmtcs.mmtcsportal.user.modal.task_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * task_status is "0" to "3"; the task adapter switches on it.
 */
public class TastItem {

    @SerializedName("task_id")
    @Expose
    private String taskId;
    @SerializedName("task")
    @Expose
    private String task;
    @SerializedName("task_status")
    @Expose
    private String taskStatus;

    public TastItem() {
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTask() {
        return task;
    }

    public String getTaskStatus() {
        return taskStatus;
    }
}
