/*
 * Holds one element of the userbank_details array, with both values kept exactly as the strings
 * the server sent. Either value is null when its key is absent.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.admin_bankdetails_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The admin's bank name and cheque number.
 */
public class UserbankDetail {

    @SerializedName("bank_nm")
    @Expose
    private String bankNm;
    @SerializedName("cheque_no")
    @Expose
    private String chequeNo;

    public String getBankNm() {
        return bankNm;
    }

    public String getChequeNo() {
        return chequeNo;
    }

}
