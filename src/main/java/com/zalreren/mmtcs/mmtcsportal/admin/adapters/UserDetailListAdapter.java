/*
 * Shows a pageable list of sub-user records in a RecyclerView and runs a per-row popup menu whose
 * actions open dialogs backed by server calls. Rows come from the userdata list. addLoading and
 * removeLoading put a placeholder at the end while more pages load, and getItemViewType draws the
 * last slot as a progress footer while isLoaderVisible is set. Each menu action starts an
 * asynchronous request through RetrofitService, and the WebResponse callbacks later write into the
 * view fields and the dialog field held on the adapter. Every request reads the "User_Id" and
 * "APP_TOKEN" preferences first and only runs when ConnectionDetector reports a network. The
 * upgrade dialog's spinner reports back to this adapter, which stores the chosen plan code in
 * strNewPlans for the submit step.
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
import com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_amount_responce.SubuserAmountModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_bankdetails_responce.SubuserBankdetailsModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.subuser_upgreat_responce.UpgreatSubuserModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.user_detailslist_responce.UserDetailsDatum;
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
 * Besides adapting rows, the adapter is the selection listener for the upgrade dialog's spinner,
 * so the spinner's choice lands in adapter fields that the submit handler reads later.
 */
public class UserDetailListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements AdapterView.OnItemSelectedListener {
    /**
     * View type for real user rows; getItemViewType returns this value for every position except
     * the trailing loader slot.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * View type for the progress footer; onCreateViewHolder inflates raw_loader for it.
     */
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * Set by addLoading and cleared by removeLoading; while true, the last list position is drawn
     * as the footer instead of a user row.
     */
    private boolean isLoaderVisible = false;
    /**
     * Backing list for the rows; the empty placeholder added by addLoading sits in this same list,
     * so getItemCount includes it.
     */
    private ArrayList<UserDetailsDatum> userdata;
    /**
     * Used to inflate dialogs, show Alerts messages, read preferences and resources, and start the
     * payment activity.
     */
    Context context;
    public ConnectionDetector cd;
    public RetrofitApiClient retrofitApiClient;
    /**
     * Holds the most recently opened edit, amount, bank-details or upgrade dialog; each opener
     * overwrites it, and the network callbacks dismiss whatever it points to when their response
     * arrives.
     */
    private Dialog dialog;
    /**
     * View references inside the current dialog; every opener reassigns them, and the asynchronous
     * callbacks write into whichever views were assigned last.
     */
    private TextView tvUserName, tvUId, tvEmailAddress, tvMobileNumber, tvGender, tvAddress, tvAddressLandmark, tvCity, tvPinCode,
            tvSponsor, tvDateOfJoining, tvAmount, tvPan, tvPlan, tvTotalAmount, tvPayAmount, tvRemainingAmount, tvYourPlan, tvAccountHolderName,
            tvAccountNumber, tvIFSCCode, tvBranchAddress, tvBankName, tvCompanyType;

    /**
     * Input fields of the edit dialog; tvDateOfJoining1 is the start-date input of the upgrade
     * dialog, even though it is declared with these.
     */
    private EditText etUserName, etUId, etEmailAddress, etMobileNumber, etGender, etAddress, etAddressLandmark,
            etCity, etPinCode, etSponsor, etDateOfJoining, etAmount, etPan, etPlan, tvDateOfJoining1;

    private CircleImageView cv_profile;
    /**
     * Trimmed edit-form values captured on submit; editSubUserApi reads them as request parameters
     * instead of taking arguments.
     */
    private String strUserName, strUId, strEmailAddress, strMobileNumber, strGender, strAddress, strAddressLandmark,
            strCity, strPinCode, strSponsor, strDateOfJoining, strAmount, strPan, strPlan;
    private TextView tvSelectYourPlan;
    private Spinner tvUpgradeYourPlan;
    /**
     * Spinner labels in display order; the index order must stay aligned with onItemSelected,
     * where index 0 ("Home-Unit") becomes "HOM" and index 6 becomes "ZON".
     */
    String[] plans = {"Home-Unit", "Pro-Unit", "Enter-Unit", "Corp-Unit", "Master-Unit", "Grand-Unit", "Zonal-Unit"};
    /**
     * strOldPlans and strStartDate are captured on upgrade submit, strNewPlans comes from the
     * spinner callback, and upgreateSubUser sends all three.
     */
    String strOldPlans, strNewPlans, strStartDate;

