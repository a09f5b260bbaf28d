/*
 * Builds Retrofit clients for the user-side API at Constant.BASE_URL and wraps asynchronous calls
 * so a progress dialog shows while a request runs. getRetrofit lazily creates one shared client
 * through the constructor, which stores it in the static field. That client sends every request
 * through an OkHttp interceptor that adds Basic authorization. Each helper takes a prepared Call,
 * shows the dialog if there is one, enqueues the call and hides the dialog in both callbacks. It
 * then routes an HTTP response to UserWebServiceResponse.handleResponse, or the message of a
 * transport failure to UserWebResponse.onResponseFailed; the helpers differ only in the body type
 * Gson converts to.
 */
package com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider;

import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import android.app.Dialog;

import com.zalreren.mmtcs.mmtcsportal.admin.model.meeting_report.MeetingMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.modal.access_key.remaining.UserRemainingKeyMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.modal.access_key.transfer.UserTransferKeyMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.modal.agreement_responce.AgreementModel;
import com.zalreren.mmtcs.mmtcsportal.user.modal.center_location.UserCenterLocationMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.modal.dashbord_responce.DashbordModel;
import com.zalreren.mmtcs.mmtcsportal.user.modal.payment.UserPaymentMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.modal.profile.UserProfileMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.modal.registered_user.RegisteredUserModal;
import com.zalreren.mmtcs.mmtcsportal.user.modal.support.SupportHistoryModal;
import com.zalreren.mmtcs.mmtcsportal.user.modal.support.SupportModal;
import com.zalreren.mmtcs.mmtcsportal.user.modal.task_responce.TaskModel;
import com.zalreren.mmtcs.mmtcsportal.user.modal.upload_doc.DocMainModal;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no per-request state; apart from the OkHttpClient built per instance, everything is static
 * and is used through getRetrofit and the enqueue helpers.
 */
public class UserRetrofitService {

    /**
     * Null until the first UserRetrofitService is constructed, and replaced by every later
     * construction, so getRetrofit returns whichever instance's client was built last.
     */
    public static UserRetrofitApiClient client;
    /**
     * An instance field, so each construction builds a separate OkHttpClient; reads and connects
     * may each wait up to 100 minutes before the call fails.
     */
    OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
            .readTimeout(100, TimeUnit.MINUTES)
            .connectTimeout(100, TimeUnit.MINUTES)
            .addInterceptor(chain -> {
                // Rebuilds each outgoing request with header(), which replaces any Authorization
                // header already set rather than adding a second one. Credentials.basic
                // Base64-encodes user:password behind a Basic prefix. The system properties are
                // read on every request, so a changed property applies to the next call without
                // rebuilding the client.
                Request newRequest = chain.request().newBuilder()
                        .header("Authorization", Credentials.basic(
                                System.getProperty("portal.api_username", "YOUR_API_USER"),
                                System.getProperty("portal.api_password", "YOUR_API_PASSWORD"))).build();
                // Continues the chain with the rewritten request; returning the original request
                // here would send it without credentials.
                return chain.proceed(newRequest);
            })
            .build();

