/*
 * Builds the Retrofit proxy for RetrofitApiClient and provides static helpers that run its calls
 * asynchronously and hand each outcome to a listener. getRetrofit creates the proxy lazily through
 * the constructor, which wires in an OkHttpClient whose interceptor adds a Basic Authorization
 * header to every request sent through that client. Each helper takes a prepared Call and enqueues
 * it. On completion it passes the Retrofit response to WebServiceResponse.handleResponse
 * (UserWebServiceResponse for the user profile helper); on transport failure it passes the
 * throwable's message to onResponseFailed. Helpers come in two shapes: some show a progress dialog
 * before enqueueing and hide it in both callbacks, while the others show nothing and enqueue only
 * when the dialog argument is non-null.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider;

import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import android.app.Dialog;

import com.zalreren.mmtcs.mmtcsportal.admin.model.access_key_responce.AccessKeyModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.accesskey_used_responce.AccessKeyUsedModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.admin_bankdetails_responce.AdminBankdetailsModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.all_user_responce.AllUsersModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.assign_responce.AssignTaskModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.business_analysis.BusinessAnalysisMainModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.center_location_responce.CenterLocationModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.dashbord_responce.ResponceModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.deduction_management.DeductionMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.category.ProjectCategoryMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.enquiry.ProjectEnquiryMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.project_list.ProjectMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.document.AdminDocumentMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.franchise_responce.FranchiseModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.inspection_responce.InspectionModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.login_responce.LoginModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.meeting_report.MeetingMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.plan_amount_responce.PlanAmountModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.remainder_payment.RemainderPaymentModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.searchuser_responce.SearchUserModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.sub_user_detailslist_responce.SubUserDetailsModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_amount_responce.SubuserAmountModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_bankdetails_responce.SubuserBankdetailsModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_payment_responce.SubuserPaymentModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_upgreat_responce.UpgreatSubuserModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.support_history_responce.SupportHistoryModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_activity_responce.UserActivityModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_pay.UserAmountPayModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_amount_profit.AmountProfitModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_designation_responce.UserDesignationModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_detailslist_responce.UserDetailListModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_final_amount.UserFinalAmountModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_offline_responce.UserOffileModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_tds_responce.UserTdsModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.users_responce.UserListModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.view_profile_responce.ViewProfileModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.view_sub_user_responce.ViewSubUserModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.view_user_responce.ViewUserModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.center_modal.CenterMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.city_modal.CityMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.state_modal.StateMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.zonal_modal.ZonalMainModal;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebResponse;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserWebServiceResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one shared proxy in the static client field; creating an instance exists to build that
 * proxy, and the instance's OkHttpClient lives on inside it.
 */
public class RetrofitService {

            /**
             * Returns the shared proxy, creating it on first use; later calls return the same
             * object as long as nothing reassigns the public client field.
             */
            public static RetrofitApiClient getRetrofit()
            {
                if (client == null)
                {
                    // The new instance is thrown away at once; what matters is the constructor's
                    // side effect of assigning client, which makes the return below non-null.
                    new RetrofitService();
                }
                return client;
            }

            /**
             * Public and static, so any code can replace it or set it to null; a null value makes
             * the next getRetrofit call build a fresh proxy with a fresh OkHttpClient.
             */
            public static RetrofitApiClient client;
            /**
             * Instance field initializers run before the constructor body, so this client is fully
             * built by the time the constructor hands it to Retrofit. Read and connect timeouts
             * are 100 minutes each, while the write timeout keeps OkHttp's default.
             */
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .readTimeout(100, TimeUnit.MINUTES)
                    .connectTimeout(100, TimeUnit.MINUTES)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // OkHttp requests are immutable, so the header is added by copying the
                            // original through newBuilder and sending the copy onward.
                            Request original = chain.request();

