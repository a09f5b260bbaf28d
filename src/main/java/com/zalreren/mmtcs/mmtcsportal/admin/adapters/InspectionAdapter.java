/*
 * Shows inspection records in a RecyclerView with a serial number, UId, center name, a Pending or
 * Close status and a gallery image, and lets the user delete one. The list mechanics match the
 * other paged adapters: add or addAll append rows, and addLoading and removeLoading put an empty
 * placeholder at the end and take it off again while the isLoaderVisible flag marks it as the
 * loading row. Tapping a row's delete area opens a YES or NO dialog. YES calls
 * deleteInspectionApi, which checks connectivity, sends the delete request with the stored user id
 * and token, and reports the server's answer through Alerts.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.inspection_responce.InspectionItem;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitApiClient;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseViewHolder;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class InspectionAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;
    private ArrayList<InspectionItem> userdata;

    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;

    private boolean isLoaderVisible = false;
    /**
     * Created from the adapter's context and used only to check the network before deleting and to
     * show its own message when offline.
     */
    public ConnectionDetector cd;
    /**
     * Client obtained once from RetrofitService and reused for every delete request.
     */
    public RetrofitApiClient retrofitApiClient;

    public InspectionAdapter(Context context) {
        this.context = context;
        userdata = new ArrayList<>();
        cd = new ConnectionDetector(context);
        retrofitApiClient = RetrofitService.getRetrofit();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inspection, parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // With 4 items while loading, position 3 is the footer and positions 0 to 2 are
            // inspections.
            return position == userdata.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return userdata == null ? 0 : userdata.size();
    }
    public void add(InspectionItem mResults) {
        userdata.add(mResults);
        // The item is appended, so its index is size minus one.
        notifyItemInserted(userdata.size() - 1);
    }
    public void addAll(List<InspectionItem> mResults) {
        for (InspectionItem mc : mResults) {
            add(mc);
        }
    }

    private void remove(InspectionItem mResults) {
        // indexOf compares with equals; -1 means not found and nothing changes.
        int position = userdata.indexOf(mResults);
        if (position > -1) {
            userdata.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        add(new InspectionItem());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // An empty list yields -1 and the guard skips removal.
        int position = userdata.size() - 1;
        if (position > -1) {
            InspectionItem item = getItem(position);
            // Drops the last non-null item, relying on the placeholder from addLoading still being
            // last.
            if (item != null) {
                userdata.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Removes index 0 repeatedly, notifying once per element, until nothing is left.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    InspectionItem getItem(int position) {
        return userdata.get(position);
    }
    public class ViewHolder extends BaseViewHolder {

        TextView tvSid, tvUId, tvInspectionName, tvInspectionStatus;
        ImageView ivInspection;
        LinearLayout ivInspectionDelete;
        ViewHolder(View v) {
            super(v);

            tvSid = v.findViewById(R.id.tvSid);
            tvUId = v.findViewById(R.id.tvUId);
            tvInspectionName = v.findViewById(R.id.tvInspectionName);
            tvInspectionStatus = v.findViewById(R.id.tvInspectionStatus);
            ivInspection = v.findViewById(R.id.ivInspection);
            ivInspectionDelete = v.findViewById(R.id.ivInspectionDelete);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Declared final so the click listener below can capture this row's item.
            final InspectionItem mResults = userdata.get(position);

            tvSid.setText(position + 1 + "");
            tvUId.setText(mResults.getUId());
            tvInspectionName.setText(mResults.getCenterNm());

            String status=mResults.getStatus();

            // Only the exact string "0" shows Pending; any other value, such as "1", shows Close.
            if (status.equals("0")){
                tvInspectionStatus.setText("Pending");
            }else {
                tvInspectionStatus.setText("Close");
            }
            // Glide shows no_image while the gallery image loads.
            Glide.with(context).load(mResults.getGallery()).placeholder(R.drawable.no_image).into(ivInspection);

            ivInspectionDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes this row's id, captured at bind time, to the confirmation dialog.
                    delete(mResults.getId());
                }
            });
        }

        @Override
        protected void clear() {

        }

    }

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

    private void delete(String inspectionId){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // Only YES starts the request; NO passes a null listener, so the dialog just closes.
        alertDialog.setTitle("Delete").setMessage("Are you sure want to Delete ?").setPositiveButton("YES", (dialogInterface, i) -> {
            deleteInspectionApi(inspectionId);
        }).setNegativeButton("NO", null).create().show();
    }

    private void deleteInspectionApi(String inspectionId) {
        // Both values come from stored preferences and are sent with the request along with the
        // inspection id.
        String userId = AppPreference.getStringPreference(context, "User_Id");
        String token = AppPreference.getStringPreference(context, "APP_TOKEN");

        if (cd.isNetworkAvailable()) {
            // The request is handed to RetrofitService.getResponse with a new Dialog built from
            // the adapter's context, and its result arrives through the WebResponse callbacks
            // below.
            RetrofitService.getResponse(new Dialog(context),
                    retrofitApiClient.getInspectionDelete(userId, token, inspectionId), new WebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {
                            // The body is read as a raw ResponseBody and parsed by hand with
                            // org.json; string() can throw the IOException caught below.
                            ResponseBody mResponse = (ResponseBody) result.body();
                            try {
                                JSONObject mainObj = new JSONObject(mResponse.string());
                                // All three keys are read before the status is checked, so a body
                                // missing any of them goes to the JSONException catch and shows no
                                // alert.
                                String apiStatus = mainObj.getString("api_status");
                                String apiText = mainObj.getString("api_text");
                                String errorMessage = mainObj.getString("error");
                                if (apiStatus.equals("200")) {
                                    Alerts.show(context, apiText);
                                } else if (apiStatus.equals("400")) {
                                    // A 400 body carries its message in errors.error_text instead
                                    // of the top-level fields.
                                    JSONObject error = mainObj.getJSONObject("errors");
                                    String error_text = error.getString("error_text");

                                    Alerts.show(context, error_text);
                                } else {
                                    // Any other status code shows the top-level error text.
                                    Alerts.show(context, errorMessage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onResponseFailed(String error) {
                            // Transport or server failures report the error string passed in by
                            // the callback.
                            Alerts.show(context, error);
                        }
                    });
        } else {
            // When there is no network, no request is sent and the detector shows its own notice.
            cd.show(context);
        }
    }
}
