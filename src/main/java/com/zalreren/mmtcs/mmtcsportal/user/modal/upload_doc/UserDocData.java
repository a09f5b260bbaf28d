/*
 * Holds one set of document fields read from a JSON object. Gson matches each private field to the
 * snake_case key in its @SerializedName and fills it by reflection, so parsing does not go through
 * the setters. Every value is kept as a plain String, and a key that is missing from the JSON
 * leaves its field null.
 */
package com.zalreren.mmtcs.mmtcsportal.user.modal.upload_doc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDocData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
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
     * The serialized key must match the server's key character for character. Renaming the Java
     * field is harmless, but changing this string stops the value from being read.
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
    @SerializedName("service_agreement")
    @Expose
    private String serviceAgreement;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPanCard() {
        return panCard;
    }

    public void setPanCard(String panCard) {
        this.panCard = panCard;
    }

    public String getAddressProof() {
        return addressProof;
    }

    public void setAddressProof(String addressProof) {
        this.addressProof = addressProof;
    }

    public String getBankAccountProof() {
        return bankAccountProof;
    }

    public void setBankAccountProof(String bankAccountProof) {
        this.bankAccountProof = bankAccountProof;
    }

    public String getCertificateOfIncroporate() {
        return certificateOfIncroporate;
    }

    public void setCertificateOfIncroporate(String certificateOfIncroporate) {
        this.certificateOfIncroporate = certificateOfIncroporate;
    }

    public String getCompanyPanCard() {
        return companyPanCard;
    }

    public void setCompanyPanCard(String companyPanCard) {
        this.companyPanCard = companyPanCard;
    }

    public String getBoardResolutionLetter() {
        return boardResolutionLetter;
    }

    public void setBoardResolutionLetter(String boardResolutionLetter) {
        this.boardResolutionLetter = boardResolutionLetter;
    }

    public String getServiceAgreement() {
        return serviceAgreement;
    }

    public void setServiceAgreement(String serviceAgreement) {
        this.serviceAgreement = serviceAgreement;
    }
}
