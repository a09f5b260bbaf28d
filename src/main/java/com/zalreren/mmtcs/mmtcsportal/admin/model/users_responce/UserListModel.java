package com.zalreren.mmtcs.mmtcsportal.admin.model.users_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to assign_task_user_list: the users a task can be assigned to.
 */
public class UserListModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("user_list")
    @Expose
    private List<UserList> userList = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public List<UserList> getUserList() {
        return userList;
    }

}
