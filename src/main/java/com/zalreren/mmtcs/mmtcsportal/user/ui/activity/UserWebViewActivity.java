/*
 * Shows a server-supplied page in a WebView. init reads the user id and token from preferences and
 * sets up the WebView with JavaScript, zoom controls and a client tied to the progress bar. It
 * then calls structureApi, which asks the server for the page address. A "200" api_status loads
 * the "user_structure" URL. Otherwise the error text is shown, and error_id "5" or either of two
 * session failure messages logs the user out through Constant.logout. The back key steps back
 * through the WebView history before falling through to default handling.
 */
package com.zalreren.mmtcs.mmtcsportal.user.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.WebViewClientImpl;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.UserBaseActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class UserWebViewActivity extends UserBaseActivity {
    /**
     * strSession holds the "APP_TOKEN" preference and is sent with strUserId on the structure
     * request.
     */
    private String strSession, strUserId;
    private WebView webView;
    /**
     * Empty until a successful reply, then holds the URL loaded into the WebView.
     */
    private String strUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        init();
    }

    private void init() {
        strUserId = AppPreference.getStringPreference(mContext, "User_Id");
        strSession = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        findViewById(R.id.imgBack).setOnClickListener(view -> finish());
        webView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        // WebViewClientImpl receives the progress bar so page loading can drive it.
        WebViewClientImpl webViewClient = new WebViewClientImpl(progressBar);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setBuiltInZoomControls(true);
        // Starts the page at 150 percent scale.
        webView.setInitialScale(150);
        // The request is sent only after the WebView is configured, so the returned URL loads into
        // a ready view.
        structureApi();
    }

    private void structureApi() {
        if (cd.isNetworkAvailable()) {
            UserRetrofitService.getResponse(
                    new Dialog(mContext),
                    userRetrofitApiClient.userStructure(strUserId, strSession),
                    new UserWebResponse() {

                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                    // The raw body is read once as a string and parsed with org.json; getString
                    // throws JSONException on a missing key, which this method declares.
                    ResponseBody response = (ResponseBody) result.body();
                    JSONObject mainjsonObject = new JSONObject(response.string());
                    if (mainjsonObject.getString("api_status").equals("200")) {
                        strUrl = mainjsonObject.getString("user_structure");
                        webView.loadUrl(strUrl);
                    } else {
                        JSONObject json = mainjsonObject.getJSONObject("errors");
                        final String err_txt = json.getString("error_text");
                        Alerts.show(mContext, err_txt);
                        // Error id "5" logs the user out after the alert; other error ids only
                        // show the alert.
                        if (json.getString("error_id").equals("5")) {
                            Constant.logout(UserWebViewActivity.this);
                        }
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                    // Matches two exact messages, ignoring case; any other failure only shows the
                    // alert and keeps the activity open.
                    if (error.equalsIgnoreCase("session id is wrong") || error.equalsIgnoreCase("please send session id")) {
                        Constant.logout(UserWebViewActivity.this);
                    }
                }

            });
        } else {
            // With no network, cd.show is called and the WebView stays blank.
            cd.show(mContext);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while the WebView has history; with no history the
        // key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
