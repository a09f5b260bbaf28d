/*
 * Lists sub-user records in a RecyclerView, with an optional progress footer for paging, and turns
 * each row's popup menu into admin actions on that sub-user. Each action opens a Dialog and stores
 * its views in adapter fields. A private method then reads the logged-in User_Id and APP_TOKEN
 * from AppPreference, checks connectivity through ConnectionDetector and sends a Retrofit call
 * through RetrofitService. The asynchronous WebResponse callbacks write results into those stored
 * views or show an Alerts message, so the fields must still point at the open dialog's views when
 * the reply arrives. Edit and upgrade forms copy their input into string fields on submit, and
 * this adapter, as the spinner's selection listener, sets the new plan code used by the upgrade
 * call.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.sub_user_detailslist_responce.SubUserDetailsDatum;
import com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_amount_responce.SubuserAmountModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_bankdetails_responce.SubuserBankdetailsModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_upgreat_responce.UpgreatSubuserModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.view_sub_user_responce.ViewSubUserModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitApiClient;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.UserPaymentReleaseActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Serves two view types over one list: normal sub-user rows, and a loading footer backed by an
 * empty placeholder datum. It is also the OnItemSelectedListener for the upgrade dialog's plan
 * spinner.
 */
public class SubUserDetailListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements AdapterView.OnItemSelectedListener {

    Context context;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value would make onCreateViewHolder return null.
     */
    private  static final int VIEW_TYPE_LOADING=0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * True between addLoading and removeLoading. While it is set, the last list position is
     * treated as the footer instead of a sub-user row.
     */
    private boolean isLoaderVisible = false;
    /**
     * Backing list for every row, including the placeholder added by addLoading. It is created
     * once in the constructor and changed through add, remove and removeLoading, including the
     * removal in the delete callback.
     */
    private ArrayList<SubUserDetailsDatum> userdata;
    public RetrofitApiClient retrofitApiClient;
    public ConnectionDetector cd;
    private View.OnClickListener onClickListener;
    /**
     * Views of the view-profile dialog. They are reassigned each time viewDialog opens and filled
     * later by viewSubUser's callback.
     */
    private TextView tvUserName,tvUId,tvEmailAddress,tvMobileNumber, tvGender,tvAddress,tvAddressLandmark,tvCity,tvPinCode,tvSponsor,tvDateOfJoining, tvAmount,tvPan, tvPlan;
    private CircleImageView cv_profile;
    /**
     * Inputs of the edit dialog. viewEditSubUser fills them from the server and the submit button
     * reads them back.
     */
    private EditText etUserName,etUId,etEmailAddress,etMobileNumber, etGender,etAddress,etAddressLandmark,etCity,etPinCode,etSponsor,etDateOfJoining, etAmount,etPan, etPlan;
    /**
     * Trimmed copies of the edit inputs, taken on submit. editSubUserApi reads its values from
     * these fields, not from parameters, so they must be set before that call.
     */
    private String strUserName,strUId,strEmailAddress,strMobileNumber,strGender,strAddress,strAddressLandmark,strCity,strPinCode,strSponsor,strDateOfJoining,strAmount,strPan,strPlan;
    /**
     * Shared by the edit, amount, bank-details and upgrade dialogs, so opening one replaces the
     * reference. The edit success callback dismisses whatever dialog this holds when the reply
     * arrives; viewDialog keeps a local dialog instead.
     */
    private Dialog dialog;
    /**
     * Amount dialog views, filled from the first entry of amountSubUser's reply.
     */
    private TextView tvYourPlan,tvTotalAmount,tvPayAmount,tvRemainingAmount;
    /**
     * Bank-details dialog views, filled from the first entry of bankdetailsSubUser's reply.
     */
    private TextView tvAccountNumber, tvIFSCCode,tvBranchAddress,tvBankName,tvAccountHolderName,tvCompanyType;

    /**
     * Upgrade dialog views: the current plan text, the spinner offering the entries of plans, and
     * the editable start-date field.
     */
    private TextView tvSelectYourPlan; private Spinner tvUpgradeYourPlan;private EditText tvDateOfJoining1;

    //upgrade plan
    String[] plans={"Home-Unit","Pro-Unit","Enter-Unit","Corp-Unit","Master-Unit","Grand-Unit","Zonal-Unit"};
    /**
     * strNewPlans is set only by onItemSelected, from the spinner position, which must line up
     * with the order of plans: index 0 Home-Unit gives HOM, index 1 Pro-Unit gives PRO.
     * strOldPlans and strStartDate are read from the dialog on submit, and all three reach
     * upgreateSubUser through these fields.
     */
    String strOldPlans, strNewPlans, strStartDate;

