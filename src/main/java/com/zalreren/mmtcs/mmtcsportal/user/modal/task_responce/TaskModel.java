package com.zalreren.mmtcs.mmtcsportal.user.modal.task_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

public class TaskModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("tast_item")
    @Expose
    private List<TastItem> tastItem = null;
    @SerializedName("errors")
    @Expose
    private Errors errors;

    public String getApiStatus() {
        return apiStatus;
    }

    public List<TastItem> getTastItem() {
        return tastItem;
    }

    public Errors getErrors() {
        return errors;
    }
}
