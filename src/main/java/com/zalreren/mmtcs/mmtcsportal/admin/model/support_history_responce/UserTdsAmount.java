/*
 * Read-only Gson model of one row from the user_tds_amount list. Gson writes the eight private
 * strings by reflection, and the getters return them unchanged.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.support_history_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One support ticket with its reply.
 */
public class UserTdsAmount {

    /**
     * The ticket id arrives as text, so comparing or sorting it works on strings unless it is
     * parsed first.
     */
    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The date is kept as the raw string from the reply, with no parsing and no time zone applied
     * here.
     */
    @SerializedName("create_date")
    @Expose
    private String createDate;
    @SerializedName("admin_reply")
    @Expose
    private String adminReply;
    /**
     * Null when the reply omits upload_image; the string is not checked in any way.
     */
    @SerializedName("upload_image")
    @Expose
    private String uploadImage;

    public String getTicketId() {
        return ticketId;
    }

    public String getUsername() {
        return username;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAdminReply() {
        return adminReply;
    }

    public String getUploadImage() {
        return uploadImage;
    }

}