    /**
     * Starts with an empty list; rows arrive through add and addAll. The Retrofit client and the
     * connectivity checker are created once here and reused by every API method below.
     */
    public SubUserDetailListAdapter(Context context, View.OnClickListener onClickListener) {
        this.context=context;
        this.userdata=new ArrayList<>();
        this.onClickListener=onClickListener;
        cd=new ConnectionDetector(context);
        retrofitApiClient= RetrofitService.getRetrofit();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new SubUserDetailListAdapter.FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            case VIEW_TYPE_NORMAL:
                return new SubUserDetailListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_user_details_list,parent,false));
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Delegates binding to the holder, so each holder type decides what a position shows.
        holder.onBind(position);

    }

    @Override
    public int getItemViewType(int position) {
        // Example: with five entries and the loader shown, position 4 (the placeholder) gets
        // VIEW_TYPE_LOADING and positions 0 to 3 get VIEW_TYPE_NORMAL. This relies on the
        // placeholder being last, so removeLoading must run before the next page is appended.
        // Otherwise the placeholder stays mid-list and the final real item is drawn as a footer.
        if(isLoaderVisible){
            return position==userdata.size()-1?VIEW_TYPE_LOADING:VIEW_TYPE_NORMAL;
        }else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the loading placeholder, because it sits in userdata like a real row.
        return userdata==null?0:userdata.size();
    }

    /**
     * Holder for a normal sub-user row. It finds its text views once and rebinds them for each
     * position.
     */
    public class ViewHolder extends BaseViewHolder{

        TextView txt_sub_user_detail_list_name,txt_sub_user_detail_list_id,txt_sub_user_detail_list_email,txt_sub_user_detail_list_mobile,
        txt_sub_user_detail_list_cname,txt_sub_user_detail_list_plan,txt_sub_user_detail_list_sponser;
        ImageView iv_sub_userdetail_menu;

        ViewHolder(View itemView) {
            super(itemView);
            txt_sub_user_detail_list_name=itemView.findViewById(R.id.txt_sub_user_detail_list_name);
            txt_sub_user_detail_list_id=itemView.findViewById(R.id.txt_sub_user_detail_list_id);
            txt_sub_user_detail_list_email=itemView.findViewById(R.id.txt_sub_user_detail_list_email);
            txt_sub_user_detail_list_mobile=itemView.findViewById(R.id.txt_sub_user_detail_list_mobile);
            txt_sub_user_detail_list_cname=itemView.findViewById(R.id.txt_sub_user_detail_list_cname);
            txt_sub_user_detail_list_plan=itemView.findViewById(R.id.txt_sub_user_detail_list_plan);
            txt_sub_user_detail_list_sponser=itemView.findViewById(R.id.txt_sub_user_detail_list_sponser);
            iv_sub_userdetail_menu=itemView.findViewById(R.id.iv_userdetail_menu);


        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // The menu listener below closes over this item and this position, so the actions use
            // the values from the most recent bind.
            SubUserDetailsDatum item=userdata.get(position);
            txt_sub_user_detail_list_id.setText(item.getUId());
            txt_sub_user_detail_list_cname.setText(item.getCenterNm());
            txt_sub_user_detail_list_email.setText(item.getEmail());
            txt_sub_user_detail_list_name.setText(item.getUsername());
            txt_sub_user_detail_list_mobile.setText(item.getMobileNumber());
            txt_sub_user_detail_list_plan.setText(item.getPlan());

            // The sponsor column shows the item's parent data string.
            txt_sub_user_detail_list_sponser.setText(item.getParentData());
            // Colours the plan code: PRO green, HOM red, ENT orange_d and COR blue; anything else,
            // such as MAS, is black. getPlan() is dereferenced directly, so every bound row needs
            // a non-null plan.
            if (item.getPlan().equals("PRO")){
                txt_sub_user_detail_list_plan.setTextColor(context.getResources().getColor(R.color.green));
            }else if(item.getPlan().equals("HOM")){
                txt_sub_user_detail_list_plan.setTextColor(context.getResources().getColor(R.color.red));
            }else if(item.getPlan().equals("ENT")){
                txt_sub_user_detail_list_plan.setTextColor(context.getResources().getColor(R.color.orange_d));
            }else if(item.getPlan().equals("COR")){
                txt_sub_user_detail_list_plan.setTextColor(context.getResources().getColor(R.color.blue));
            }else {
                txt_sub_user_detail_list_plan.setTextColor(context.getResources().getColor(R.color.black));
            }


            // A fresh listener is set on every bind, replacing the one left from the holder's
            // previous position.
            iv_sub_userdetail_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is built anew on each tap and anchored to the row's menu icon.
                    PopupMenu popupMenu = new PopupMenu(context, iv_sub_userdetail_menu);
                    popupMenu.inflate(R.menu.user_details_menu);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {

                            // Show, edit, amount, bank details and upgrade open dialogs for this
                            // position. Delete first asks for confirmation, keyed by the user id.
                            // Payment starts UserPaymentReleaseActivity.
                            switch (menuItem.getItemId()) {
                                case R.id.userdetails_list_show:
                                    viewDialog(position);
                                    break;
                                case R.id.userdetails_list_delete:
                                    delete(item.getUserId());

                                    break;
                                case R.id.userdetails_list_upgrade_amount:
                                    Alerts.show(context, "upgrade " + item.getUserId());
                                    upgreatePlanDialog(position);
                                    break;
                                case R.id.userdetails_list_payment:
                                    Intent intent=new Intent(context, UserPaymentReleaseActivity.class);
                                    // The payment screen receives the sub-user's id under the
                                    // PROFILE_ID extra.
                                    intent.putExtra("PROFILE_ID",item.getUserId());
                                    context.startActivity(intent);
                                    break;
                                case R.id.userdetails_list_edit:
                                    editDialog(position);
                                    break;
                                case R.id.userdetails_list_update_amount:
                                    Alerts.show(context, "update amount " + item.getUserId());
                                    amountDialog(position);
                                    break;
                                case R.id.userdetails_list_bank_details:
                                    Alerts.show(context, "bank detail " + item.getUserId());
                                    bankdetailsDialog(position);
                                    break;
                            }
                            // Returning false reports the menu click as not consumed by this
                            // listener.
                            return false;
                        }
                    });
                    popupMenu.show();
                }
            });
        }

        @Override
        protected void clear() {

        }
    }
    /**
     * Holder for the loading footer row. It reads nothing from the placeholder datum and only
     * holds the progress bar.
     */
    public class FooterHolder extends BaseViewHolder{
        ProgressBar mProgressBar;

        FooterHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);

        }

        @Override
        protected void clear() {

        }
    }
    /**
     * Appends the item and notifies a single insertion at the new last index. For example, with
     * three rows the item lands at index 3 and index 3 is notified.
     */
    public void add(SubUserDetailsDatum response) {
        userdata.add(response);
        notifyItemInserted(userdata.size() - 1);
    }

    /**
     * Items are added one at a time, so each one gets its own insert notification.
     */
    public void addAll(List<SubUserDetailsDatum> results) {
        for (SubUserDetailsDatum result : results) {
            add(result);
        }
    }

    /**
     * Finds the item with indexOf, which compares by equals. If it is absent (-1), nothing is
     * removed or notified.
     */
    private void remove(SubUserDetailsDatum postItem) {
        int position = userdata.indexOf(postItem);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The flag is set before adding, so when the new last position is bound, getItemViewType
     * already reports it as the footer. The empty datum exists only to occupy that position.
     */
    public void addLoading() {
        isLoaderVisible = true;
       add(new SubUserDetailsDatum());
    }

    /**
     * Clears the flag first, then drops the last entry on the assumption that it is the
     * placeholder from addLoading. On an empty list the position is -1 and nothing happens.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        int position = userdata.size() - 1;
        if (position > -1 && getItem(position) != null) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }
    /**
     * Removes from the front one entry at a time, notifying each removal. getItemCount shrinks
     * each pass, so the loop ends at zero. isLoaderVisible is left as it was.
     */
    public void clear() {
        while (getItemCount() > 0) {
           remove(getItem(0));
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside the list.
     */
    SubUserDetailsDatum getItem(int position) {
        return userdata.get(position);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Maps spinner positions to the plan codes sent by the upgrade call, in the same order as
        // plans: 0 HOM, 1 PRO, 2 ENT, 3 COR, 4 MAS, 5 GRA, 6 ZON. Any other position leaves
        // strNewPlans unchanged.
        if (position == 0){
            strNewPlans = "HOM";
        }else if (position == 1){
            strNewPlans = "PRO";
        }else if (position == 2){
            strNewPlans = "ENT";
        }else if (position == 3){
            strNewPlans = "COR";
        }else if (position == 4){
            strNewPlans = "MAS";
        }else if (position == 5){
            strNewPlans = "GRA";
        }else if (position == 6){
            strNewPlans = "ZON";
        } }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    //-----------  subUser View Dialog  -------------
    public void viewDialog(int position) {
        // The dialog is local here, but its views go into adapter fields so that viewSubUser's
        // callback can fill them later.
        final Dialog dialog = new Dialog(context, R.style.Widget_AppCompat_ActionBar);
        dialog.setContentView(R.layout.dialog_view_subuser);
        dialog.setTitle("View Profile");

         tvUserName=dialog.findViewById(R.id.tvUserName);
         tvUId=dialog.findViewById(R.id.tvUId);
         tvEmailAddress=dialog.findViewById(R.id.tvEmailAddress);
         tvMobileNumber=dialog.findViewById(R.id.tvMobileNumber);
         tvGender=dialog.findViewById(R.id.tvGender);
         tvAddress=dialog.findViewById(R.id.tvAddress);
         tvAddressLandmark=dialog.findViewById(R.id.tvAddressLandmark);
         tvCity=dialog.findViewById(R.id.tvCity);
         tvPinCode=dialog.findViewById(R.id.tvPinCode);
         tvSponsor=dialog.findViewById(R.id.tvSponsor);
         tvDateOfJoining=dialog.findViewById(R.id.tvDateOfJoining);
         tvAmount=dialog.findViewById(R.id.tvAmount);

         tvPan=dialog.findViewById(R.id.tvPan);
         tvPlan=dialog.findViewById(R.id.tvPlan);
         cv_profile=dialog.findViewById(R.id.cv_profile);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

         // The request starts before show(). The views already exist once setContentView has run,
         // so even a fast reply has targets to write into.
         viewSubUser(userdata.get(position).getUserId());

        dialog.show();
    }

    private void viewSubUser(String userIds) {

        // USER_ID and APP_TOKEN identify the logged-in admin for the call; userIds is the id of
        // the row being viewed.
        String USER_ID = AppPreference.getStringPreference(context, "User_Id");
        String APP_TOKEN = AppPreference.getStringPreference(context, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            RetrofitService.getViewSubUserModel(new Dialog(context),retrofitApiClient.getViewSubUserModel(USER_ID, APP_TOKEN, userIds), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    ViewSubUserModel responce=(ViewSubUserModel)result.body();
                    // Only api_status "200" fills the dialog; any other status shows the server's
                    // api_text instead.
                    if (responce.getApiStatus().equals("200")) {


                        // A non-null list is then read at index 0, so the server must send at
                        // least one entry.
                        if (responce.getUserData()!=null) {
                             tvUserName.setText(responce.getUserData().get(0).getUsername());
                             tvUId.setText(responce.getUserData().get(0).getUId());
                             tvEmailAddress.setText(responce.getUserData().get(0).getEmail());
                             tvMobileNumber.setText(responce.getUserData().get(0).getMobileNumber());

                             tvGender.setText(responce.getUserData().get(0).getGender());
                             tvAddress.setText(responce.getUserData().get(0).getAddress());
                             tvAddressLandmark.setText(responce.getUserData().get(0).getAddressLandmark());
                             tvAddressLandmark.setText(responce.getUserData().get(0).getAddressLandmark());
                             tvCity.setText(responce.getUserData().get(0).getCity());
                             tvPinCode.setText(responce.getUserData().get(0).getPinCode());
                             tvSponsor.setText(responce.getUserData().get(0).getSponsor());
                             tvDateOfJoining.setText(responce.getUserData().get(0).getJoiningDate());
                             tvAmount.setText(responce.getUserData().get(0).getPayAmount());

                             tvPan.setText(responce.getUserData().get(0).getPanNumber());
                             tvPlan.setText(responce.getUserData().get(0).getPlan());
                            // Glide shows the profile drawable while the image loads and also when
                            // the URL fails to load.
                            Glide.with(context).load(responce.getUserData().get(0).getImgUrl()).error(R.drawable.profile).placeholder(R.drawable.profile).into(cv_profile);


                        }else {
                            Alerts.show(context, "No Data");
                        }
                    } else {
                        Alerts.show(context, responce.getApiText());

                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(context, error);

                }
            });
        } else {

            // When offline, no request is sent and ConnectionDetector shows its own notice.
            cd.show(context);
        }
    }


//SubUser Delete

    private void delete(String userId) {
        // Confirmation step: only YES calls deleteSubUserApi with the captured user id; NO just
        // closes the alert.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Delete");
        alertDialog.setMessage("Are you sure want to Delete ?");
        alertDialog.setPositiveButton("YES", (dialogInterface, i) ->

                deleteSubUserApi(userId));

        alertDialog.setNegativeButton("NO", null);

        AlertDialog mAlertDialog = alertDialog.create();
        mAlertDialog.show();
    }

    private void deleteSubUserApi(String userid) {

        String USER_ID = AppPreference.getStringPreference(context, "User_Id");
        String APP_TOKEN = AppPreference.getStringPreference(context, "APP_TOKEN");

        if (cd.isNetworkAvailable()) {
            // This call returns a raw ResponseBody that is parsed by hand as JSON, not mapped to a
            // model class like the view calls.
            RetrofitService.getResponse(new Dialog(context), retrofitApiClient.getSubUserDelete(USER_ID, APP_TOKEN, userid), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    ResponseBody responseBody = (ResponseBody) result.body();
                    try {

                        // string() consumes the body, so it is read exactly once. Read and parse
                        // failures are only printed, and no alert is shown.
                        JSONObject object = new JSONObject(responseBody.string());
                        // getString throws JSONException when api_status or api_text is missing,
                        // which also skips every alert.
                        String api_status = object.getString("api_status");
                        String api_text = object.getString("api_text");
                        if (api_status.equals("200")) {
                            // The deleted sub-user's row leaves this adapter's list.
                            Alerts.show(context, object.getString("message"));
                            // Removes the first row whose user id matches. The break is required:
                            // continuing the for-each after removing from the ArrayList would
                            // throw ConcurrentModificationException.
                            for (SubUserDetailsDatum user : userdata) {
                                if (userid.equals(user.getUserId())) {
                                    remove(user);
                                    break;
                                }
                            }

                        } else if (api_status.equals("400")) {
                            // A "400" reply carries its message in errors.error_text; any other
                            // status shows nothing.
                            JSONObject errors = object.getJSONObject("errors");
                            String error_text = errors.getString("error_text");
                            Alerts.show(context, error_text);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(context, error);

                }
            });
        } else {

            cd.show(context);
        }
    }

//--------------------   SubUserEdit Dialog  ------------
public void editDialog(int position) {
    // The dialog goes into the shared field so that editSubUserApi's success callback can dismiss
    // it.
    dialog = new Dialog(context, R.style.Widget_AppCompat_ActionBar);
    dialog.setContentView(R.layout.dialog_edit_subuser);
    dialog.setTitle("View Profile");

    etUserName=dialog.findViewById(R.id.etUserName);
    etUId=dialog.findViewById(R.id.etUId);
    etEmailAddress=dialog.findViewById(R.id.etEmailAddress);
    etMobileNumber=dialog.findViewById(R.id.etMobileNumber);
    etGender=dialog.findViewById(R.id.etGender);
    etAddress=dialog.findViewById(R.id.etAddress);
    etAddressLandmark=dialog.findViewById(R.id.etAddressLandmark);
    etCity=dialog.findViewById(R.id.etCity);
    etPinCode=dialog.findViewById(R.id.etPinCode);
    etSponsor=dialog.findViewById(R.id.etSponsor);
    etDateOfJoining=dialog.findViewById(R.id.etDateOfJoining);
    etAmount=dialog.findViewById(R.id.etAmount);

    etPan=dialog.findViewById(R.id.etPan);
    etPlan=dialog.findViewById(R.id.etPlan);
    cv_profile=dialog.findViewById(R.id.cv_profile);

    ImageView iv_close = dialog.findViewById(R.id.iv_close);
    iv_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    });

    Button btn_submit=dialog.findViewById(R.id.btn_submit);
    btn_submit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every input is copied into its str field before the check, because editSubUserApi
            // takes its values from those fields.
            strUserName=etUserName.getText().toString().trim();
            strUId=etUId.getText().toString().trim();
            strEmailAddress=etEmailAddress.getText().toString().trim();
            strMobileNumber=etMobileNumber.getText().toString().trim();
            strGender=etGender.getText().toString().trim();
            strAddress=etAddress.getText().toString().trim();
            strAddressLandmark=etAddressLandmark.getText().toString().trim();
            strCity=etCity.getText().toString().trim();
            strPinCode=etPinCode.getText().toString().trim();
            strSponsor=etSponsor.getText().toString().trim();
            strDateOfJoining=etDateOfJoining.getText().toString().trim();
            strAmount=etAmount.getText().toString().trim();
            strPan=etPan.getText().toString().trim();
            strPlan=etPlan.getText().toString().trim();


            // All fourteen inputs must be non-empty. strUId and strPlan take part only in this
            // check; the request sends the other twelve.
            if (strUserName.isEmpty() ||strUId.isEmpty() ||strEmailAddress.isEmpty() ||strMobileNumber.isEmpty() ||
                    strAddress.isEmpty() ||strAddressLandmark.isEmpty() ||strGender.isEmpty() ||strCity.isEmpty() ||
                    strPinCode.isEmpty() ||strSponsor.isEmpty() ||strDateOfJoining.isEmpty() ||strAmount.isEmpty() ||
                    strPan.isEmpty() ||strPlan.isEmpty()){
                Alerts.show(context,"Fill All Fields");
            }else {

               // The row's user id, not the edited UId text, identifies which sub-user is updated.
               editSubUserApi(userdata.get(position).getUserId());
            }

        }
    });
    // Prefills the form from the server, so the admin edits the current stored values.
    viewEditSubUser(userdata.get(position).getUserId());

    dialog.show();
}

    /**
     * Same request and status checks as viewSubUser, but the reply goes into the edit dialog's
     * EditTexts instead of the view dialog's TextViews.
     */
    private void viewEditSubUser(String userIds) {

        String USER_ID = AppPreference.getStringPreference(context, "User_Id");
        String APP_TOKEN = AppPreference.getStringPreference(context, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            RetrofitService.getViewSubUserModel(new Dialog(context),retrofitApiClient.getViewSubUserModel(USER_ID, APP_TOKEN, userIds), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    ViewSubUserModel responce=(ViewSubUserModel)result.body();
                    if (responce.getApiStatus().equals("200")) {


                        if (responce.getUserData()!=null) {
                            etUserName.setText(responce.getUserData().get(0).getUsername());
                            etUId.setText(responce.getUserData().get(0).getUId());
                            etEmailAddress.setText(responce.getUserData().get(0).getEmail());
                            etMobileNumber.setText(responce.getUserData().get(0).getMobileNumber());

                            etGender.setText(responce.getUserData().get(0).getGender());
                            etAddress.setText(responce.getUserData().get(0).getAddress());
                            etAddressLandmark.setText(responce.getUserData().get(0).getAddressLandmark());
                            etAddressLandmark.setText(responce.getUserData().get(0).getAddressLandmark());
                            etCity.setText(responce.getUserData().get(0).getCity());
                            etPinCode.setText(responce.getUserData().get(0).getPinCode());
                            etSponsor.setText(responce.getUserData().get(0).getSponsor());
                            etDateOfJoining.setText(responce.getUserData().get(0).getJoiningDate());
                            etAmount.setText(responce.getUserData().get(0).getPayAmount());

                            etPan.setText(responce.getUserData().get(0).getPanNumber());
                            etPlan.setText(responce.getUserData().get(0).getPlan());
                            Glide.with(context).load(responce.getUserData().get(0).getImgUrl()).error(R.drawable.profile).placeholder(R.drawable.profile).into(cv_profile);


                        }else {
                            Alerts.show(context, "No Data");
                        }
                    } else {
                        Alerts.show(context, responce.getApiText());

                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(context, error);

                }
            });
        } else {

            cd.show(context);
        }
    }

    private void editSubUserApi(String userId) {

        String USER_ID = AppPreference.getStringPreference(context, "User_Id");
        String APP_TOKEN = AppPreference.getStringPreference(context, "APP_TOKEN");

        if (cd.isNetworkAvailable()) {
            // The argument order must match the RetrofitApiClient method: pan comes before gender,
            // and amount before joining date.
            RetrofitService.getResponse(new Dialog(context), retrofitApiClient.getSubUserEdit(USER_ID, APP_TOKEN,userId, strUserName,strEmailAddress,strMobileNumber,strPan,
                    strGender,strAddress,strAddressLandmark,strCity,strPinCode,strSponsor,strAmount,strDateOfJoining), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    ResponseBody responseBody = (ResponseBody) result.body();
                    try {

                        JSONObject object = new JSONObject(responseBody.string());
                        String api_status = object.getString("api_status");
                        String api_text = object.getString("api_text");
                        if (api_status.equals("200")) {
                            Alerts.show(context, object.getString("message"));
                            // Dismisses whatever the shared dialog field holds when the reply
                            // arrives. That is the edit dialog unless another dialog was opened in
                            // the meantime.
                            dialog.dismiss();
                        } else if (api_status.equals("400")) {
                            JSONObject errors = object.getJSONObject("errors");
                            String error_text = errors.getString("error_text");
                            Alerts.show(context, error_text);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(context, error);

                }
            });
        } else {

            cd.show(context);
        }
    }

