/*
 * Reply shape for business_analysis. It pairs a totals object with the list of sale entries, and
 * Gson fills both by the annotated keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.business_analysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to business_analysis: the totals and one page of sales.
 */
public class BusinessAnalysisMainModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * The totals arrive as their own object under total_business. Nothing in this class sums them
     * from the businessAnalysis entries.
     */
    @SerializedName("total_business")
    @Expose
    private TotalBusiness totalBusiness;
    /**
     * Stays null when the key is absent. The getter returns this same list reference.
     */
    @SerializedName("business_analysis")
    @Expose
    private List<BusinessAnalysisList> businessAnalysis = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public TotalBusiness getTotalBusiness() {
        return totalBusiness;
    }

    public List<BusinessAnalysisList> getBusinessAnalysis() {
        return businessAnalysis;
    }

}
