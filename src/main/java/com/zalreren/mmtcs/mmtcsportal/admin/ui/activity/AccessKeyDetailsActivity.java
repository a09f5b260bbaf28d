/*
 * Fetches one access key's details from the server and shows them in read-only text fields.
 * onCreate wires the views, reads the key id from the launching intent, and then calls
 * accessKeyDetailsApi. That method reads the stored admin id and token, sends the request through
 * RetrofitService.getResponse, and fills the fields from the JSON reply in the success callback.
 * Server and network failures are shown as alerts, and no state is kept beyond the views and the
 * three id strings.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AccessKeyDetailsActivity extends BaseActivity
{
    /**
     * Id of the key to show, read from the "Access_id" intent extra. It is null if the launching
     * intent did not set that extra, and it is sent to the server unchanged.
     */
    String Access_id;
    String strAdminId;
    String appToken;
    private TextView txt_access_detail_id;
    private TextView txt_access_detail_key;
    private TextView txt_access_detail_status;
    private TextView txt_access_detail_centername;
    private TextView txt_access_detail_assignto;
    private TextView txt_access_detail_user_email;
    private TextView txt_access_detail_user_city;
    private TextView txt_access_detail_used_username;
    private TextView txt_access_detail_create_date;
    ImageView btn_back_access;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_key_details);

        // mContext, cd and retrofitApiClient are inherited fields. They must be set before
        // accessKeyDetailsApi runs, because it reads all three.
        mContext = this;
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        txt_access_detail_id = findViewById(R.id.txt_access_detail_id);
        txt_access_detail_key = findViewById(R.id.txt_access_detail_key);
        txt_access_detail_status = findViewById(R.id.txt_access_detail_status);
        txt_access_detail_centername = findViewById(R.id.txt_access_detail_centername);
        txt_access_detail_assignto = findViewById(R.id.txt_access_detail_assignto);
        txt_access_detail_user_email = findViewById(R.id.txt_access_detail_user_email);
        txt_access_detail_user_city = findViewById(R.id.txt_access_detail_user_city);
        txt_access_detail_used_username = findViewById(R.id.txt_access_detail_used_username);
        txt_access_detail_create_date = findViewById(R.id.txt_access_detail_create_date);
        btn_back_access = findViewById(R.id.btn_back_access);
        btn_back_access.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // This must be read before accessKeyDetailsApi runs, because that method passes it as the
        // third request argument.
        Access_id = getIntent().getStringExtra("Access_id");
        accessKeyDetailsApi();
    }

    private void accessKeyDetailsApi()
    {
        // The admin id and token are read from preferences on each call, so the values stored at
        // that moment are the ones sent.
        strAdminId = AppPreference.getStringPreference(mContext, "User_Id");
        appToken = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        // With no network the request is never built, and cd shows its own notice instead.
        if (cd.isNetworkAvailable())
        {
            RetrofitService.getResponse(new Dialog(mContext), retrofitApiClient.getAccessKeyDetails(strAdminId,appToken,Access_id), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result)
                {
                    ResponseBody body = (ResponseBody) result.body();
                    try
                    {
                        // The body stream is read in full here, and ResponseBody.string() can only
                        // consume it once.
                        JSONObject jsonObject = new JSONObject(body.string());
                        String api_status = jsonObject.getString("api_status");
                        String api_text = jsonObject.getString("message");

                        // The status is compared as text, so the reply must carry "200" as its
                        // api_status value for the fields to be filled.
                        if (api_status.equals("200"))
                        {
                            // The server message is shown on success too, before any field is
                            // filled.
                            Alerts.show(mContext, api_text);
                            // Each getJSONObject or getString call throws JSONException if its key
                            // is missing. That stops the filling at that key, so fields set
                            // earlier already show new values while later ones stay unchanged.
                            JSONObject data=jsonObject.getJSONObject("view_accesskeyinfo_data");
                            txt_access_detail_id.setText(data.getString("id"));
                            txt_access_detail_key.setText(data.getString("access_key"));
                            txt_access_detail_assignto.setText(data.getString("assigned_to"));
                            txt_access_detail_status.setText(data.getString("status"));
                            txt_access_detail_centername.setText(data.getString("assign_centerName"));
                            txt_access_detail_user_email.setText(data.getString("assign_userEmailid"));
                            txt_access_detail_user_city.setText(data.getString("assign_userCity"));
                            txt_access_detail_used_username.setText(data.getString("used_username"));
                            txt_access_detail_create_date.setText(data.getString("created_date"));
                        }
                        else
                        {
                            Alerts.show(mContext, api_text);
                        }
                    }
                    catch (JSONException e)
                    {
                        // Parse and read errors are only logged, and the user sees no alert for
                        // them.
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponseFailed(String error)
                {
                    // The error text produced by getResponse is shown exactly as received.
                    Alerts.show(mContext, error);
                }
            });
        }
        else
        {
            cd.show(mContext);
        }
    }
}
