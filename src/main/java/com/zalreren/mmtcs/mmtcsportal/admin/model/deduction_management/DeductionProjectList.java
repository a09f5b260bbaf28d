/*
 * One service entry. Its name and charge are both kept as strings, and either is null when absent.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.deduction_management;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One service with its charge.
 */
public class DeductionProjectList {

    @SerializedName("service_nm")
    @Expose
    private String serviceNm;
    @SerializedName("service_charge")
    @Expose
    private String serviceCharge;

    public String getServiceNm() {
        return serviceNm;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

}
