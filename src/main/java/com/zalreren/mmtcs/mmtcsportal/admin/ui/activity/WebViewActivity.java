/*
 * Shows a user-structure page in an embedded WebView. init reads the stored user id and token,
 * then sets up the WebView with JavaScript, built-in zoom, 150 percent initial scale and a client
 * that drives the progress bar. It then calls structureApi. That request returns JSON whose
 * "user_structure" string is loaded as the page URL when api_status is "200". Otherwise the error
 * text is shown, and error id "5" logs the user out. The back key steps back through the WebView
 * history before it closes the activity.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.WebViewClientImpl;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class WebViewActivity extends BaseActivity {

    /**
     * Stays empty until a successful response supplies the page URL.
     */
    private String strUrl = "";
    private String strUserId;
    private String strSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        init();
    }

    private WebView webView;
    private void init() {
        strUserId = AppPreference.getStringPreference(mContext, "User_Id");
        // The token read here is sent as the session value of the tree-structure request.
        strSession = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        findViewById(R.id.imgBack).setOnClickListener(view -> finish());

        webView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        webView.getSettings().setJavaScriptEnabled(true);  // Enable javascript support

        // The client drives the progress bar while pages load
        WebViewClientImpl webViewClient = new WebViewClientImpl(progressBar);
        webView.setWebViewClient(webViewClient);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.setInitialScale(150);

        structureApi();
    }

    private void structureApi() {
        if (cd.isNetworkAvailable()) {
            // The response arrives as a raw ResponseBody and is parsed by hand, not mapped to a
            // model class.
            RetrofitService.getResponse(new Dialog(mContext), retrofitApiClient.getTreeStructure(strUserId,strSession), new WebResponse() {

                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {

                    ResponseBody mResponse = (ResponseBody) result.body();
                    // string() consumes the body, so it is read exactly once into the JSONObject.
                    JSONObject jsonObject = new JSONObject(mResponse.string());
                    if (jsonObject.getString("api_status").equals("200")) {

                        strUrl = jsonObject.getString("user_structure");
                        webView.loadUrl(strUrl);

                    } else {
                        // jsonObject is replaced by the nested "errors" object, so error_text and
                        // error_id are both read from that object.
                        jsonObject = jsonObject.getJSONObject("errors");
                        String msg = jsonObject.getString("error_text");

                        Alerts.show(mContext, msg);
                        if (jsonObject.getString("error_id").equals("5")) {
                            Constant.logout(WebViewActivity.this);
                        }
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                    // Session failures are detected by matching these two messages, ignoring case.
                    // Any other failure only shows the alert.
                    if(error.equalsIgnoreCase("session id is wrong") || error.equalsIgnoreCase("please send session id")) {
                        Constant.logout(WebViewActivity.this);
                    }
                }
            });
        } else {
            cd.show(mContext);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the WebView has history. Otherwise it falls through
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