//------------------------------- SubUserPlanAmount Dialog  ---------------
public void amountDialog(int position) {
    // Read-only summary of the sub-user's plan and payment figures, filled by amountSubUser once
    // its reply arrives.
    dialog = new Dialog(context, R.style.Widget_AppCompat_ActionBar);
    dialog.setContentView(R.layout.dialog_amount_subuser);
    dialog.setTitle("View Profile");

    tvYourPlan=dialog.findViewById(R.id.tvYourPlan);
    tvTotalAmount=dialog.findViewById(R.id.tvTotalAmount);
    tvPayAmount=dialog.findViewById(R.id.tvPayAmount);
    tvRemainingAmount=dialog.findViewById(R.id.tvRemainingAmount);
    ImageView iv_close = dialog.findViewById(R.id.iv_close);
    iv_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    });

    amountSubUser(userdata.get(position).getUserId());
    dialog.show();
}

    private void amountSubUser(String userIds) {

        String USER_ID = AppPreference.getStringPreference(context, "User_Id");
        String APP_TOKEN = AppPreference.getStringPreference(context, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            RetrofitService.getSubUserAmount(new Dialog(context),retrofitApiClient.getSubUserAmount(USER_ID, APP_TOKEN, userIds), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    SubuserAmountModel responce=(SubuserAmountModel)result.body();
                    if (responce.getApiStatus().equals("200")) {


                        // Shows the first entry's plan name, total, paid and remaining amounts as
                        // the server sends them, with no arithmetic done here.
                        if (responce.getUserAmount()!=null) {
                            tvYourPlan.setText(responce.getUserAmount().get(0).getPlanName());
                            tvTotalAmount.setText(responce.getUserAmount().get(0).getTotalAmout());
                            tvPayAmount.setText(responce.getUserAmount().get(0).getPayAmount());
                            tvRemainingAmount.setText(responce.getUserAmount().get(0).getRemainingAmount());

                            }else {
                            Alerts.show(context, "No Data");
                        }
                    } else {
                        Alerts.show(context, responce.getApiText());

                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(context, error);

                }
            });
        } else {

            cd.show(context);
        }
    }

