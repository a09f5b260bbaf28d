/*
 * Declares the user-side HTTP calls as a Retrofit interface. Retrofit generates an implementation
 * whose methods each build a POST to the given relative path and return an unexecuted Call, which
 * the caller runs with execute or enqueue. Form-encoded methods send String fields, and multipart
 * methods take RequestBody values for text and MultipartBody.Part values for files. Every method
 * sends user_id and the session value s. Responses are either converted into a model type or
 * handed back as a raw ResponseBody.
 */
package com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider;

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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * A Call can run only once, so a retry must clone the Call rather than execute it a second time.
 */
public interface UserRetrofitApiClient {

    @FormUrlEncoded
    @POST("api_ci/user/generate_agreement")
    Call<AgreementModel> agreement(@Field("user_id") String userId,
                                   @Field("s") String token,
                                   @Field("language") String lang);

    /**
     * offset and key are placed in the form body exactly as given, so a numeric offset must be
     * turned into text first: offset 20 is passed as "20".
     */
    @FormUrlEncoded
    @POST("api_ci/user_one/usertasklist")
    Call<TaskModel> getTaskList(@Field("user_id") String user_id,
                                @Field("offset") String offset,
                                @Field("s") String token,
                                @Field("key") String langKey);

    /**
     * Retrofit keeps the ?type=user_dashboard query in the URL while user_id and s go in the form
     * body, so the same api_auth.php path serves several calls that differ only by type.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=user_dashboard")
    Call<DashbordModel> getUserDashbord(@Field("user_id") String userId,
                                        @Field("s") String token);

    /**
     * The raw ResponseBody is returned unparsed, and the caller must read or close it so the
     * underlying OkHttp connection is released.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=logout")
    Call<ResponseBody> getLogout(@Field("user_id") String userId,
                                 @Field("s") String token);

    @FormUrlEncoded
    @POST("api_ci/user_one/user_sponsor_details")
    Call<RegisteredUserModal> registeredUserList(@Field("user_id") String userId,
                                                 @Field("offset") String offset,
                                                 @Field("s") String token,
                                                 @Field("key") String langKey);

    @FormUrlEncoded
    @POST("api_auth.php?type=balance_accesskey_list")
    Call<UserRemainingKeyMainModal> remainingKeyList(@Field("user_id") String userId,
                                                     @Field("offset") String offset,
                                                     @Field("s") String token,
                                                     @Field("key") String langKey);

    @FormUrlEncoded
    @POST("api_auth.php?type=payment_release")
    Call<UserPaymentMainModal> userPaymentList(@Field("user_id") String userId,
                                               @Field("offset") String offset,
                                               @Field("s") String token,
                                               @Field("key") String langKey);

    /**
     * Unlike the neighbouring list calls, s comes before offset here. Both are Strings, so
     * swapping the arguments still compiles but sends the token as offset and the offset as s.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=transfer_accesskey_list")
    Call<UserTransferKeyMainModal> transferKeyList(@Field("user_id") String userId,
                                                   @Field("s") String token,
                                                   @Field("offset") String offset,
                                                   @Field("key") String langKey);

    @FormUrlEncoded
    @POST("api_ci/user_one/view_user_info")
    Call<UserProfileMainModal> userProfile(@Field("user_id") String userId,
                                           @Field("s") String token);

    @Multipart
    @POST("api_ci/user_one/update_user_info")
    Call<ResponseBody> updateUserDetail(@Part("user_id") RequestBody user_id,
                                        @Part("s") RequestBody token,
                                        @Part("center_nm") RequestBody center_nm,
                                        @Part("mobile_number") RequestBody mobile_number,
                                        @Part("address") RequestBody address,
                                        @Part("address_landmark") RequestBody address_landmark,
                                        @Part("pin_code") RequestBody pin_code,
                                        @Part("gender") RequestBody gender,
                                        @Part("city") RequestBody city,
                                        @Part MultipartBody.Part imagepath);

    /**
     * account_number and re_account_number are sent as two separate fields, exactly as passed.
     */
    @FormUrlEncoded
    @POST("api_ci/user_one/add_user_bank")
    Call<ResponseBody> addBankDetail(@Field("user_id") String user_id,
                                     @Field("account_number") String account_number,
                                     @Field("s") String token,
                                     @Field("re_account_number") String re_account_number,
                                     @Field("ifsc_code") String ifsc_code,
                                     @Field("branch_address") String branch_address,
                                     @Field("bank_name") String bank_name,
                                     @Field("account_holder_name") String account_holder_name,
                                     @Field("company_type") String company_type);

