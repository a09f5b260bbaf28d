/*
 * Keeps page navigation inside the WebView it is attached to and shows loading state on a
 * ProgressBar. The bar becomes visible when a page starts and is hidden when the page finishes or
 * an error is reported.
 */
package com.zalreren.mmtcs.mmtcsportal.admin;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebViewClientImpl extends WebViewClient {

        private ProgressBar progressBar;

        public WebViewClientImpl(ProgressBar bar){
            this.progressBar = bar;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // Loading the URL here and returning true tells WebView the request is handled, so
            // links open in this same view.
            view.loadUrl(url);
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon){
            super.onPageStarted(view, url, favicon);
            this.progressBar.setVisibility(View.VISIBLE);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view, url);
            this.progressBar.setVisibility(View.GONE);
        }


        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){
            super.onReceivedError(view, request, error);
            // Hiding the bar on error keeps it from spinning forever after a failed load; this
            // overload also fires for sub-resource failures.
            this.progressBar.setVisibility(View.GONE);
        }
}
