/*
 * Callback pair: onResponseSuccess takes any Retrofit Response and may throw JSONException or
 * IOException, and onResponseFailed takes a message.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.Response;

public interface WebResponse {

    void onResponseSuccess(Response<?> result) throws JSONException, IOException;

    void onResponseFailed(String error);
}
