/*
 * Holds one bank account record that Gson parses from JSON and that can be written to and rebuilt
 * from an Android Parcel. Gson fills the six private strings by reflection through their
 * serialized names, and the getters only read them. writeToParcel and the Parcel constructor copy
 * the same six fields in one fixed order.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_bankdetails_responce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bank account of a user. Parcelable because SubuserBankdetailsModel reads its list with
 * this class's loader.
 */
public class UserbankDetail implements Parcelable {

    @SerializedName("account_number")
    @Expose
    private String accountNumber;
    @SerializedName("ifsc_code")
    @Expose
    private String ifscCode;
    @SerializedName("branch_address")
    @Expose
    private String branchAddress;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    @SerializedName("account_holder_name")
    @Expose
    private String accountHolderName;
    @SerializedName("company_type")
    @Expose
    private String companyType;
    /**
     * Android rebuilds instances through this public static CREATOR field. newArray only sizes an
     * array, and every slot in it starts as null.
     */
    public final static Parcelable.Creator<UserbankDetail> CREATOR = new Creator<UserbankDetail>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UserbankDetail createFromParcel(Parcel in) {
            return new UserbankDetail(in);
        }

        public UserbankDetail[] newArray(int size) {
            return (new UserbankDetail[size]);
        }

    }
            /**
             * This semicolon ends the CREATOR field declaration.
             */
            ;

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    protected UserbankDetail(Parcel in) {
        // Each readValue reads the type tag that writeValue stored, so a field written as null
        // comes back null. Moving or adding a line here without the same change in writeToParcel
        // shifts every later field.
        this.accountNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.ifscCode = ((String) in.readValue((String.class.getClassLoader())));
        this.branchAddress = ((String) in.readValue((String.class.getClassLoader())));
        this.bankName = ((String) in.readValue((String.class.getClassLoader())));
        this.accountHolderName = ((String) in.readValue((String.class.getClassLoader())));
        this.companyType = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves every field null, and Gson can construct through it before it sets fields from JSON.
     */
    public UserbankDetail() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getCompanyType() {
        return companyType;
    }

    /**
     * Writes each field with its type tag, in the order the Parcel constructor reads them back.
     * The flags value is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(accountNumber);
        dest.writeValue(ifscCode);
        dest.writeValue(branchAddress);
        dest.writeValue(bankName);
        dest.writeValue(accountHolderName);
        dest.writeValue(companyType);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
