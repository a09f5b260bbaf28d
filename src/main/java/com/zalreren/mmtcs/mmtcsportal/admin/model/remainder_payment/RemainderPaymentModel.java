/*
 * Holds a server reply for remainder payments that Gson fills from the JSON keys errors,
 * api_status, api_text, message and remainder_payment, the list holding RemainderPayment rows. As
 * a Parcelable, writeToParcel writes apiStatus, apiText, message and then the list, and the
 * protected Parcel constructor reads them back in that same order, so both must change together.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.remainder_payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.ArrayList;
import java.util.List;

public class RemainderPaymentModel implements Parcelable {

@SerializedName("errors")
@Expose
private Errors errors;

@SerializedName("api_status")
@Expose
private String apiStatus;
@SerializedName("api_text")
@Expose
private String apiText;

@SerializedName("message")
@Expose
private String message;
@SerializedName("remainder_payment")
@Expose
private List<RemainderPayment> remainderPayment = null;

public RemainderPaymentModel() {
}

public String getApiStatus() {
return apiStatus;
}

public void setApiStatus(String apiStatus) {
this.apiStatus = apiStatus;
}

public String getApiText() {
return apiText;
}

public void setApiText(String apiText) {
this.apiText = apiText;
}

public String getMessage() {
return message;
}

public void setMessage(String message) {
this.message = message;
}

public List<RemainderPayment> getRemainderPayment() {
return remainderPayment;
}

public void setRemainderPayment(List<RemainderPayment> remainderPayment) {
this.remainderPayment = remainderPayment;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
dest.writeValue(apiStatus);
dest.writeValue(apiText);
dest.writeValue(message);
// The list goes last to match the constructor, which reads the three strings first; for a null
// list writeList records a length of -1, which reads back as an empty list.
dest.writeList(remainderPayment);
}

@Override
public int describeContents() {
return 0;
}

protected RemainderPaymentModel(Parcel in) {
apiStatus = (String) in.readValue((String.class.getClassLoader()));
apiText = (String) in.readValue((String.class.getClassLoader()));
message = (String) in.readValue((String.class.getClassLoader()));
// readList fills an existing list, so it must not be null
remainderPayment = new ArrayList<>();
// The RemainderPayment class loader lets the parcel resolve the class name stored with each
// element.
in.readList(remainderPayment, (RemainderPayment.class.getClassLoader()));
}

public static final Parcelable.Creator<RemainderPaymentModel> CREATOR = new Parcelable.Creator<RemainderPaymentModel>() {
@Override
public RemainderPaymentModel createFromParcel(Parcel source) {
return new RemainderPaymentModel(source);
}

@Override
public RemainderPaymentModel[] newArray(int size) {
return new RemainderPaymentModel[size];
}
};

    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

}
