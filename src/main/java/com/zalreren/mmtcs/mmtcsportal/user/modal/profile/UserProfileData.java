package com.zalreren.mmtcs.mmtcsportal.user.modal.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileData {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("center_nm")
    @Expose
    private String centerNm;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("pan_number")
    @Expose
    private String panNumber;
    @SerializedName("plan")
    @Expose
    private String plan;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("address_landmark")
    @Expose
    private String addressLandmark;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("pin_code")
    @Expose
    private String pinCode;
    @SerializedName("joining_date")
    @Expose
    private String joiningDate;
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

    public String getCenterNm() {
        return centerNm;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public String getPlan() {
        return plan;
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

    public String getGender() {
        return gender;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