    /**
     * Construction exists for its side effect: it publishes the created API client through the
     * static field that getRetrofit reads.
     */
    public UserRetrofitService() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        client = retrofit.create(UserRetrofitApiClient.class);
    }

    /**
     * Builds a new Retrofit on every call and caches nothing. With no client() set, Retrofit uses
     * a default OkHttpClient, so these requests carry no Authorization header and use OkHttp's
     * default timeouts.
     */
    public static UserRetrofitApiClient getRxClient() {
        Retrofit retrofit =
                new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(Constant.BASE_URL)
                        .build();
        return retrofit.create(UserRetrofitApiClient.class);
    }

    /**
     * The first call constructs a service to fill the static field; later calls return the stored
     * client without building anything.
     */
    public static UserRetrofitApiClient getRetrofit() {
        if (client == null) {
            new UserRetrofitService();
        }
        return client;
    }

    /**
     * Keeps the body as a raw ResponseBody, so no Gson conversion happens and handleResponse
     * receives the unparsed stream. A null dialog skips every show and hide step.
     */
    public static void getResponse(final Dialog dialog, Call<ResponseBody> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        // enqueue returns at once and the callbacks run later, on Android's main thread by
        // default. A Retrofit Call runs only once, so each helper needs a fresh call or a clone().
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                // The dialog is hidden before the handler runs, so an exception thrown by the
                // handler still leaves the dialog closed.
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                // Only the message is passed on, and Throwable.getMessage() may be null, so
                // receivers must accept a null reason.
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Same flow as getResponse, but Gson parses the body into SupportModal before handleResponse
     * sees it.
     */
    public static void getSupportResponse(final Dialog dialog, Call<SupportModal> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<SupportModal>() {
            @Override
            public void onResponse(Call<SupportModal> call, Response<SupportModal> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                // A body that does not parse as SupportModal goes to onFailure instead of here.
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<SupportModal> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Parses the body into SupportHistoryModal; otherwise the flow matches getResponse step for
     * step.
     */
    public static void getSupportHistory(final Dialog dialog, Call<SupportHistoryModal> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<SupportHistoryModal>() {
            @Override
            public void onResponse(Call<SupportHistoryModal> call, Response<SupportHistoryModal> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<SupportHistoryModal> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Parses the body into UserTransferKeyMainModal using the same dialog and callback order.
     */
    public static void getTransferKeyList(final Dialog dialog, Call<UserTransferKeyMainModal> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<UserTransferKeyMainModal>() {
            @Override
            public void onResponse(Call<UserTransferKeyMainModal> call, Response<UserTransferKeyMainModal> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<UserTransferKeyMainModal> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Parses the body into UserRemainingKeyMainModal; the dialog is hidden on both success and
     * failure.
     */
    public static void getRemainingKeyList(final Dialog dialog, Call<UserRemainingKeyMainModal> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<UserRemainingKeyMainModal>() {
            @Override
            public void onResponse(Call<UserRemainingKeyMainModal> call, Response<UserRemainingKeyMainModal> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<UserRemainingKeyMainModal> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Parses the body into UserPaymentMainModal before handing the response to handleResponse.
     */
    public static void getPaymentList(final Dialog dialog, Call<UserPaymentMainModal> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<UserPaymentMainModal>() {
            @Override
            public void onResponse(Call<UserPaymentMainModal> call, Response<UserPaymentMainModal> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<UserPaymentMainModal> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Parses the body into DashbordModel; a transport failure reports only its message.
     */
    public static void getDashbord(final Dialog dialog, Call<DashbordModel> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<DashbordModel>() {
            @Override
            public void onResponse(Call<DashbordModel> call, Response<DashbordModel> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<DashbordModel> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Parses the body into AgreementModel using the same enqueue flow.
     */
    public static void getAgreement(final Dialog dialog, Call<AgreementModel> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<AgreementModel>() {
            @Override
            public void onResponse(Call<AgreementModel> call, Response<AgreementModel> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<AgreementModel> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Parses the body into MeetingMainModal, a model type from the admin package, through the same
     * user-side handler.
     */
    public static void getMeetingReport(final Dialog dialog, Call<MeetingMainModal> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<MeetingMainModal>() {
            @Override
            public void onResponse(Call<MeetingMainModal> call, Response<MeetingMainModal> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<MeetingMainModal> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Parses the body into TaskModel; any HTTP status still reaches handleResponse.
     */
    public static void getTaskList(final Dialog dialog, Call<TaskModel> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<TaskModel>() {
            @Override
            public void onResponse(Call<TaskModel> call, Response<TaskModel> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<TaskModel> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Parses the body into RegisteredUserModal with the same dialog handling.
     */
    public static void getRegisteredUserList(final Dialog dialog, Call<RegisteredUserModal> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<RegisteredUserModal>() {
            @Override
            public void onResponse(Call<RegisteredUserModal> call, Response<RegisteredUserModal> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<RegisteredUserModal> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Parses the body into UserProfileMainModal before handleResponse receives it.
     */
    public static void getUserProfileData(final Dialog dialog, Call<UserProfileMainModal> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<UserProfileMainModal>() {
            @Override
            public void onResponse(Call<UserProfileMainModal> call, Response<UserProfileMainModal> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<UserProfileMainModal> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Parses the body into UserCenterLocationMainModal; a null dialog runs the request with no
     * progress UI.
     */
    public static void getUserCenterLocation(final Dialog dialog, Call<UserCenterLocationMainModal> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<UserCenterLocationMainModal>() {
            @Override
            public void onResponse(Call<UserCenterLocationMainModal> call, Response<UserCenterLocationMainModal> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<UserCenterLocationMainModal> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }



    /**
     * Parses the body into DocMainModal, following the same show, enqueue, hide and dispatch order
     * as the other helpers.
     */
    public static void getUserDocDetails(final Dialog dialog, Call<DocMainModal> call, final UserWebResponse webResponse) {
        if (dialog != null)
            AppProgressDialog.show(dialog);
        call.enqueue(new Callback<DocMainModal>() {
            @Override
            public void onResponse(Call<DocMainModal> call, Response<DocMainModal> response) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                UserWebServiceResponse.handleResponse(response, webResponse);
            }

            @Override
            public void onFailure(Call<DocMainModal> call, Throwable t) {
                if (dialog != null)
                    AppProgressDialog.hide(dialog);
                // Failure reporting matches the other helpers: the dialog is hidden first, then
                // the possibly null message is passed on.
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

}
