package com.zalreren.mmtcs.mmtcsportal.user.modal.support;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * status "0" means pending, any other value closed.
 */
public class SupportHistoryList {

    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("create_date")
    @Expose
    private String createDate;
    @SerializedName("status")
    @Expose
    private String status;

    public SupportHistoryList() {
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getText() {
        return text;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }
}