//-----------------------------SubUser SubUserBankdetails Dialog  -------------
public void bankdetailsDialog(int position) {
    // Read-only bank-details dialog for the row's user id, filled by bankdetailsSubUser.
    dialog = new Dialog(context, R.style.Widget_AppCompat_ActionBar);
    dialog.setContentView(R.layout.dialog_bankdetails_subuser);
    dialog.setTitle("View Profile");

    tvAccountNumber=dialog.findViewById(R.id.tvAccountNumber);
    tvIFSCCode=dialog.findViewById(R.id.tvIFSCCode);
    tvBranchAddress=dialog.findViewById(R.id.tvBranchAddress);
    tvBankName=dialog.findViewById(R.id.tvBankName);
    tvAccountHolderName=dialog.findViewById(R.id.tvAccountHolderName);
    tvCompanyType=dialog.findViewById(R.id.tvCompanyType);

    ImageView iv_close = dialog.findViewById(R.id.iv_close);
    iv_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    });
    bankdetailsSubUser(userdata.get(position).getUserId());
    dialog.show();
}

    private void bankdetailsSubUser(String userIds) {

        String USER_ID = AppPreference.getStringPreference(context, "User_Id");
        String APP_TOKEN = AppPreference.getStringPreference(context, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            RetrofitService.getSubUserBankDetails(new Dialog(context),retrofitApiClient.getSubUserBankDetails(USER_ID,APP_TOKEN,userIds),new WebResponse(){
                @Override
                public void onResponseSuccess(Response<?> result){
                    SubuserBankdetailsModel responce=(SubuserBankdetailsModel) result.body();
                    // Unlike the other calls, a non-"200" reply here shows errors.error_text, and
                    // only when errors is present; otherwise nothing is shown.
                    if (responce.getApiStatus().equals("200")) {
                        if (responce.getUserbankDetails()!=null) {

                            tvAccountNumber.setText(responce.getUserbankDetails().get(0).getAccountNumber());
                            tvIFSCCode.setText(responce.getUserbankDetails().get(0).getIfscCode());
                            tvBranchAddress.setText(responce.getUserbankDetails().get(0).getBranchAddress());
                            tvBankName.setText(responce.getUserbankDetails().get(0).getBankName());
                            tvAccountHolderName.setText(responce.getUserbankDetails().get(0).getAccountHolderName());
                            tvCompanyType.setText(responce.getUserbankDetails().get(0).getCompanyType());

                        }
                        else {
                            Alerts.show(context, "No Data");
                        }
                    }
                    else if (responce.getErrors() != null) {
                        Alerts.show(context, responce.getErrors().getErrorText());
                    }

                }
            @Override
            public void onResponseFailed(String error){
                Alerts.show(context,error);
            }
            });
        }
        else {
            cd.show(context);
        }
    }

