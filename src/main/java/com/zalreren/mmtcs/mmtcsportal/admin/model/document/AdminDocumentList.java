/*
 * One user's document entry. Each document is a single URL string bound by its annotated key, and
 * any of them is null when the reply omits that key.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user's KYC document URLs.
 */
public class AdminDocumentList {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("pan_card")
    @Expose
    private String panCard;
    @SerializedName("address_proof")
    @Expose
    private String addressProof;
    @SerializedName("bank_account_proof")
    @Expose
    private String bankAccountProof;
    /**
     * The annotation string has to match the server's key exactly as written,
     * certificate_of_incroporate. Renaming the Java field is harmless, but changing this string
     * stops the value from binding.
     */
    @SerializedName("certificate_of_incroporate")
    @Expose
    private String certificateOfIncroporate;
    @SerializedName("company_pan_card")
    @Expose
    private String companyPanCard;
    @SerializedName("board_resolution_letter")
    @Expose
    private String boardResolutionLetter;
    /**
     * The last key of the entry, with the same rules as the other document fields.
     */
    @SerializedName("service_agreement")
    @Expose
    private String serviceAgreement;

    public String getUsername() {
        return username;
    }

    public String getPanCard() {
        return panCard;
    }

    public String getAddressProof() {
        return addressProof;
    }

    public String getBankAccountProof() {
        return bankAccountProof;
    }

    public String getCertificateOfIncroporate() {
        return certificateOfIncroporate;
    }

    public String getCompanyPanCard() {
        return companyPanCard;
    }

    public String getBoardResolutionLetter() {
        return boardResolutionLetter;
    }

    public String getServiceAgreement() {
        return serviceAgreement;
    }

}
