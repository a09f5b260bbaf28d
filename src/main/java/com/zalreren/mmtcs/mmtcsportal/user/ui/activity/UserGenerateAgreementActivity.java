/*
 * Lets the user pick a language and fetch an agreement, which is then shown as HTML in a dialog.
 * onCreate sets the context, connection detector and API client before init, because the listeners
 * and agreementApi use them. The generate button takes the checked radio button's label as the
 * language and calls agreementApi only when one is chosen. On a "200" reply agreementApi opens a
 * dialog, whose WebView is kept in wv_agreement, and loads the returned HTML into it.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.user.modal.agreement_responce.AgreementModel;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseActivity;

import retrofit2.Response;

public class UserGenerateAgreementActivity extends UserBaseActivity {
   private WebView wv_agreement;
   private RadioGroup radioLagGroup;
   private RadioButton radioLagButton;
   /**
    * Holds the checked button's visible label, sent as it is to the agreement call.
    */
   private String strLanguage="";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_user_generate_agreement);
      mContext=this;
      cd=new ConnectionDetector(mContext);
      userRetrofitApiClient= UserRetrofitService.getRetrofit();
      init();
   }

   private void init() {
      radioLagGroup=findViewById(R.id.rg_language);
      Button mbtn_generate=findViewById(R.id.btn_generate);
      Button mbtn_cancel=findViewById(R.id.btn_agreement_cancel);
      mbtn_cancel.setOnClickListener(v->{
         finish();
      });
      mbtn_generate.setOnClickListener(v->{
         // With no button checked, getCheckedRadioButtonId returns -1 and findViewById gives null,
         // which the check below catches.
         radioLagButton=findViewById(radioLagGroup.getCheckedRadioButtonId());
         if (radioLagButton == null) {
            Alerts.show(mContext,"Please select language");
            return;
         }
         strLanguage=radioLagButton.getText().toString();
         Toast.makeText(this,radioLagButton.getText(),Toast.LENGTH_SHORT).show();
         // Catches a checked button whose label is empty.
         if (strLanguage.isEmpty()){
            Alerts.show(mContext,"Please select language");
         }else {
            agreementApi();
         }
      });

      ImageView iv_back=findViewById(R.id.iv_back);
      iv_back.setOnClickListener(v->{
         finish();
      });
   }

   private void agreementApi() {
      if (cd.isNetworkAvailable()) {
         String  userId = AppPreference.getStringPreference(mContext, "User_Id");
         String  sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");
         // User id and token are read from preferences on each request, and a new Dialog is passed
         // to the call each time.
         UserRetrofitService.getAgreement(new Dialog(mContext), userRetrofitApiClient.agreement(userId, sessionKey,strLanguage), new UserWebResponse() {
            @Override
            public void onResponseSuccess(Response<?> response) {

               AgreementModel mainModal = (AgreementModel) response.body();
               if (mainModal != null) {
                  if (mainModal.getApiStatus().equals("200")) {
                     Alerts.show(mContext,mainModal.getMessage());
                     // This must come before the load below, because showCustomDialog is what assigns
                     // wv_agreement. Swapping the two would use a null WebView on the first
                     // request.
                     showCustomDialog();
                     // The HTML string is loaded with no base URL, as text/html in UTF-8.
                     wv_agreement.loadDataWithBaseURL(null, mainModal.getGenerateAgreementList(),"text/html","UTF-8", null);

                  } else {
                     Alerts.show(mContext, mainModal.getApiText());
                  }
               }
            }

            @Override
            public void onResponseFailed(String errorMessage) {
               Alerts.show(mContext, errorMessage);
            }
         });
      } else {
         cd.show(mContext);
      }
   }

   /**
    * Each call inflates a new layout and builds a new dialog, so wv_agreement always points at the
    * WebView in the newest dialog.
    */
   private void showCustomDialog() {
      ViewGroup viewGroup = findViewById(android.R.id.content);
      // The content view is passed as parent with attachToRoot false, so the layout params resolve
      // without attaching the view there.
      View dialogView = LayoutInflater.from(this).inflate(R.layout.agreemenet_item, viewGroup, false);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setView(dialogView);
      wv_agreement=dialogView.findViewById(R.id.wv_agreement);
      wv_agreement.setOnClickListener(v->{
      });
      final AlertDialog alertDialog = builder.create();
      alertDialog.show();
   }
}
