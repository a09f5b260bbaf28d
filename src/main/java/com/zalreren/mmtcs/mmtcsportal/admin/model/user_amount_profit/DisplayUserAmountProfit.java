/*
 * Describes one row of an amount-profit listing as Gson maps it from JSON. Each row has its own
 * id, user id and username, then four groups keyed by 10, 5, 3 and 2, each with an id, a name and
 * a gain amount. Every value, the gains included, is kept as a String, so any numeric parsing
 * falls to the caller. The class can also travel through an Android Parcel, where all fifteen
 * fields are written and read one after another with writeValue and readValue.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_profit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayUserAmountProfit implements Parcelable {

    /**
     * Rebuilds each row when AmountProfitModel reads its list back from a Parcel; Parcelable
     * requires the field to carry the name CREATOR.
     */
    public static final Creator<DisplayUserAmountProfit> CREATOR = new Creator<DisplayUserAmountProfit>() {
        @Override
        public DisplayUserAmountProfit createFromParcel(Parcel in) {
            return new DisplayUserAmountProfit(in);
        }

        @Override
        public DisplayUserAmountProfit[] newArray(int size) {
            return new DisplayUserAmountProfit[size];
        }
    };
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("u10id")
    @Expose
    private String u10id;
    @SerializedName("u10name")
    @Expose
    private String u10name;
    /**
     * The JSON key begins with a digit and contains a percent sign, which a Java identifier
     * cannot. SerializedName therefore carries the exact key, and the field name gets a leading
     * underscore; the same pattern repeats for the 5, 3 and 2 groups.
     */
    @SerializedName("10%_amt_gain")
    @Expose
    private String _10AmtGain;
    @SerializedName("u5id")
    @Expose
    private String u5id;
    @SerializedName("u5name")
    @Expose
    private String u5name;
    @SerializedName("5%_amt_gain")
    @Expose
    private String _5AmtGain;
    @SerializedName("u3id")
    @Expose
    private String u3id;
    @SerializedName("u3name")
    @Expose
    private String u3name;
    @SerializedName("3%_amt_gain")
    @Expose
    private String _3AmtGain;
    @SerializedName("u2id")
    @Expose
    private String u2id;
    @SerializedName("u2name")
    @Expose
    private String u2name;
    @SerializedName("2%_amt_gain")
    @Expose
    private String _2AmtGain;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, group by group. Reading one
     * out of place would shift every later value into the wrong field, and because all fields are
     * Strings, the mismatch would not fail with a cast error.
     */
    protected DisplayUserAmountProfit(Parcel in) {
        id = (String) in.readValue((String.class.getClassLoader()));
        userId = (String) in.readValue((String.class.getClassLoader()));
        username = (String) in.readValue((String.class.getClassLoader()));
        u10id = (String) in.readValue((String.class.getClassLoader()));
        u10name = (String) in.readValue((String.class.getClassLoader()));
        _10AmtGain = (String) in.readValue((String.class.getClassLoader()));
        u5id = (String) in.readValue((String.class.getClassLoader()));
        u5name = (String) in.readValue((String.class.getClassLoader()));
        _5AmtGain = (String) in.readValue((String.class.getClassLoader()));
        u3id = (String) in.readValue((String.class.getClassLoader()));
        u3name = (String) in.readValue((String.class.getClassLoader()));
        _3AmtGain = (String) in.readValue((String.class.getClassLoader()));
        u2id = (String) in.readValue((String.class.getClassLoader()));
        u2name = (String) in.readValue((String.class.getClassLoader()));
        _2AmtGain = (String) in.readValue((String.class.getClassLoader()));
    }

    /**
     * Gives Gson a no-argument constructor to call before it sets fields; every field stays null
     * until then.
     */
    public DisplayUserAmountProfit() {
    }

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getU10id() {
        return u10id;
    }

    public void setU10id(String u10id) {
        this.u10id = u10id;
    }

    public String getU10name() {
        return u10name;
    }

    public void setU10name(String u10name) {
        this.u10name = u10name;
    }

    /**
     * The getter name drops the field's underscore, so get10AmtGain returns the value Gson read
     * from the 10%_amt_gain key.
     */
    public String get10AmtGain() {
        return _10AmtGain;
    }

    public void set10AmtGain(String _10AmtGain) {
        this._10AmtGain = _10AmtGain;
    }

    public String getU5id() {
        return u5id;
    }

    public void setU5id(String u5id) {
        this.u5id = u5id;
    }

    public String getU5name() {
        return u5name;
    }

    public void setU5name(String u5name) {
        this.u5name = u5name;
    }

    public String get5AmtGain() {
        return _5AmtGain;
    }

    public void set5AmtGain(String _5AmtGain) {
        this._5AmtGain = _5AmtGain;
    }

    public String getU3id() {
        return u3id;
    }

    public void setU3id(String u3id) {
        this.u3id = u3id;
    }

    public String getU3name() {
        return u3name;
    }

    public void setU3name(String u3name) {
        this.u3name = u3name;
    }

    public String get3AmtGain() {
        return _3AmtGain;
    }

    public void set3AmtGain(String _3AmtGain) {
        this._3AmtGain = _3AmtGain;
    }

    public String getU2id() {
        return u2id;
    }

    public void setU2id(String u2id) {
        this.u2id = u2id;
    }

    public String getU2name() {
        return u2name;
    }

    public void setU2name(String u2name) {
        this.u2name = u2name;
    }

    public String get2AmtGain() {
        return _2AmtGain;
    }

    public void set2AmtGain(String _2AmtGain) {
        this._2AmtGain = _2AmtGain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be added here and in the Parcel constructor at the same position.
     * writeValue stores a type tag before each value, so null fields are written and restored as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeValue(username);
        dest.writeValue(u10id);
        dest.writeValue(u10name);
        dest.writeValue(_10AmtGain);
        dest.writeValue(u5id);
        dest.writeValue(u5name);
        dest.writeValue(_5AmtGain);
        dest.writeValue(u3id);
        dest.writeValue(u3name);
        dest.writeValue(_3AmtGain);
        dest.writeValue(u2id);
        dest.writeValue(u2name);
        dest.writeValue(_2AmtGain);
    }
}
