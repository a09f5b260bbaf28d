/*
 * Declares the admin portal's HTTP calls as a Retrofit service interface, so Retrofit generates
 * the implementation and each method only builds a Call that sends nothing until execute() or
 * enqueue() runs it. Every method is a POST, aimed either at api_auth.php with a fixed type query
 * naming the action or at a path under api_ci, and these relative paths resolve against the base
 * URL the Retrofit instance is built with. Most methods send a user_id and an s value first, as
 * form fields or multipart parts, though three send the first under the name admin_id. Typed
 * results are decoded by the converter registered on Retrofit, while ResponseBody results hand the
 * raw body to the caller.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider;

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
import com.zalreren.mmtcs.mmtcsportal.user.modal.profile.UserProfileMainModal;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitApiClient {

    /**
     * username and password go in the form body while type=login stays in the URL as a static
     * query. This call and getForgot are the only form calls without an s field. A Call can run
     * only once, so resending the same login needs clone().
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=login")
    Call<LoginModel> getLogin(@Field("username") String username,
                              @Field("password") String password);

    /**
     * The unparsed body is returned, and whoever receives it must read or close it so the OkHttp
     * connection is released.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=logout")
    Call<ResponseBody> getLogout(@Field("user_id") String user_id,
                                 @Field("s") String s);

    /**
     * Only email is sent, to a path under api_ci rather than api_auth.php.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/ForgotPassword")
    Call<ResponseBody> getForgot(@Field("email") String email);

    @FormUrlEncoded
    @POST("api_auth.php?type=dashboard")
    Call<ResponceModel> getDashbord(@Field("user_id") String user_id,
                                    @Field("s") String s);

    /**
     * access_id and key are sent with user_id and s. All four are plain Strings, so the compiler
     * cannot catch arguments passed in the wrong order.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=user_details")
    Call<UserDetailListModel> getUserDetailList(@Field("user_id") String user_id,
                                                @Field("s") String s,
                                                @Field("access_id") String access_id,
                                                @Field("key") String key);

    /**
     * profile_id is sent next to user_id and s. getSubUserBankDetails, getSubUserAmount,
     * getSubUserPayment and getSubUserDelete use the same three-field shape and differ only in
     * path and result type.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/get_userDetail")
    Call<ViewSubUserModel> getViewSubUserModel(@Field("user_id") String user_id,
                                               @Field("s") String s,
                                               @Field("profile_id") String profile_id);

    @FormUrlEncoded
    @POST("api_ci/admin/get_userbank_details")
    Call<SubuserBankdetailsModel> getSubUserBankDetails(@Field("user_id") String user_id,
                                                        @Field("s") String s,
                                                        @Field("profile_id") String profile_id);

    @FormUrlEncoded
    @POST("api_ci/admin/user_amount")
    Call<SubuserAmountModel> getSubUserAmount(@Field("user_id") String user_id,
                                              @Field("s") String s,
                                              @Field("profile_id") String profile_id);

    @FormUrlEncoded
    @POST("api_ci/admin/userpayment_release")
    Call<SubuserPaymentModel> getSubUserPayment(@Field("user_id") String user_id,
                                                @Field("s") String s,
                                                @Field("profile_id") String profile_id);

    /**
     * Only the raw body comes back, so the caller has to read the outcome of the delete from that
     * body or from the HTTP status.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/deleteuser")
    Call<ResponseBody> getSubUserDelete(@Field("user_id") String user_id,
                                        @Field("s") String s,
                                        @Field("profile_id") String profile_id);

    /**
     * A single access_id names the record here, while getAccessKeyList pages with offset and key.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=view_accesskeyinfo")
    Call<ResponseBody> getAccessKeyDetails(@Field("user_id") String user_id,
                                           @Field("s") String s,
                                           @Field("access_id") String access_id);

    /**
     * offset is a String form value, so a page start of 20 is passed as "20" and sent as
     * offset=20. This method takes offset before key.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=accesskey_list")
    Call<AccessKeyModel> getAccessKeyList(@Field("user_id") String user_id,
                                          @Field("s") String s,
                                          @Field("offset") String offset,
                                          @Field("key") String key);


    @FormUrlEncoded
    @POST("api_auth.php?type=view_profile")
    Call<ViewProfileModel> getViewProfile(@Field("user_id") String user_id,
                                          @Field("s") String s);

    /**
     * key comes before offset here, as in getInspection, getSupportHistory, getSearchUser,
     * getSubUserDetailList and the four user amount calls. Swapping the two Strings still compiles
     * but sends each value under the other's name.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/user_document")
    Call<AdminDocumentMainModal> adminDocuments(@Field("user_id") String user_id,
                                                @Field("s") String s,
                                                @Field("key") String key,
                                                @Field("offset") String offset);

    @FormUrlEncoded
    @POST("api_ci/admin/get_inspection")
    Call<InspectionModel> getInspection(@Field("user_id") String user_id,
                                        @Field("s") String s,
                                        @Field("key") String key,
                                        @Field("offset") String offset);

    /**
     * The record to remove goes in a field named id, not profile_id as in getSubUserDelete.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/delete_inspection")
    Call<ResponseBody> getInspectionDelete(@Field("user_id") String user_id,
                                           @Field("s") String s,
                                           @Field("id") String id);

    @Multipart
    @POST("api_ci/admin/add_inspection")
    Call<ResponseBody> addInspection(@Part("user_id") RequestBody user_id,
                                     @Part("s") RequestBody s,
                                     @Part("u_id") RequestBody u_id,
                                     @Part("status") RequestBody status,
                                     @Part MultipartBody.Part image);

    /**
     * type is a body field, separate from the type query already fixed in the URL, so both reach
     * the server under the same name.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=accesskey_used_unused")
    Call<AccessKeyUsedModel> getAccessKeyUsedList(@Field("user_id") String user_id,
                                                  @Field("s") String s,
                                                  @Field("type") String type,
                                                  @Field("offset") String offset,
                                                  @Field("key") String key);

    /**
     * bank_name and cheque_no are the only values sent besides user_id and s. The reply is decoded
     * into the same AdminBankdetailsModel that getAdminBankDetails uses.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/edit_adminbank_details")
    Call<AdminBankdetailsModel> updateAdminBankDetails(@Field("user_id") String user_id,
                                                       @Field("s") String s,
                                                       @Field("bank_name") String bank_name,
                                                       @Field("cheque_no") String cheque_no);

    /**
     * Shares the userpayment_release path with getSubUserPayment but sends no profile_id and
     * decodes into AdminBankdetailsModel, so a change to that path affects both methods.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/userpayment_release")
    Call<AdminBankdetailsModel> getAdminBankDetails(@Field("user_id") String user_id,
                                                    @Field("s") String s);

    /**
     * plan sits between offset and key, so the argument order here differs from the other paged
     * list calls.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=all_users")
    Call<AllUsersModel> getAllUser(@Field("user_id") String user_id,
                                   @Field("s") String s,
                                   @Field("offset") String offset,
                                   @Field("plan") String plan,
                                   @Field("key") String key);

    @FormUrlEncoded
    @POST("api_ci/admin/Get_intimatelist")
    Call<SupportHistoryModel> getSupportHistory(@Field("user_id") String user_id,
                                                @Field("s") String s,
                                                @Field("key") String key,
                                                @Field("offset") String offset);

    /**
     * Form encoding percent-escapes characters such as & and = inside assign_task, so free text
     * cannot split into extra fields.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=assign_task")
    Call<ResponseBody> getAssignTaskCreate(@Field("user_id") String user_id,
                                           @Field("s") String s,
                                           @Field("assign_user_id") String assign_user_id,
                                           @Field("assign_task") String assign_task);

    @FormUrlEncoded
    @POST("api_auth.php?type=remainder_payment")
    Call<RemainderPaymentModel> getRemainderPaymentList(@Field("user_id") String user_id,
                                                        @Field("s") String s,
                                                        @Field("offset") String offset,
                                                        @Field("key") String key);

    @POST("api_ci/admin/change_password")
    @FormUrlEncoded
    Call<ResponseBody> userChangePass(@Field("user_id") String user_id,
                                      @Field("s") String s,
                                      @Field("old_password") String old_password,
                                      @Field("new_password") String new_password,
                                      @Field("confirm_password") String confirm_password);

    /**
     * The raw body is returned rather than a model, so the caller must parse it.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/user_structure")
    Call<ResponseBody> getTreeStructure(@Field("user_id") String user_id,
                                        @Field("s") String s);

    /**
     * The fifteen String parameters map one-to-one, in order, to the form fields. A null argument
     * is left out of the body, while an empty string is sent as an empty field.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/edit_userProfile")
    Call<ResponseBody> getSubUserEdit(@Field("user_id") String user_id,
                                      @Field("s") String s,
                                      @Field("profile_id") String profile_id,
                                      @Field("username") String username,
                                      @Field("email") String email,
                                      @Field("mobile_number") String mobile_number,
                                      @Field("pan_number") String pan_number,
                                      @Field("gender") String gender,
                                      @Field("address") String address,
                                      @Field("address_landmark") String address_landmark,
                                      @Field("city") String city,
                                      @Field("pin_code") String pin_code,
                                      @Field("sponsor_id") String sponsor_id,
                                      @Field("pay_amount") String pay_amount,
                                      @Field("date_of_joining") String date_of_joining);

    @FormUrlEncoded
    @POST("api_auth.php?type=search_user")
    Call<SearchUserModel> getSearchUser(@Field("user_id") String user_id,
                                        @Field("s") String s,
                                        @Field("key") String key,
                                        @Field("offset") String offset);

    @FormUrlEncoded
    @POST("api_auth.php?type=user_designation")
    Call<UserDesignationModel> getUserDesignation(@Field("admin_id") String user_id,
                                                  @Field("s") String s,
                                                  @Field("offset") String offset);

    /**
     * The first argument goes out as admin_id and the third, named id, goes out as user_id, so the
     * value the server receives as user_id is the last argument.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=admin_view_user")
    Call<ViewUserModel> getViewUser(@Field("admin_id") String user_id,
                                    @Field("s") String s,
                                    @Field("user_id") String id);

    @FormUrlEncoded
    @POST("api_auth.php?type=center_location_admin")
    Call<CenterLocationModel> getCenterLocation(@Field("admin_id") String user_id,
                                                @Field("s") String s,
                                                @Field("offset") String offset);

    /**
     * Pages by offset alone with no key field, like getUserDesignation and getCenterLocation.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=franchise_list")
    Call<FranchiseModel> getFranchise(@Field("user_id") String user_id,
                                      @Field("s") String s,
                                      @Field("offset") String offset);

    @FormUrlEncoded
    @POST("api_auth.php?type=display_task_list")
    Call<AssignTaskModel> getAssignTaskList(@Field("user_id") String user_id,
                                            @Field("s") String s,
                                            @Field("offset") String offset,
                                            @Field("key") String key);

    @FormUrlEncoded
    @POST("api_auth.php?type=show_user_inactive")
    Call<UserOffileModel> getUserOfflineList(@Field("user_id") String user_id,
                                             @Field("s") String s,
                                             @Field("offset") String offset,
                                             @Field("key") String key);

    /**
     * Sends offset, key and then type. businessAnalysis, stateList and cityList use this same
     * five-field order.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=meeting_report")
    Call<MeetingMainModal> meetingReport(@Field("user_id") String user_id,
                                         @Field("s") String s,
                                         @Field("offset") String offset,
                                         @Field("key") String key,
                                         @Field("type") String type);

    /**
     * Text values arrive as RequestBody parts, so the caller sets each part's content type when it
     * builds them. The image part names itself, and a null image is omitted.
     */
    @Multipart
    @POST("api_ci/admin/edit_adminprofile")
    Call<ResponseBody> adminUpdate(@Part("user_id") RequestBody user_id,
                                   @Part("s") RequestBody s,
                                   @Part("username") RequestBody username,
                                   @Part("email") RequestBody email,
                                   @Part MultipartBody.Part image);

    /**
     * Calls a user_one path instead of an admin one and decodes into UserProfileMainModal from the
     * user package.
     */
    @FormUrlEncoded
    @POST("api_ci/user_one/view_user_info")
    Call<UserProfileMainModal> adminProfile(@Field("user_id") String user_id,
                                            @Field("s") String s);

    /**
     * Sends cat_id along with the new cat_nm and icon, and getProjectCategory sends that same pair
     * without a cat_id. In both calls icon is a plain form String, not a file part.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/edit_projectcat")
    Call<ResponseBody> getProjectCategoryEdit(@Field("user_id") String user_id,
                                              @Field("s") String s,
                                              @Field("cat_id") String cat_id,
                                              @Field("cat_nm") String cat_nm,
                                              @Field("icon") String icon);

    @FormUrlEncoded
    @POST("api_auth.php?type=plan_amount")
    Call<PlanAmountModel> getPlanAmount(@Field("user_id") String user_id,
                                        @Field("s") String s);

    /**
     * type comes before offset and key here, as in getAccessKeyUsedList, while meetingReport puts
     * it last.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=show_allusersactivity")
    Call<UserActivityModel> getUserActiveList(@Field("user_id") String user_id,
                                              @Field("s") String s,
                                              @Field("type") String type,
                                              @Field("offset") String offset,
                                              @Field("key") String key);

    /**
     * old_plan, upgrade_plan and date_of_joining are sent as given. Nothing in this declaration
     * checks that the two plans differ.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/upgrade_plan")
    Call<UpgreatSubuserModel> getSubUserUpgreat(@Field("user_id") String user_id,
                                                @Field("s") String s,
                                                @Field("profile_id") String profile_id,
                                                @Field("old_plan") String old_plan,
                                                @Field("upgrade_plan") String upgrade_plan,
                                                @Field("date_of_joining") String date_of_joining);

    /**
     * This call and the next three amount calls share one shape of user_id, s, key and offset, and
     * differ only in path and response model.
     */
    @FormUrlEncoded
    @POST("api_ci/admin/DisplayUserAmountPay")
    Call<UserAmountPayModel> getUserAmountPay(@Field("user_id") String user_id,
                                              @Field("s") String s,
                                              @Field("key") String key,
                                              @Field("offset") String offset);

    @FormUrlEncoded
    @POST("api_ci/admin/DisplayUserAmountProfit")
    Call<AmountProfitModel> getUserAmountProfit(@Field("user_id") String user_id,
                                                @Field("s") String s,
                                                @Field("key") String key,
                                                @Field("offset") String offset);

    @FormUrlEncoded
    @POST("api_ci/admin/user_tds_amount")
    Call<UserTdsModel> getUserAmountTds(@Field("user_id") String user_id,
                                        @Field("s") String s,
                                        @Field("key") String key,
                                        @Field("offset") String offset);

    @FormUrlEncoded
    @POST("api_ci/admin/DisplayUserFinalamount")
    Call<UserFinalAmountModel> getUserFinalAmount(@Field("user_id") String user_id,
                                                  @Field("s") String s,
                                                  @Field("key") String key,
                                                  @Field("offset") String offset);

    @FormUrlEncoded
    @POST("api_auth.php?type=business_analysis")
    Call<BusinessAnalysisMainModel> businessAnalysis(@Field("user_id") String user_id,
                                                     @Field("s") String s,
                                                     @Field("offset") String offset,
                                                     @Field("key") String key,
                                                     @Field("type") String type);

    @POST("api_auth.php?type=assign_task_user_list")
    Call<UserListModel> getUserList();

    /**
     * Pages with offset and key against type=create_project_category. New categories are posted
     * through getProjectCategory to api_ci instead.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=create_project_category")
    Call<ProjectCategoryMainModal> projectCategory(@Field("user_id") String user_id,
                                                   @Field("s") String s,
                                                   @Field("offset") String offset,
                                                   @Field("key") String key);

    @FormUrlEncoded
    @POST("api_ci/admin/create_projectcat")
    Call<ResponseBody> getProjectCategory(@Field("user_id") String user_id,
                                          @Field("s") String s,
                                          @Field("cat_nm") String cat_nm,
                                          @Field("icon") String icon);

    /**
     * Parts go out in parameter order. bannerImage is one part, and each element of multipleImage
     * becomes a further part that carries its own name. An empty array adds no parts, and a null
     * array or null element is skipped.
     */
    @Multipart
    @POST("api_ci/admin/edit_project")
    Call<ResponseBody> editProject(@Part("user_id") RequestBody user_id,
                                   @Part("project_id") RequestBody project_id,
                                   @Part("project_title") RequestBody project_title,
                                   @Part("project_link") RequestBody project_link,
                                   @Part("project_desc") RequestBody project_desc,
                                   @Part("cat_id") RequestBody cat_id,
                                   @Part("s") RequestBody s,
                                   @Part MultipartBody.Part bannerImage,
                                   @Part MultipartBody.Part[] multipleImage);


    /**
     * Lists projects against type=create_project. A new project is created by createProject, a
     * multipart post to api_ci.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=create_project")
    Call<ProjectMainModal> projectList(@Field("user_id") String user_id,
                                       @Field("s") String s,
                                       @Field("offset") String offset,
                                       @Field("key") String key);

    @FormUrlEncoded
    @POST("api_auth.php?type=project_enquiry_list")
    Call<ProjectEnquiryMainModal> projectEnquiry(@Field("user_id") String user_id,
                                                 @Field("s") String s,
                                                 @Field("offset") String offset,
                                                 @Field("key") String key);

    @FormUrlEncoded
    @POST("api_auth.php?type=sub_user_details")
    Call<SubUserDetailsModel> getSubUserDetailList(@Field("user_id") String user_id,
                                                   @Field("s") String s,
                                                   @Field("key") String key,
                                                   @Field("offset") String offset);

    @FormUrlEncoded
    @POST("api_auth.php?type=deduction_management")
    Call<DeductionMainModal> deductionManagement(@Field("user_id") String user_id,
                                                 @Field("s") String s,
                                                 @Field("offset") String offset,
                                                 @Field("key") String key);

    /**
     * Unlike editProject there is no project_id part. image and multipleimages follow the same
     * null and array rules as bannerImage and multipleImage there.
     */
    @Multipart
    @POST("api_ci/admin/create_project")
    Call<ResponseBody> createProject(@Part("user_id") RequestBody user_id,
                                     @Part("project_title") RequestBody project_title,
                                     @Part("project_link") RequestBody project_link,
                                     @Part("project_desc") RequestBody project_desc,
                                     @Part("cat_id") RequestBody cat_id,
                                     @Part("s") RequestBody s,
                                     @Part MultipartBody.Part image,
                                     @Part MultipartBody.Part[] multipleimages);

    /**
     * type is a body field distinct from the show_state type fixed in the URL.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=show_state")
    Call<StateMainModal> stateList(@Field("user_id") String user_id,
                                   @Field("s") String s,
                                   @Field("offset") String offset,
                                   @Field("key") String key,
                                   @Field("type") String type);

    @FormUrlEncoded
    @POST("api_auth.php?type=show_city")
    Call<CityMainModal> cityList(@Field("user_id") String user_id,
                                 @Field("s") String s,
                                 @Field("offset") String offset,
                                 @Field("key") String key,
                                 @Field("type") String type);

    /**
     * Unlike stateList and cityList, this call and zonalList send no type field.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=show_center")
    Call<CenterMainModal> centerList(@Field("user_id") String user_id,
                                     @Field("s") String s,
                                     @Field("offset") String offset,
                                     @Field("key") String key);

    @FormUrlEncoded
    @POST("api_auth.php?type=show_zonal")
    Call<ZonalMainModal> zonalList(@Field("user_id") String user_id,
                                   @Field("s") String s,
                                   @Field("offset") String offset,
                                   @Field("key") String key);

    /**
     * Each of the three create calls sends one parent id and one name and returns the raw body.
     * addCenter uses city_id, addState uses zonal_id and addCity uses state_id.
     */
    @FormUrlEncoded
    @POST("api_auth.php?type=create_center")
    Call<ResponseBody> addCenter(@Field("user_id") String user_id,
                                 @Field("s") String s,
                                 @Field("city_id") String city_id,
                                 @Field("center_nm") String center_nm);

    @FormUrlEncoded
    @POST("api_auth.php?type=create_state")
    Call<ResponseBody> addState(@Field("user_id") String user_id,
                                @Field("s") String s,
                                @Field("zonal_id") String zonal_id,
                                @Field("state_nm") String state_nm);

    @FormUrlEncoded
    @POST("api_auth.php?type=create_city")
    Call<ResponseBody> addCity(@Field("user_id") String user_id,
                               @Field("s") String s,
                               @Field("state_id") String state_id,
                               @Field("city_nm") String city_nm);
}
