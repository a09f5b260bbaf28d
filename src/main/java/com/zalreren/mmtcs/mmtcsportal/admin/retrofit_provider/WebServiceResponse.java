package com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider;

import org.json.JSONException;

import java.io.IOException;

import retrofit2.Response;

/**
 * Hands a reply to its listener: a successful reply with a body goes to onResponseSuccess, any
 * other reply to onResponseFailed with the HTTP message.
 */
public class WebServiceResponse {

    public static void handleResponse(Response<?> response, WebResponse listener) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                listener.onResponseSuccess(response);
            } catch (JSONException | IOException e) {
                listener.onResponseFailed(e.getMessage());
            }
        } else {
            listener.onResponseFailed(response.code() + " " + response.message());
        }
    }
}