    /**
     * The file part sits between user_id and token in the signature, and a null file omits it. The
     * description and subject travel as text_content and subject.
     */
    @Multipart
    @POST("api_ci/user_one/helpdesk")
    Call<SupportModal> supportHelpDesk(@Part("user_id") RequestBody user_id,
                                       @Part MultipartBody.Part file,
                                       @Part("s") RequestBody token,
                                       @Part("text_content") RequestBody desc,
                                       @Part("subject") RequestBody sub);

    @FormUrlEncoded
    @POST("api_ci/user_one/support_history")
    Call<SupportHistoryModal> supportHistory(@Field("user_id") String user_id,
                                             @Field("offset") String offset,
                                             @Field("s") String token,
                                             @Field("key") String langKey);

    @FormUrlEncoded
    @POST("api_ci/user_one/changeTaskbyUser")
    Call<ResponseBody> userChangeTaskStatus(@Field("user_id") String user_id,
                                            @Field("s") String token,
                                            @Field("task_id") String task_id,
                                            @Field("status") String status);

    /**
     * All three password fields travel in the POST body rather than the URL, exactly as given.
     */
    @FormUrlEncoded
    @POST("api_ci/user_one/user_change_password")
    Call<ResponseBody> userChangePass(@Field("user_id") String user_id,
                                      @Field("s") String token,
                                      @Field("old_password") String old_password,
                                      @Field("new_password") String new_password,
                                      @Field("confirm_password") String confirm_password);

    /**
     * The five file parts have no names in their annotations, so each MultipartBody.Part's own
     * form name decides which document it fills. Any of them may be null, which drops that part
     * from the body.
     */
    @Multipart
    @POST("api_ci/user_one/upload_user_document")
    Call<ResponseBody> uploadDocument(@Part("user_id") RequestBody user_id,
                                      @Part("s") RequestBody token,
                                      @Part MultipartBody.Part img1,
                                      @Part MultipartBody.Part img2,
                                      @Part MultipartBody.Part img3,
                                      @Part MultipartBody.Part img4,
                                      @Part MultipartBody.Part img5);

    @FormUrlEncoded
    @POST("api_ci/user_one/details_user_document")
    Call<DocMainModal> userDocumentDetail(@Field("user_id") String user_id,
                                          @Field("s") String token);

    /**
     * type is passed through unchanged as a form field, and the reply is left as a raw
     * ResponseBody.
     */
    @FormUrlEncoded
    @POST("api_ci/user_one/delete_user_document")
    Call<ResponseBody> userDeleteDocument(@Field("user_id") String user_id,
                                          @Field("s") String token,
                                          @Field("type") String type);

    @FormUrlEncoded
    @POST("api_ci/user_one/centerlocation")
    Call<UserCenterLocationMainModal> userCenterLocation(@Field("user_id") String user_id,
                                                         @Field("s") String token,
                                                         @Field("key") String langKey);

    /**
     * This call is served under api_ci/user rather than api_ci/user_one, and it returns a raw
     * ResponseBody for the caller to parse.
     */
    @FormUrlEncoded
    @POST("api_ci/user/user_structure")
    Call<ResponseBody> userStructure(@Field("user_id") String user_id,
                                     @Field("s") String token);

    /**
     * Retrofit adds each element of the files array as its own part, named by that element, so an
     * empty array adds no file parts. user_id and u_id are sent as separate text parts.
     */
    @Multipart
    @POST("api_ci/user_one/add_meeting_report")
    Call<ResponseBody> addMeetingReport(@Part("user_id") RequestBody user_id,
                                        @Part("u_id") RequestBody uId,
                                        @Part("username") RequestBody username,
                                        @Part("email") RequestBody email,
                                        @Part("mobile") RequestBody mobile,
                                        @Part("address") RequestBody address,
                                        @Part("note") RequestBody note,
                                        @Part("s") RequestBody token,
                                        @Part MultipartBody.Part[] files);

    /**
     * The reply is converted into MeetingMainModal from the admin model package, so changes to
     * that type also affect this call.
     */
    @FormUrlEncoded
    @POST("api_ci/user_one/showmeetingreport")
    Call<MeetingMainModal> meetingReport(@Field("user_id") String user_id,
                                         @Field("offset") String offset,
                                         @Field("s") String token,
                                         @Field("key") String langKey);
}