                            // header() replaces any Authorization value already on the request
                            // instead of adding a second one. Credentials.basic joins username and
                            // password with a colon and Base64-encodes the result, so user a and
                            // password b become Basic YTpi. Both system properties are read again
                            // on every request, and the second argument of getProperty is used
                            // whenever a property is unset.
                            Request request = original.newBuilder()
                                    .header("Authorization", Credentials.basic(System.getProperty("portal.api_username", "YOUR_API_USERNAME"),
                                            System.getProperty("portal.api_password", "YOUR_API_PASSWORD")))
                                    .build();

                            // Only the rebuilt request goes down the chain; proceeding with
                            // original instead would send the request without the Authorization
                            // header.
                            return chain.proceed(request);
                        }
                    })
                    .build();

    /**
     * Every construction overwrites the static client, so calling this constructor directly swaps
     * the proxy that getRetrofit hands out from then on.
     */
    public RetrofitService() {
        // Retrofit requires Constant.BASE_URL to be an absolute URL, and one with a path must end
        // in a slash or build throws. Gson maps JSON bodies onto the model types declared in
        // RetrofitApiClient, while ResponseBody return types go through Retrofit's built-in
        // converter and stay raw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // create returns a dynamic proxy; Retrofit checks each interface method's annotations when
        // that method is first used, so a bad declaration fails on call rather than here.
        client = retrofit.create(RetrofitApiClient.class);
    }
    /**
     * Builds a new Retrofit and proxy on every call without okHttpClient, so its requests get none
     * of the interceptor's Authorization header and run with OkHttp's default timeouts instead of
     * the 100-minute ones.
     */
    public static RetrofitApiClient getRxClient()
    {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Constant.BASE_URL)
                .build()
                .create(RetrofitApiClient.class);
    }

    /**
     * Runs a call whose body stays a raw ResponseBody, for endpoints with no model class. dialog
     * may be null, in which case no progress UI is touched and the call still runs; onFailure
     * dereferences webResponse directly, so a null listener throws there.
     */
    public static void getResponse(final Dialog dialog, Call<ResponseBody> call, final WebResponse webResponse){
        if(dialog!=null){
            // Shown before enqueueing so the dialog is already up when even a very fast callback
            // tries to hide it.
            AppProgressDialog.show(dialog);
        }
        // enqueue returns immediately; on Android, Retrofit delivers both callbacks on the main
        // thread, which is what lets them touch the dialog. A Call runs only once, so a second
        // enqueue of the same object throws and callers must pass a fresh or cloned call.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Hiding comes before dispatch in both callbacks, so the dialog is already down
                // whatever the listener does next.
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                // onResponse fires for any HTTP reply, 4xx and 5xx included, so telling success
                // from an error status is left to handleResponse.
                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<ResponseBody> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                // onFailure covers network errors, cancellation and body conversion failures;
                // getMessage can return null, and that null is passed on unchanged.
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Same flow as getResponse, but typed to ViewProfileModel and reporting to the user-side types
     * UserWebResponse and UserWebServiceResponse instead of the admin WebResponse.
     */
    public static void getUserProfileData(final Dialog dialog, Call<ViewProfileModel> call, final UserWebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<ViewProfileModel>() {
            @Override
            public void onResponse(Call<ViewProfileModel> call, retrofit2.Response<ViewProfileModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                // Because routing goes to the user-side handler, this helper needs a
                // UserWebResponse; getViewProfile handles the same model for the admin listener.
                UserWebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<ViewProfileModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Login call in the dialog-showing shape; the parsed LoginModel reaches the listener through
     * handleResponse, and a transport failure reaches it only as a message string.
     */
    public static void getLogin(final Dialog dialog, Call<LoginModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, retrofit2.Response<LoginModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<LoginModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
               }
                // The throwable itself is dropped here, so the listener can tell a timeout from a
                // conversion failure only by the message text.
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Admin-side counterpart of getUserProfileData: the same ViewProfileModel call, but results
     * flow through WebServiceResponse to a WebResponse.
     */
    public static void getViewProfile(final Dialog dialog, Call<ViewProfileModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<ViewProfileModel>() {
            @Override
            public void onResponse(Call<ViewProfileModel> call, retrofit2.Response<ViewProfileModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<ViewProfileModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    // Requests without a progress dialog are only sent when a dialog is given
    public static void getCenterLocation(final Dialog dialog, Call<CenterLocationModel> call, final WebResponse webResponse){
        // dialog acts only as a switch here; it is never shown or hidden. With null, neither
        // callback is registered, so webResponse is never told anything and the call stays
        // unexecuted.
        if(dialog!=null){
            call.enqueue(new Callback<CenterLocationModel>() {
                @Override
                public void onResponse(Call<CenterLocationModel> call, retrofit2.Response<CenterLocationModel> response) {
                    // dialog is final and was already non-null when the call was enqueued, so this
                    // test passes and handleResponse is reached.
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<CenterLocationModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Same silent shape as getCenterLocation: no progress dialog is shown for the designation
     * call, and it is enqueued only when dialog is non-null.
     */
    public static void getUserDesignation(final Dialog dialog, Call<UserDesignationModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<UserDesignationModel>() {
                @Override
                public void onResponse(Call<UserDesignationModel> call, retrofit2.Response<UserDesignationModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<UserDesignationModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Search results return without any progress dialog. A non-null dialog is still needed for the
     * request to go out, and each new search needs its own Call because a Call runs once.
     */
    public static void getSearchUser(final Dialog dialog, Call<SearchUserModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<SearchUserModel>() {
                @Override
                public void onResponse(Call<SearchUserModel> call, retrofit2.Response<SearchUserModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<SearchUserModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Shows the dialog for the single-user view, hides it on either outcome, then routes the
     * ViewUserModel response or the failure message to the listener.
     */
    public static void getViewUser(final Dialog dialog, Call<ViewUserModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<ViewUserModel>() {
            @Override
            public void onResponse(Call<ViewUserModel> call, retrofit2.Response<ViewUserModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<ViewUserModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Dashboard call in the dialog-showing shape; unlike the silent helpers, passing null here
     * skips only the dialog and still sends the request.
     */
    public static void getDashbord(final Dialog dialog, Call<ResponceModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<ResponceModel>() {
            @Override
            public void onResponse(Call<ResponceModel> call, retrofit2.Response<ResponceModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<ResponceModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Franchise list in the silent shape; getFranchise(null, call, listener) returns without
     * sending anything, while getDashbord(null, call, listener) would still send its call.
     */
    public static void getFranchise(final Dialog dialog, Call<FranchiseModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<FranchiseModel>() {
                @Override
                public void onResponse(Call<FranchiseModel> call, retrofit2.Response<FranchiseModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<FranchiseModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }


    /**
     * All-users list, sent with no progress dialog; the dialog argument only decides whether the
     * call is enqueued at all.
     */
    public static void getAllUser(final Dialog dialog, Call<AllUsersModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<AllUsersModel>() {
                @Override
                public void onResponse(Call<AllUsersModel> call, retrofit2.Response<AllUsersModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<AllUsersModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Access key list in the silent shape; with a non-null dialog, success and failure both go
     * straight to the listener with no UI change in between.
     */
    public static void getAccessKeyList(final Dialog dialog, Call<AccessKeyModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<AccessKeyModel>() {
                @Override
                public void onResponse(Call<AccessKeyModel> call, retrofit2.Response<AccessKeyModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<AccessKeyModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }


    /**
     * User detail list, no progress dialog; a null dialog leaves the listener waiting with no
     * callback ever arriving.
     */
    public static void getUserDetailList(final Dialog dialog, Call<UserDetailListModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<UserDetailListModel>() {
                @Override
                public void onResponse(Call<UserDetailListModel> call, retrofit2.Response<UserDetailListModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<UserDetailListModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Sub-user detail list in the silent shape, matching getUserDetailList except for the
     * SubUserDetailsModel response type.
     */
    public static void getSubUserDetailList(final Dialog dialog, Call<SubUserDetailsModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<SubUserDetailsModel>() {
                @Override
                public void onResponse(Call<SubUserDetailsModel> call, retrofit2.Response<SubUserDetailsModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<SubUserDetailsModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Reminder payment list in the silent shape; the call runs only for a non-null dialog, which
     * itself stays hidden.
     */
    public static void getRamainderList(final Dialog dialog, Call<RemainderPaymentModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<RemainderPaymentModel>() {
                @Override
                public void onResponse(Call<RemainderPaymentModel> call, retrofit2.Response<RemainderPaymentModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<RemainderPaymentModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Zonal list with a progress dialog; this helper sends its call whether or not dialog is null,
     * and a null dialog only skips the show and hide steps.
     */
    public static void getZonalList(final Dialog dialog, Call<ZonalMainModal> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        // Show must come before this enqueue: reversing the order could let a cached or instant
        // reply hide the dialog before it is shown, leaving it up afterwards.
        call.enqueue(new Callback<ZonalMainModal>() {
            @Override
            public void onResponse(Call<ZonalMainModal> call, retrofit2.Response<ZonalMainModal> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<ZonalMainModal> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Center list in the dialog-showing shape, typed to CenterMainModal; results and failures
     * reach the listener only after the dialog is hidden.
     */
    public static void getCenterList(final Dialog dialog, Call<CenterMainModal> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<CenterMainModal>() {
            @Override
            public void onResponse(Call<CenterMainModal> call, retrofit2.Response<CenterMainModal> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<CenterMainModal> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * State list with the same show, enqueue, hide, dispatch order as the other dialog-showing
     * helpers.
     */
    public static void getStateList(final Dialog dialog, Call<StateMainModal> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<StateMainModal>() {
            @Override
            public void onResponse(Call<StateMainModal> call, retrofit2.Response<StateMainModal> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<StateMainModal> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * City list in the dialog-showing shape; a failure hands the listener only t.getMessage(),
     * which may be null.
     */
    public static void getCityList(final Dialog dialog, Call<CityMainModal> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<CityMainModal>() {
            @Override
            public void onResponse(Call<CityMainModal> call, retrofit2.Response<CityMainModal> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<CityMainModal> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Used access key list in the silent shape; it shows no dialog, unlike the zonal, center,
     * state and city helpers above.
     */
    public static void getAccessKeyUsedList(final Dialog dialog, Call<AccessKeyUsedModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<AccessKeyUsedModel>() {
                @Override
                public void onResponse(Call<AccessKeyUsedModel> call, retrofit2.Response<AccessKeyUsedModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<AccessKeyUsedModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Business analysis call with a progress dialog; the dialog is hidden in onResponse before
     * handleResponse sees the BusinessAnalysisMainModel reply.
     */
    public static void getBusinessAnalysis(final Dialog dialog, Call<BusinessAnalysisMainModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<BusinessAnalysisMainModel>() {
            @Override
            public void onResponse(Call<BusinessAnalysisMainModel> call, retrofit2.Response<BusinessAnalysisMainModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<BusinessAnalysisMainModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Meeting report call in the dialog-showing shape; with a null dialog it still runs and still
     * reports to the listener.
     */
    public static void getMeetingReport(final Dialog dialog, Call<MeetingMainModal> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<MeetingMainModal>() {
            @Override
            public void onResponse(Call<MeetingMainModal> call, retrofit2.Response<MeetingMainModal> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<MeetingMainModal> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }


    /**
     * User activity list with a progress dialog, typed to UserActivityModel; the same call object
     * cannot be reused for a refresh.
     */
    public static void getUserActiveList(final Dialog dialog, Call<UserActivityModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<UserActivityModel>() {
            @Override
            public void onResponse(Call<UserActivityModel> call, retrofit2.Response<UserActivityModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<UserActivityModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Deduction data call in the dialog-showing shape; both callbacks hide the dialog first so it
     * is never left up after the call completes.
     */
    public static void getDeductionData(final Dialog dialog, Call<DeductionMainModal> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<DeductionMainModal>() {
            @Override
            public void onResponse(Call<DeductionMainModal> call, retrofit2.Response<DeductionMainModal> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<DeductionMainModal> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Project category call with a progress dialog, routed through WebServiceResponse like the
     * other admin helpers.
     */
    public static void getProjectCategory(final Dialog dialog, Call<ProjectCategoryMainModal> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<ProjectCategoryMainModal>() {
            @Override
            public void onResponse(Call<ProjectCategoryMainModal> call, retrofit2.Response<ProjectCategoryMainModal> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<ProjectCategoryMainModal> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Project list call in the dialog-showing shape, typed to ProjectMainModal.
     */
    public static void getProjectList(final Dialog dialog, Call<ProjectMainModal> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<ProjectMainModal>() {
            @Override
            public void onResponse(Call<ProjectMainModal> call, retrofit2.Response<ProjectMainModal> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<ProjectMainModal> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Project enquiry call with a progress dialog; HTTP error replies still arrive in onResponse
     * and go to handleResponse, not to onResponseFailed.
     */
    public static void getProjectEnquiry(final Dialog dialog, Call<ProjectEnquiryMainModal> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<ProjectEnquiryMainModal>() {
            @Override
            public void onResponse(Call<ProjectEnquiryMainModal> call, retrofit2.Response<ProjectEnquiryMainModal> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<ProjectEnquiryMainModal> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }


    /**
     * Offline user list in the silent shape; nothing is sent unless dialog is non-null, and no
     * dialog is ever shown.
     */
    public static void getUserOfflineList(final Dialog dialog, Call<UserOffileModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<UserOffileModel>() {
                @Override
                public void onResponse(Call<UserOffileModel> call, retrofit2.Response<UserOffileModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<UserOffileModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Plan amount call with a progress dialog; a null dialog still sends it and still delivers the
     * PlanAmountModel reply.
     */
    public static void getPlanAmount(final Dialog dialog, Call<PlanAmountModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<PlanAmountModel>() {
            @Override
            public void onResponse(Call<PlanAmountModel> call, retrofit2.Response<PlanAmountModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<PlanAmountModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }


    /**
     * User list with a progress dialog, typed to UserListModel and otherwise identical to
     * getUserActiveList.
     */
    public static void getUserList(final Dialog dialog, Call<UserListModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<UserListModel>() {
            @Override
            public void onResponse(Call<UserListModel> call, retrofit2.Response<UserListModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<UserListModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Assigned task list in the silent shape; the dialog argument gates enqueueing only and is
     * never displayed.
     */
    public static void getAssignTaskList(final Dialog dialog, Call<AssignTaskModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<AssignTaskModel>() {
                @Override
                public void onResponse(Call<AssignTaskModel> call, retrofit2.Response<AssignTaskModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<AssignTaskModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Final amount call in the silent shape; with a non-null dialog the UserFinalAmountModel reply
     * goes directly to handleResponse.
     */
    public static void getUserFinalAmount(final Dialog dialog, Call<UserFinalAmountModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<UserFinalAmountModel>() {
                @Override
                public void onResponse(Call<UserFinalAmountModel> call, retrofit2.Response<UserFinalAmountModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<UserFinalAmountModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Amount profit call, no progress dialog; a null dialog means no request and no callback to
     * the listener.
     */
    public static void getUserAmountProfit(final Dialog dialog, Call<AmountProfitModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<AmountProfitModel>() {
                @Override
                public void onResponse(Call<AmountProfitModel> call, retrofit2.Response<AmountProfitModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<AmountProfitModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Amount pay call in the silent shape, typed to UserAmountPayModel.
     */
    public static void getUserAmountPay(final Dialog dialog, Call<UserAmountPayModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<UserAmountPayModel>() {
                @Override
                public void onResponse(Call<UserAmountPayModel> call, retrofit2.Response<UserAmountPayModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<UserAmountPayModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }


    /**
     * TDS amount call in the silent shape; like its neighbours, it reports failures only through
     * the message string.
     */
    public static void getUserAmountTds(final Dialog dialog, Call<UserTdsModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<UserTdsModel>() {
                @Override
                public void onResponse(Call<UserTdsModel> call, retrofit2.Response<UserTdsModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<UserTdsModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Support history list in the silent shape; it is sent only when a non-null dialog is passed.
     */
    public static void getSupportHistory(final Dialog dialog, Call<SupportHistoryModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<SupportHistoryModel>() {
                @Override
                public void onResponse(Call<SupportHistoryModel> call, retrofit2.Response<SupportHistoryModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<SupportHistoryModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Inspection call in the silent shape, typed to InspectionModel.
     */
    public static void getInspection(final Dialog dialog, Call<InspectionModel> call, final WebResponse webResponse){
        if(dialog!=null){
            call.enqueue(new Callback<InspectionModel>() {
                @Override
                public void onResponse(Call<InspectionModel> call, retrofit2.Response<InspectionModel> response) {
                    if(dialog!=null){
                        WebServiceResponse.handleResponse(response,webResponse);
                    }
                }

                @Override
                public void onFailure(Call<InspectionModel> call,  Throwable t) {
                    if(dialog!=null){
                        webResponse.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }
    /**
     * Sub-user view with a progress dialog; this helper runs its call even when dialog is null.
     */
    public static void getViewSubUserModel(final Dialog dialog, Call<ViewSubUserModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<ViewSubUserModel>() {
            @Override
            public void onResponse(Call<ViewSubUserModel> call, retrofit2.Response<ViewSubUserModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<ViewSubUserModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Document data call in the dialog-showing shape, typed to AdminDocumentMainModal.
     */
    public static void getDocumentData(final Dialog dialog, Call<AdminDocumentMainModal> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<AdminDocumentMainModal>() {
            @Override
            public void onResponse(Call<AdminDocumentMainModal> call, retrofit2.Response<AdminDocumentMainModal> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<AdminDocumentMainModal> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Sub-user amount call with a progress dialog; the dialog is hidden on both success and
     * failure before the listener is called.
     */
    public static void getSubUserAmount(final Dialog dialog, Call<SubuserAmountModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<SubuserAmountModel>() {
            @Override
            public void onResponse(Call<SubuserAmountModel> call, retrofit2.Response<SubuserAmountModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<SubuserAmountModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Sub-user payment call in the dialog-showing shape, typed to SubuserPaymentModel.
     */
    public static void getSubUserPayment(final Dialog dialog, Call<SubuserPaymentModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<SubuserPaymentModel>() {
            @Override
            public void onResponse(Call<SubuserPaymentModel> call, retrofit2.Response<SubuserPaymentModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<SubuserPaymentModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }

    /**
     * Admin bank details call with a progress dialog, routed through WebServiceResponse to the
     * admin listener.
     */
    public static void getAdminBankDetails(final Dialog dialog, Call<AdminBankdetailsModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<AdminBankdetailsModel>() {
            @Override
            public void onResponse(Call<AdminBankdetailsModel> call, retrofit2.Response<AdminBankdetailsModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<AdminBankdetailsModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }
    /**
     * Sub-user bank details call, same shape as getAdminBankDetails but typed to
     * SubuserBankdetailsModel.
     */
    public static void getSubUserBankDetails(final Dialog dialog, Call<SubuserBankdetailsModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<SubuserBankdetailsModel>() {
            @Override
            public void onResponse(Call<SubuserBankdetailsModel> call, retrofit2.Response<SubuserBankdetailsModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<SubuserBankdetailsModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }
    /**
     * Sub-user upgrade call with a progress dialog; the request goes out even for a null dialog.
     */
    public static void getSubUserUpgreat(final Dialog dialog, Call<UpgreatSubuserModel> call, final WebResponse webResponse){
        if(dialog!=null){
            AppProgressDialog.show(dialog);
        }
        call.enqueue(new Callback<UpgreatSubuserModel>() {
            @Override
            public void onResponse(Call<UpgreatSubuserModel> call, retrofit2.Response<UpgreatSubuserModel> response) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }

                WebServiceResponse.handleResponse(response,webResponse);
            }

            @Override
            public void onFailure(Call<UpgreatSubuserModel> call,  Throwable t) {
                if(dialog!=null){
                    AppProgressDialog.hide(dialog);
                }
                // As in every helper here, only the message reaches the listener, and the dialog
                // has already been hidden above.
                webResponse.onResponseFailed(t.getMessage());
            }
        });
    }
}