//------------------------------subUser UpgreatePlan Dialog  ---------------------
public void upgreatePlanDialog(int position) {
     // Shows the row's current plan and agreement date next to a spinner of new plans. This
     // adapter receives the spinner's selections.
     dialog = new Dialog(context, R.style.Widget_AppCompat_ActionBar);
    dialog.setContentView(R.layout.dialog_upgreate_plan_subuser);


    tvSelectYourPlan=dialog.findViewById(R.id.tvSelectYourPlan);
    tvUpgradeYourPlan=dialog.findViewById(R.id.tvUpgradeYourPlan);
    tvDateOfJoining1=dialog.findViewById(R.id.tvDateOfJoining1);

    ImageView iv_close = dialog.findViewById(R.id.iv_close);
    iv_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    });

    // The old plan and start date come from the list item, not from a server fetch. The start date
    // is an EditText, so it can be changed before submitting.
    tvSelectYourPlan.setText(userdata.get(position).getPlan());
    tvDateOfJoining1.setText(userdata.get(position).getAgreementDate());
    // Registering this adapter means each spinner choice lands in strNewPlans through
    // onItemSelected.
    tvUpgradeYourPlan.setOnItemSelectedListener(this);
    //Creating the ArrayAdapter instance having the plan list
    ArrayAdapter aa = new ArrayAdapter(context,android.R.layout.simple_spinner_item,plans);
    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    //Setting the ArrayAdapter data on the Spinner
    tvUpgradeYourPlan.setAdapter(aa);

    Button btnUpgreateSubmit=dialog.findViewById(R.id.btnUpgreateSubmit);
    btnUpgreateSubmit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Old plan and start date are read at click time; the new plan is whatever strNewPlans
            // holds from the last spinner selection.
            strOldPlans=tvSelectYourPlan.getText().toString();

            strStartDate = tvDateOfJoining1.getText().toString();

            // All three values must be non-empty before the request is sent; otherwise an alert
            // asks for every field.
            if(strStartDate.isEmpty() || strOldPlans.isEmpty() || strNewPlans.isEmpty()){
                Alerts.show(context,"All Fields are requerd...");
            }
            else {
                // Uses the position captured when the dialog opened to pick the row's user id.
                upgreateSubUser(userdata.get(position).getUserId());
            }
        }
    });

    dialog.show();
}

//----- subUser upgreatePlan Api
    private void upgreateSubUser(String userIds) {

        // Sends the old plan, the new plan code and the start date from the fields set on submit,
        // together with the admin's id and token.
        String USER_ID = AppPreference.getStringPreference(context, "User_Id");
        String APP_TOKEN = AppPreference.getStringPreference(context, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            RetrofitService.getSubUserUpgreat(new Dialog(context),retrofitApiClient.getSubUserUpgreat(USER_ID,APP_TOKEN,userIds,strOldPlans,strNewPlans,strStartDate),new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    UpgreatSubuserModel responce = (UpgreatSubuserModel) result.body();
                    // Success and failure both show the server's api_text, and the dialog stays
                    // open either way.
                    if (responce.getApiStatus().equals("200")) {

                        Alerts.show(context, responce.getApiText());

                    } else {
                        Alerts.show(context, responce.getApiText());

                    }

                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(context, error);

                }
            });
        } else

        {

            // When offline, no upgrade request is sent and ConnectionDetector shows its notice.
            cd.show(context);
        }
    }
}
