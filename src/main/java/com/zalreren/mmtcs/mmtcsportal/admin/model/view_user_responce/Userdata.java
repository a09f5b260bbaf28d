/*
 * Read-only Gson model of the userdata object in an admin_view_user reply. Gson sets the fifteen
 * private strings by reflection, and the getters return them unchanged.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.view_user_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The profile in the admin_view_user reply.
 */
public class Userdata {

    /**
     * A key missing from the reply leaves its field null, so any getter here can return null.
     */
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("address_landmark")
    @Expose
    private String addressLandmark;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Held as text, so a leading zero sent in a quoted value stays.
     */
    @SerializedName("pin_code")
    @Expose
    private String pinCode;
    /**
     * structure_plan_cls and plan are two separate keys held side by side, and this class ties
     * neither one to the other.
     */
    @SerializedName("structure_plan_cls")
    @Expose
    private String structurePlanCls;
    /**
     * joining_date is raw text from the reply and is not parsed here.
     */
    @SerializedName("joining_date")
    @Expose
    private String joiningDate;
    /**
     * pay_amount is a string and must be converted before arithmetic, since "500" plus "100" as
     * strings gives "500100" rather than 600.
     */
    @SerializedName("pay_amount")
    @Expose
    private String payAmount;
    @SerializedName("pan_number")
    @Expose
    private String panNumber;
    @SerializedName("plan")
    @Expose
    private String plan;
    /**
     * img_url is stored without any check on its form.
     */
    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    public String getUsername() {
        return username;
    }

    public String getUId() {
        return uId;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressLandmark() {
        return addressLandmark;
    }

    public String getCity() {
        return city;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getStructurePlanCls() {
        return structurePlanCls;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public String getPlan() {
        return plan;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