    /**
     * Starts with an empty list and builds one connectivity checker and one API client that every
     * later request reuses.
     */
    public UserDetailListAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();
        cd = new ConnectionDetector(context);
        retrofitApiClient = RetrofitService.getRetrofit();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picks the layout from the value getItemViewType returned for that position.
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.raw_loader, parent, false));
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_user_details_list, parent, false));
            default:
                // getItemViewType only ever returns the two values above, so this branch is not
                // reached through this adapter.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder reads its own record from userdata by position, so binding needs nothing
        // beyond the index.
        holder.onBind(position);

    }

    @Override
    public int getItemViewType(int position) {
        // With the loader on, only the final index is the footer; for example, with 5 entries,
        // position 4 gives VIEW_TYPE_LOADING and positions 0 to 3 give VIEW_TYPE_NORMAL.
        if (isLoaderVisible) {
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the placeholder too while it is present.
        return userdata == null ? 0 : userdata.size();
    }

    public void add(UserDetailsDatum e) {
        userdata.add(e);
        // Notifies only the new last index, so the rows already shown are not rebound.
        notifyItemInserted(userdata.size() - 1);
    }

    public void addAll(List<UserDetailsDatum> result) {
        // Adds one element at a time, which sends one insert notification per element; a page of
        // 10 sends 10 notifications.
        for (UserDetailsDatum subUser : result) {
            add(subUser);
        }
    }

    private void remove(UserDetailsDatum postItems) {
        // indexOf finds the first entry equal to the argument; when there is none it returns -1,
        // and the list and the view are left unchanged.
        int position = userdata.indexOf(postItems);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        // The flag is set before the insert, so when the new last slot is bound it is already
        // typed as the footer.
        isLoaderVisible = true;
        // An empty record fills the footer slot; the FooterHolder never reads it.
        add(new UserDetailsDatum());
    }

    public void removeLoading() {
        // The flag is cleared first, then whatever entry is last is removed; the null check skips
        // a null last element, and an empty list is left alone.
        isLoaderVisible = false;
        int position = userdata.size() - 1;
        if (position > -1 && getItem(position) != null) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removes the head entry repeatedly, one removal notification each, until the count
        // reaches zero.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Returns the entry at the given index directly; ArrayList throws for an index outside 0 to
     * size minus 1.
     */
    UserDetailsDatum getItem(int position) {
        return userdata.get(position);
    }

    /**
     * Row for one user record, showing its identity fields and plan, plus a menu icon that opens
     * the per-user actions.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView txt_user_detail_list_name, txt_user_detail_list_id, txt_user_detail_list_email,
                txt_user_detail_list_mobile, txt_user_detail_list_cname, txt_user_detail_list_plan;
        ImageView iv_userdetail_menu;

        ViewHolder(View itemView) {
            super(itemView);
            txt_user_detail_list_name = itemView.findViewById(R.id.txt_user_detail_list_name);
            txt_user_detail_list_id = itemView.findViewById(R.id.txt_user_detail_list_id);
            txt_user_detail_list_email = itemView.findViewById(R.id.txt_user_detail_list_email);
            txt_user_detail_list_mobile = itemView.findViewById(R.id.txt_user_detail_list_mobile);
            txt_user_detail_list_cname = itemView.findViewById(R.id.txt_user_detail_list_cname);
            txt_user_detail_list_plan = itemView.findViewById(R.id.txt_user_detail_list_plan);
            iv_userdetail_menu = itemView.findViewById(R.id.iv_userdetail_menu);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Captured as final so the menu callbacks below act on this bound record.
            final UserDetailsDatum item = userdata.get(position);
            txt_user_detail_list_id.setText(item.getUId());
            txt_user_detail_list_cname.setText(item.getCenterNm());
            txt_user_detail_list_email.setText(item.getEmail());
            txt_user_detail_list_name.setText(item.getUsername());
            txt_user_detail_list_mobile.setText(item.getMobileNumber());
            txt_user_detail_list_plan.setText(item.getPlan());
            // The plan text colour is picked by exact code: "PRO" green, "HOM" red, "ENT" orange,
            // "COR" blue, and any other value black.
            if (item.getPlan().equals("PRO")) {
                txt_user_detail_list_plan.setTextColor(context.getResources().getColor(R.color.green));
            } else if (item.getPlan().equals("HOM")) {
                txt_user_detail_list_plan.setTextColor(context.getResources().getColor(R.color.red));
            } else if (item.getPlan().equals("ENT")) {
                txt_user_detail_list_plan.setTextColor(context.getResources().getColor(R.color.orange_d));
            } else if (item.getPlan().equals("COR")) {
                txt_user_detail_list_plan.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                txt_user_detail_list_plan.setTextColor(context.getResources().getColor(R.color.black));
            }

            // A new listener is set on every bind, so a recycled row's icon drops the listener of
            // the record it showed before.
            iv_userdetail_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh popup is built on each click and anchored to the icon that was
                    // tapped.
                    PopupMenu popup = new PopupMenu(context, iv_userdetail_menu);
                    popup.inflate(R.menu.user_details_menu);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.userdetails_list_show:
                                    // Every action first shows a short message naming the user id,
                                    // then runs its step.
                                    Alerts.show(context, "show " + item.getUserId());
                                    // The dialogs get the bind-time position and look the record
                                    // up again in userdata themselves.
                                    viewDialog(position);
                                    break;
                                case R.id.userdetails_list_edit:
                                    Alerts.show(context, "edit " + item.getUserId());
                                    editDialog(position);
                                    break;
                                case R.id.userdetails_list_delete:
                                    Alerts.show(context, "delete " + item.getUserId());
                                    // Deletion is keyed by user id, not position, and goes through
                                    // a confirmation dialog first.
                                    delete(item.getUserId());
                                    break;
                                case R.id.userdetails_list_payment:
                                    Alerts.show(context, "payment " + item.getUserId());

                                    // The payment screen is a separate activity that receives the
                                    // user id under the extra key "PROFILE_ID".
                                    Intent intent=new Intent(context, UserPaymentReleaseActivity.class);
                                    intent.putExtra("PROFILE_ID",item.getUserId());
                                    context.startActivity(intent);
                                    break;
                                case R.id.userdetails_list_update_amount:
                                    Alerts.show(context, "update amount " + item.getUserId());
                                    amountDialog(position);
                                    break;
                                case R.id.userdetails_list_bank_details:
                                    Alerts.show(context, "bank detail " + item.getUserId());
                                    bankdetailsDialog(position);
                                    break;
                                case R.id.userdetails_list_upgrade_amount:
                                    Alerts.show(context, "upgrade " + item.getUserId());
                                    upgreatePlanDialog(position);
                                    break;
                            }
                            // Returning false reports the menu click as not consumed.
                            return false;
                        }
                    });
                    popup.show();
                }
            });
        }

        /**
         * Rows hold no per-bind state, so there is nothing to reset.
         */
        @Override
        protected void clear() {

        }

    }

    /**
     * Footer row shown in the loader slot; it overrides no onBind, so binding uses
     * BaseViewHolder's own behaviour.
     */
    public class FooterHolder extends BaseViewHolder {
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
     * Stores the plan code for the selected spinner index in strNewPlans, which is read when the
     * upgrade is submitted. An index past 6 falls back to "HOM". The field is shared, so the
     * latest selection from any spinner wins.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            strNewPlans = "HOM";
        } else if (position == 1) {
            strNewPlans = "PRO";
        } else if (position == 2) {
            strNewPlans = "ENT";
        } else if (position == 3) {
            strNewPlans = "COR";
        } else if (position == 4) {
            strNewPlans = "MAS";
        } else if (position == 5) {
            strNewPlans = "GRA";
        } else if (position == 6) {
            strNewPlans = "ZON";
        } else {
            strNewPlans = "HOM";
        }
    }

    /**
     * Leaves strNewPlans at its previous value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Opens a read-only profile dialog for the record at pos and starts the fetch that fills it;
     * the views stay blank until the response arrives.
     */
    public void viewDialog(int pos) {
        // A local Dialog is used here rather than the shared field, so the close button dismisses
        // this profile dialog only.
        Dialog dialog = new Dialog(context, R.style.Widget_AppCompat_ActionBar);
        dialog.setContentView(R.layout.dialog_view_subuser);
        dialog.setTitle("View Profile");
        tvUserName = dialog.findViewById(R.id.tvUserName);
        tvUId = dialog.findViewById(R.id.tvUId);
        tvEmailAddress = dialog.findViewById(R.id.tvEmailAddress);
        tvMobileNumber = dialog.findViewById(R.id.tvMobileNumber);
        tvGender = dialog.findViewById(R.id.tvGender);
        tvAddress = dialog.findViewById(R.id.tvAddress);
        tvAddressLandmark = dialog.findViewById(R.id.tvAddressLandmark);
        tvCity = dialog.findViewById(R.id.tvCity);
        tvPinCode = dialog.findViewById(R.id.tvPinCode);
        tvSponsor = dialog.findViewById(R.id.tvSponsor);
        tvDateOfJoining = dialog.findViewById(R.id.tvDateOfJoining);
        tvAmount = dialog.findViewById(R.id.tvAmount);
        tvPan = dialog.findViewById(R.id.tvPan);
        tvPlan = dialog.findViewById(R.id.tvPlan);
        cv_profile = dialog.findViewById(R.id.cv_profile);

        // Hidden from view, though the callback still writes the sponsor value into it.
        tvSponsor.setVisibility(View.GONE);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The request is started before show(), and its callback writes into the tv fields
        // assigned just above.
        viewSubUser(userdata.get(pos).getUserId());
        dialog.show();
    }

    private void viewSubUser(String userId) {
        // Each request sends these two stored preferences along with the target user id.
        String strUserId = AppPreference.getStringPreference(context, "User_Id");
        String strAPPToken = AppPreference.getStringPreference(context, "APP_TOKEN");
        // When offline, cd.show runs instead of the request, and the dialog that viewDialog opened
        // stays empty.
        if (cd.isNetworkAvailable()) {
            // A new Dialog is handed to RetrofitService alongside the call; it is separate from
            // the profile dialog created in viewDialog.
            RetrofitService.getViewSubUserModel(new Dialog(context),
                    retrofitApiClient.getViewSubUserModel(strUserId, strAPPToken, userId), new WebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            ViewSubUserModel subUserModel = (ViewSubUserModel) result.body();
                            // The status is compared as the string "200"; any other value shows
                            // the server's api text.
                            if (subUserModel.getApiStatus().equals("200")) {
                                // Only the first record of the returned user data is shown.
                                if (subUserModel.getUserData() != null) {
                                    tvUserName.setText(subUserModel.getUserData().get(0).getUsername());
                                    tvUId.setText(subUserModel.getUserData().get(0).getUId());
                                    tvEmailAddress.setText(subUserModel.getUserData().get(0).getEmail());
                                    tvMobileNumber.setText(subUserModel.getUserData().get(0).getMobileNumber());
                                    tvGender.setText(subUserModel.getUserData().get(0).getGender());
                                    tvAddress.setText(subUserModel.getUserData().get(0).getAddress());
                                    tvAddressLandmark.setText(subUserModel.getUserData().get(0).getAddressLandmark());
                                    tvAddressLandmark.setText(subUserModel.getUserData().get(0).getAddressLandmark());
                                    tvCity.setText(subUserModel.getUserData().get(0).getCity());
                                    tvPinCode.setText(subUserModel.getUserData().get(0).getPinCode());
                                    tvSponsor.setText(subUserModel.getUserData().get(0).getSponsor());
                                    tvDateOfJoining.setText(subUserModel.getUserData().get(0).getJoiningDate());
                                    tvAmount.setText(subUserModel.getUserData().get(0).getPayAmount());
                                    tvPan.setText(subUserModel.getUserData().get(0).getPanNumber());
                                    tvPlan.setText(subUserModel.getUserData().get(0).getPlan());

                                    // Glide shows the default profile drawable while the image
                                    // loads and again if the load fails.
                                    Glide.with(context).load(subUserModel.getUserData().get(0).getImgUrl())
                                            .error(R.drawable.profile).placeholder(R.drawable.profile).into(cv_profile);

                                } else {
                                    Alerts.show(context, "No Data");
                                }
                            } else {
                                Alerts.show(context, subUserModel.getApiText());
                            }
                        }

                        @Override
                        public void onResponseFailed(String errorReason) {
                            Alerts.show(context, errorReason);
                        }
                    });
        } else {
            cd.show(context);
        }
    }

    private void delete(String user_id) {
        // The delete request runs only from the YES button; NO closes the dialog without any call.
        new AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure want to Delete ?")
                .setPositiveButton("YES", (dialog, which) -> {
                    deleteSubUserApi(user_id);
                })
                .setNegativeButton("NO", null)
                .create().show();
    }

    private void deleteSubUserApi(String id) {
        String strUserId = AppPreference.getStringPreference(context, "User_Id");
        String strAPPToken = AppPreference.getStringPreference(context, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            RetrofitService.getResponse(new Dialog(context),
                    retrofitApiClient.getSubUserDelete(strUserId, strAPPToken, id), new WebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            // The body arrives as raw ResponseBody and is parsed by hand; string()
                            // reads the stream, so it is read only once here.
                            ResponseBody subUserDelete = (ResponseBody) result.body();
                            try {
                                JSONObject jsonRootObject = new JSONObject(subUserDelete.string());
                                // getString throws JSONException when a key is missing, and the
                                // catch below only prints it, so a reply without "api_text" shows
                                // nothing to the user.
                                String api_status = jsonRootObject.getString("api_status");
                                String api_text = jsonRootObject.getString("api_text");
                                // On "200" the local row for the same id is removed, so the list
                                // matches the server without a reload.
                                if (api_status.equals("200")) {
                                    String message = jsonRootObject.getString("message");
                                    Alerts.show(context, message);
                                    for (UserDetailsDatum user : userdata) {
                                        if (id.equals(user.getUserId())) {
                                            remove(user);
                                            // Stopping right after the removal also keeps the
                                            // for-each from advancing over a list that was just
                                            // modified.
                                            break;
                                        }
                                    }
                                } else if (api_status.equals("400")) {
                                    JSONObject jsonObject = jsonRootObject.getJSONObject("errors");
                                    String errors = jsonObject.getString("error_text");
                                    Alerts.show(context, errors);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponseFailed(String errorReason) {
                            Alerts.show(context, errorReason);
                        }
                    });
        } else {
            cd.show(context);
        }
    }

    public void editDialog(int pos) {
        // Stored in the shared field so that editSubUserApi's success callback can dismiss this
        // dialog.
        dialog = new Dialog(context, R.style.Widget_AppCompat_ActionBar);
        dialog.setContentView(R.layout.dialog_edit_subuser);
        dialog.setTitle("View Profile");
        etUserName = dialog.findViewById(R.id.etUserName);
        etUId = dialog.findViewById(R.id.etUId);
        etEmailAddress = dialog.findViewById(R.id.etEmailAddress);
        etMobileNumber = dialog.findViewById(R.id.etMobileNumber);
        etGender = dialog.findViewById(R.id.etGender);
        etAddress = dialog.findViewById(R.id.etAddress);
        etAddressLandmark = dialog.findViewById(R.id.etAddressLandmark);
        etCity = dialog.findViewById(R.id.etCity);
        etPinCode = dialog.findViewById(R.id.etPinCode);
        etSponsor = dialog.findViewById(R.id.etSponsor);
        // Hidden, yet its text is still read on submit and sent; it is also the only field left
        // out of the empty check.
        etSponsor.setVisibility(View.GONE);
        etDateOfJoining = dialog.findViewById(R.id.etDateOfJoining);
        etAmount = dialog.findViewById(R.id.etAmount);
        etPan = dialog.findViewById(R.id.etPan);
        etPlan = dialog.findViewById(R.id.etPlan);
        cv_profile = dialog.findViewById(R.id.cv_profile);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button btnEditSubUserSubmit = dialog.findViewById(R.id.btn_submit);
        btnEditSubUserSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values are trimmed, so input made only of spaces counts as empty in the
                // check below.
                strUserName = etUserName.getText().toString().trim();
                strUId = etUId.getText().toString().trim();
                strEmailAddress = etEmailAddress.getText().toString().trim();
                strMobileNumber = etMobileNumber.getText().toString().trim();
                strGender = etGender.getText().toString().trim();
                strAddress = etAddress.getText().toString().trim();
                strAddressLandmark = etAddressLandmark.getText().toString().trim();
                strCity = etCity.getText().toString().trim();
                strPinCode = etPinCode.getText().toString().trim();
                strSponsor = etSponsor.getText().toString().trim();
                strDateOfJoining = etDateOfJoining.getText().toString().trim();
                strAmount = etAmount.getText().toString().trim();
                strPan = etPan.getText().toString().trim();
                strPlan = etPlan.getText().toString().trim();

                // Every field except sponsor must be non-empty; if any is blank, a message is
                // shown and no request is made.
                if (strUserName.isEmpty() || strUId.isEmpty() || strEmailAddress.isEmpty() || strMobileNumber.isEmpty()
                        || strAddress.isEmpty() || strAddressLandmark.isEmpty() || strGender.isEmpty() || strCity.isEmpty()
                        || strPinCode.isEmpty() || strDateOfJoining.isEmpty() || strAmount.isEmpty() || strPan.isEmpty()
                        || strPlan.isEmpty()) {
                    Alerts.show(context, "Fill All Fields");
                } else {
                    // The record is looked up by pos again at click time, so the id comes from
                    // whatever entry sits at that index then.
                    editSubUserApi(userdata.get(pos).getUserId());
                }
            }
        });
        // Prefills the inputs from the server so that submit sends the current values unless they
        // are edited.
        viewEditSubUser(userdata.get(pos).getUserId());
        dialog.show();
    }

    /**
     * Same fetch as viewSubUser, but the values go into the editable fields of the edit dialog.
     */
    private void viewEditSubUser(String uid) {
        String strUserId = AppPreference.getStringPreference(context, "User_Id");
        String strAPPToken = AppPreference.getStringPreference(context, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            RetrofitService.getViewSubUserModel(new Dialog(context),
                    retrofitApiClient.getViewSubUserModel(strUserId, strAPPToken, uid), new WebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            ViewSubUserModel subUserModel = (ViewSubUserModel) result.body();
                            if (subUserModel.getApiStatus().equals("200")) {
                                if (subUserModel.getUserData() != null) {
                                    etUserName.setText(subUserModel.getUserData().get(0).getUsername());
                                    etUId.setText(subUserModel.getUserData().get(0).getUId());
                                    etEmailAddress.setText(subUserModel.getUserData().get(0).getEmail());
                                    etMobileNumber.setText(subUserModel.getUserData().get(0).getMobileNumber());
                                    etGender.setText(subUserModel.getUserData().get(0).getGender());
                                    etAddress.setText(subUserModel.getUserData().get(0).getAddress());
                                    etAddressLandmark.setText(subUserModel.getUserData().get(0).getAddressLandmark());
                                    // The landmark is set twice with the same value; the second
                                    // call changes nothing.
                                    etAddressLandmark.setText(subUserModel.getUserData().get(0).getAddressLandmark());
                                    etCity.setText(subUserModel.getUserData().get(0).getCity());
                                    etPinCode.setText(subUserModel.getUserData().get(0).getPinCode());
                                    etSponsor.setText(subUserModel.getUserData().get(0).getSponsor());
                                    etDateOfJoining.setText(subUserModel.getUserData().get(0).getJoiningDate());
                                    etAmount.setText(subUserModel.getUserData().get(0).getPayAmount());
                                    etPan.setText(subUserModel.getUserData().get(0).getPanNumber());
                                    etPlan.setText(subUserModel.getUserData().get(0).getPlan());

                                    Glide.with(context).load(subUserModel.getUserData().get(0).getImgUrl())
                                            .error(R.drawable.profile).placeholder(R.drawable.profile).into(cv_profile);
                                } else {
                                    Alerts.show(context, "No Data");
                                }
                            } else {
                                Alerts.show(context, subUserModel.getApiText());
                            }
                        }

                        @Override
                        public void onResponseFailed(String errorReason) {
                            Alerts.show(context, errorReason);
                        }
                    });
        } else {
            cd.show(context);
        }
    }

    /**
     * Sends the fields captured on submit; strUId and strPlan are checked for emptiness but are
     * not part of this request.
     */
    private void editSubUserApi(String uid) {
        String strUserId = AppPreference.getStringPreference(context, "User_Id");
        String strAPPToken = AppPreference.getStringPreference(context, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            RetrofitService.getResponse(new Dialog(context),
                    retrofitApiClient.getSubUserEdit(strUserId, strAPPToken, uid, strUserName,
                            strEmailAddress, strMobileNumber, strPan, strGender, strAddress,
                            strAddressLandmark, strCity, strPinCode, strSponsor, strAmount,
                            strDateOfJoining), new WebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            ResponseBody editSubUser = (ResponseBody) result.body();
                            try {
                                JSONObject jsonRootObject = new JSONObject(editSubUser.string());
                                String api_status = jsonRootObject.getString("api_status");
                                String api_text = jsonRootObject.getString("api_text");
                                if (api_status.equals("200")) {
                                    String message = jsonRootObject.getString("message");
                                    Alerts.show(context, message);
                                    // Only success closes the dialog; on "400" it stays open so
                                    // the values can be corrected and sent again.
                                    dialog.dismiss();
                                } else if (api_status.equals("400")) {
                                    JSONObject jsonObject = jsonRootObject.getJSONObject("errors");
                                    String errors = jsonObject.getString("error_text");
                                    Alerts.show(context, errors);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponseFailed(String errorReason) {
                            Alerts.show(context, errorReason);
                        }
                    });
        } else {
            cd.show(context);
        }
    }

    /**
     * Opens a read-only dialog with four amount fields that amountSubUser fills from the server.
     */
    public void amountDialog(int pos) {
        dialog = new Dialog(context, R.style.Widget_AppCompat_ActionBar);
        dialog.setContentView(R.layout.dialog_amount_subuser);
        dialog.setTitle("View Profile");
        tvYourPlan = dialog.findViewById(R.id.tvYourPlan);
        tvTotalAmount = dialog.findViewById(R.id.tvTotalAmount);
        tvPayAmount = dialog.findViewById(R.id.tvPayAmount);
        tvRemainingAmount = dialog.findViewById(R.id.tvRemainingAmount);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The fetch starts before show(), as in the other dialogs, so the four values appear once
        // the reply comes back.
        amountSubUser(userdata.get(pos).getUserId());
        dialog.show();
    }

    private void amountSubUser(String userId) {
        String strUserId = AppPreference.getStringPreference(context, "User_Id");
        String strAPPToken = AppPreference.getStringPreference(context, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            RetrofitService.getSubUserAmount(new Dialog(context),
                    retrofitApiClient.getSubUserAmount(strUserId, strAPPToken, userId), new WebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            SubuserAmountModel subUserModel = (SubuserAmountModel) result.body();
                            // A non-"200" status or missing amount data dismisses the dialog after
                            // the message, unlike the profile view, which stays open.
                            if (subUserModel.getApiStatus().equals("200")) {
                                if (subUserModel.getUserAmount() != null) {
                                    tvYourPlan.setText(subUserModel.getUserAmount().get(0).getPlanName());
                                    tvTotalAmount.setText(subUserModel.getUserAmount().get(0).getTotalAmout());
                                    tvPayAmount.setText(subUserModel.getUserAmount().get(0).getPayAmount());
                                    tvRemainingAmount.setText(subUserModel.getUserAmount().get(0).getRemainingAmount());
                                } else {
                                    Alerts.show(context, "No Data");
                                    dialog.dismiss();
                                }
                            } else {
                                Alerts.show(context, subUserModel.getApiText());
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onResponseFailed(String errorReason) {
                            // A transport failure shows the reason but leaves the dialog open.
                            Alerts.show(context, errorReason);
                        }
                    });
        } else {
            cd.show(context);
        }
    }

    /**
     * Opens a read-only dialog with six bank fields that bankdetailsSubUser fills.
     */
    public void bankdetailsDialog(int pos) {
        dialog = new Dialog(context, R.style.Widget_AppCompat_ActionBar);
        dialog.setContentView(R.layout.dialog_bankdetails_subuser);
        dialog.setTitle("View Profile");
        tvAccountNumber = dialog.findViewById(R.id.tvAccountNumber);
        tvIFSCCode = dialog.findViewById(R.id.tvIFSCCode);
        tvBranchAddress = dialog.findViewById(R.id.tvBranchAddress);
        tvBankName = dialog.findViewById(R.id.tvBankName);
        tvAccountHolderName = dialog.findViewById(R.id.tvAccountHolderName);
        tvCompanyType = dialog.findViewById(R.id.tvCompanyType);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        bankdetailsSubUser(userdata.get(pos).getUserId());
        dialog.show();
    }

    private void bankdetailsSubUser(String userId) {
        String strUserId = AppPreference.getStringPreference(context, "User_Id");
        String strAPPToken = AppPreference.getStringPreference(context, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            RetrofitService.getSubUserBankDetails(new Dialog(context),
                    retrofitApiClient.getSubUserBankDetails(strUserId, strAPPToken, userId), new WebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            SubuserBankdetailsModel subUserModel = (SubuserBankdetailsModel) result.body();
                            // Only the first bank-details entry is shown.
                            if (subUserModel.getApiStatus().equals("200")) {
                                if (subUserModel.getUserbankDetails() != null) {
                                    tvAccountNumber.setText(subUserModel.getUserbankDetails().get(0).getAccountNumber());
                                    tvIFSCCode.setText(subUserModel.getUserbankDetails().get(0).getIfscCode());
                                    tvBranchAddress.setText(subUserModel.getUserbankDetails().get(0).getBranchAddress());
                                    tvBankName.setText(subUserModel.getUserbankDetails().get(0).getBankName());
                                    tvAccountHolderName.setText(subUserModel.getUserbankDetails().get(0).getAccountHolderName());
                                    tvCompanyType.setText(subUserModel.getUserbankDetails().get(0).getCompanyType());
                                } else {
                                    Alerts.show(context, "No Data");
                                    dialog.dismiss();
                                }
                            } else {
                                // On a non-"200" status the error text is shown only when an
                                // errors object is present, and the dialog is dismissed either
                                // way.
                                if (subUserModel.getErrors() != null) {
                                    Alerts.show(context, subUserModel.getErrors().getErrorText());
                                }
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onResponseFailed(String errorReason) {
                            Alerts.show(context, errorReason);
                        }
                    });
        } else {
            cd.show(context);
        }
    }

    /**
     * Opens the plan upgrade dialog; unlike the others it makes no fetch, and the current plan is
     * taken from the list record.
     */
    public void upgreatePlanDialog(int pos) {
        dialog = new Dialog(context, R.style.Widget_AppCompat_ActionBar);
        dialog.setContentView(R.layout.dialog_upgreate_plan_subuser);
        tvSelectYourPlan = dialog.findViewById(R.id.tvSelectYourPlan);
        tvUpgradeYourPlan = dialog.findViewById(R.id.tvUpgradeYourPlan);
        tvDateOfJoining1 = dialog.findViewById(R.id.tvDateOfJoining1);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The current plan text shown here is also the "old plan" value read on submit.
        tvSelectYourPlan.setText(userdata.get(pos).getPlan());
        // The listener is registered before the adapter is attached, so the spinner's first
        // reported selection, index 0, is also written to strNewPlans.
        tvUpgradeYourPlan.setOnItemSelectedListener(this);
        //Creating the ArrayAdapter instance having the plan list
        ArrayAdapter aa = new ArrayAdapter(context, android.R.layout.simple_spinner_item, plans);
        // The dropdown rows use the platform's spinner dropdown layout, while the closed spinner
        // uses simple_spinner_item.
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        tvUpgradeYourPlan.setAdapter(aa);

        // Submit reads the old plan from the label and the start date from the input, then checks
        // them together with strNewPlans.
        Button btnUpgreateSubmit = dialog.findViewById(R.id.btnUpgreateSubmit);
        btnUpgreateSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captured into fields because upgreateSubUser reads them from the adapter rather
                // than from its arguments.
                strOldPlans = tvSelectYourPlan.getText().toString();
                strStartDate = tvDateOfJoining1.getText().toString();

                // All three values must be non-empty; otherwise a message is shown and no request
                // is made.
                if (strStartDate.isEmpty() || strOldPlans.isEmpty() || strNewPlans.isEmpty()) {
                    Alerts.show(context, "All Fields are requerd...");
                } else {
                    // The target id is looked up by pos at click time.
                    upgreateSubUser(userdata.get(pos).getUserId());
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends the old plan, the new plan code and the start date for the given user.
     */
    private void upgreateSubUser(String userId) {
        String strUserId = AppPreference.getStringPreference(context, "User_Id");
        String strAPPToken = AppPreference.getStringPreference(context, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            // The call carries the three fields set by the upgrade dialog and its spinner.
            RetrofitService.getSubUserUpgreat(new Dialog(context),
                    retrofitApiClient.getSubUserUpgreat(strUserId, strAPPToken, userId, strOldPlans, strNewPlans, strStartDate), new WebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            UpgreatSubuserModel upgreatSubuserModel = (UpgreatSubuserModel) result.body();
                            // Success and failure both show the server's api text and close the
                            // dialog, so the upgrade cannot be retried from the same dialog.
                            if (upgreatSubuserModel.getApiStatus().equals("200")) {
                                Alerts.show(context, upgreatSubuserModel.getApiText());
                                dialog.dismiss();
                            } else {
                                Alerts.show(context, upgreatSubuserModel.getApiText());
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onResponseFailed(String errorReason) {
                            Alerts.show(context, errorReason);
                            // A transport failure also closes the upgrade dialog, unlike the
                            // failure path of the other dialogs.
                            dialog.dismiss();
                        }
                    });
        } else {
            cd.show(context);
        }
    }
}
