/*
 * Callback contract for the request helpers: one method receives a completed response, the other a
 * failure message.
 */
package com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.Response;

public interface UserWebResponse {
    void onResponseSuccess(Response<?> result) throws JSONException, IOException;
    void onResponseFailed(String reason);
}
