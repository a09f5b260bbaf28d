/*
 * Holds one element of display_assign_data: three strings bound by the annotated keys, each null
 * when its key is absent.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.assign_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One assigned task with its user and status.
 */
public class DisplayAssignDatum {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("task")
    @Expose
    private String task;
    /**
     * The status is kept as the raw string sent, with no mapping to fixed values in this class.
     */
    @SerializedName("task_status")
    @Expose
    private String taskStatus;

    public String getUsername() {
        return username;
    }

    public String getTask() {
        return task;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

}
