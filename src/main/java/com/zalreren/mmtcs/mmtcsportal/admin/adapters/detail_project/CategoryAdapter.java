/*
 * Lists project categories in a RecyclerView (serial number, name, slug, icon) with an optional
 * progress footer for paging, and lets an admin edit a category in place. Paging follows the same
 * pattern as the other list adapters: addLoading appends a blank placeholder and sets
 * isLoaderVisible, and removeLoading clears the flag and drops the last row. Tapping a row's edit
 * icon opens categoryDialog, which fills two fields from that row and records its id. Submit runs
 * validateCategory, which calls proojectCategoryApi only when both fields hold text. The reply is
 * shown through Alerts, and the dialog closes after any reply or when the device is offline.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.adapters.detail_project;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.category.ProjectCategoryList;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitApiClient;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private Dialog dialogCategory;
    private String catId = "";
    private boolean isLoaderVisible = false;
    private Context context;
    private View.OnClickListener onClickListener;
    private ArrayList<ProjectCategoryList> analysisLists;

    /**
     * Public and built once in the constructor; used to check connectivity before the edit request
     * and to show the offline notice.
     */
    public ConnectionDetector cd;
    public RetrofitApiClient retrofitApiClient;

    public CategoryAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        analysisLists = new ArrayList<>();
        cd = new ConnectionDetector(context);
        // One API client is fetched per adapter and reused for every edit request.
        retrofitApiClient = RetrofitService.getRetrofit();
    }

    public ArrayList<ProjectCategoryList> getAnalysisLists() {
        return analysisLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Data rows inflate row_project_category and the footer inflates raw_loader;
        // getItemViewType only ever yields these two types.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_project_category, parent, false));
                break;

            case VIEW_TYPE_LOADING:
                viewHolder = new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_loader, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:
                final ItemViewHolder dataHandle = ((ItemViewHolder) holder);
                // Serial numbers are one-based: position 0 shows "1".
                dataHandle.tvSerialNo.setText("" + (position + 1));

                dataHandle.tvProjectCategory.setText(analysisLists.get(position).getCatNm());
                dataHandle.tvProjectSlug.setText(analysisLists.get(position).getCatSlug());

                dataHandle.imgEditCategory.setTag(position);
                dataHandle.imgEditCategory.setOnClickListener(onClickListener);

                // Glide shows ic_default_photo in imgCatIcon until the row's icon value has
                // loaded.
                Glide.with(context).load(analysisLists.get(position).getIcon())
                        .placeholder(R.drawable.ic_default_photo).into(dataHandle.imgCatIcon);

                // A view keeps only its last click listener, so edit taps open categoryDialog
                // rather than reaching the shared listener set above. The position used is the one
                // from bind time.
                dataHandle.imgEditCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        categoryDialog(position);
                    }
                });

                break;

            case VIEW_TYPE_LOADING:
                ((FooterHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                break;

        }
    }

    // While loading, the last row is the progress footer.
    @Override
    public int getItemViewType(int position) {
        // Example: with three entries and the loader on, position 2 is the footer and positions 0
        // and 1 are categories.
        return (isLoaderVisible && position == analysisLists.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return (analysisLists == null) ? 0 : analysisLists.size();
    }

    public void add(ProjectCategoryList response) {
        analysisLists.add(response);
        // Each add refreshes the whole list, so addAll of n items triggers n full refreshes.
        notifyDataSetChanged();
    }

    public void addAll(List<ProjectCategoryList> items) {
        for (ProjectCategoryList item : items) {
            add(item);
        }
    }

    private void remove(ProjectCategoryList postItems) {
        // indexOf finds the entry by equals; -1 means it is absent and nothing changes.
        int position = analysisLists.indexOf(postItems);
        if (position > -1) {
            analysisLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        // Setting the flag first makes the refresh from add draw the new last row as the footer.
        isLoaderVisible = true;
        add(new ProjectCategoryList());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Skips an empty list; otherwise the last row is removed whatever it holds, so this
        // belongs only after addLoading.
        if (analysisLists.size() > 0) {
            int position = analysisLists.size() - 1;
            ProjectCategoryList item = getItem(position);
            if (item != null) {
                analysisLists.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void clear() {
        // Removes rows from the front one at a time with a removal notice for each; the loader
        // flag is not touched.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    private ProjectCategoryList getItem(int position) {
        return analysisLists.get(position);
    }

    /**
     * Builds a new dialog on every call and keeps it in dialogCategory, which validateCategory and
     * the API callbacks read. catId takes the id of the row opened last, and the submit sends that id.
     */
    private void categoryDialog(int position) {
        // The title feature is requested before setContentView, because Android accepts window
        // features only before content is set.
        dialogCategory = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        dialogCategory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCategory.setContentView(R.layout.admin_dialog_project_cat);
        dialogCategory.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Tapping outside or pressing back closes the dialog without submitting anything.
        dialogCategory.setCanceledOnTouchOutside(true);
        dialogCategory.setCancelable(true);

        // The window background is made transparent so only the inflated layout draws the dialog's
        // look.
        if (dialogCategory.getWindow() != null)
            dialogCategory.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialogCategory.findViewById(R.id.btnCancel).setOnClickListener(view -> dialogCategory.dismiss());

        EditText edtProjectCategory= dialogCategory.findViewById(R.id.edtProjectCategory);
        // Both fields start with the row's current name and icon, so the admin edits existing
        // values rather than retyping them.
        edtProjectCategory.setText(analysisLists.get(position).getCatNm());

        EditText edtProjectIcon= dialogCategory.findViewById(R.id.edtProjectIcon);
        edtProjectIcon.setText(analysisLists.get(position).getIcon());

        catId = analysisLists.get(position).getId();

        // Reset only empties the two fields; catId and the open dialog are kept, so a later submit
        // still targets the same category.
        dialogCategory.findViewById(R.id.btnReset).setOnClickListener(view -> {
            EditText edtCategory= dialogCategory.findViewById(R.id.edtProjectCategory);
            edtCategory.setText("");

            EditText edtIcon= dialogCategory.findViewById(R.id.edtProjectIcon);
            edtIcon.setText("");

        });

        dialogCategory.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            validateCategory();
        });

        dialogCategory.show();
    }

    private void validateCategory() {

        // Values are read from the dialog at submit time, so whatever typing or Reset left in the
        // fields is what gets checked.
        EditText edtProjectCategory= dialogCategory.findViewById(R.id.edtProjectCategory);
        String projectCategory = edtProjectCategory.getText().toString();

        EditText edtProjectIcon= dialogCategory.findViewById(R.id.edtProjectIcon);
        String projectIcon = edtProjectIcon.getText().toString();

        // The name is checked before the icon, so with both empty only the name alert appears;
        // after either alert the dialog stays open for correction.
        if (projectCategory.isEmpty())
            Alerts.show(context, "Enter Category Name text !!");

        else if (projectIcon.isEmpty())
            Alerts.show(context, "Enter Icon text !!");

        else
            proojectCategoryApi(projectCategory, projectIcon);
    }

    private void proojectCategoryApi(String projectCategory, String projectIcon) {

        // Credentials come from stored preferences under User_Id and APP_TOKEN and are sent along
        // with catId and the two field values.
        String userId = AppPreference.getStringPreference(context, "User_Id");
        String appToken = AppPreference.getStringPreference(context, "APP_TOKEN");

        if (cd.isNetworkAvailable()) {

            // A fresh Dialog is handed to getResponse on each call, separate from dialogCategory.
            RetrofitService.getResponse(new Dialog(context), retrofitApiClient.getProjectCategoryEdit(userId, appToken, catId, projectCategory, projectIcon),
                    new WebResponse() {
                        @Override
                        public void onResponseSuccess(Response<?> result) {

                            ResponseBody responseBody = (ResponseBody) result.body();

                            try {
                                // api_status, api_text and error are all read before branching, so
                                // a reply missing any of them throws JSONException and no alert is
                                // shown.
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                String api_status = jsonObject.getString("api_status");
                                String api_text = jsonObject.getString("api_text");
                                String errorMessage = jsonObject.getString("error");

                                // The status is compared as text: "200" shows api_text, "400"
                                // shows errors.error_text, and any other value shows the error
                                // field.
                                if (api_status.equals("200"))
                                    Alerts.show(context, api_text);

                                else if (api_status.equals("400")) {
                                    JSONObject errors = jsonObject.getJSONObject("errors");
                                    String error_text = errors.getString("error_text");
                                    Alerts.show(context, error_text);
                                } else
                                    Alerts.show(context, errorMessage);

                                dialogCategory.dismiss();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Sits outside the try, so the dialog also closes when reading or
                            // parsing the body throws.
                            dialogCategory.dismiss();
                        }

                        @Override
                        public void onResponseFailed(String error) {
                            Alerts.show(context, error);
                            dialogCategory.dismiss();
                        }
                    });
        } else {
            // Offline: the connection notice is shown and the dialog closes without a request
            // being sent.
            cd.show(context);
            dialogCategory.dismiss();
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;

        private FooterHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progress);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSerialNo, tvProjectCategory, tvProjectSlug;
        private ImageView imgEditCategory, imgCatIcon;


        private ItemViewHolder(View view) {
            super(view);
            tvSerialNo = view.findViewById(R.id.tvSerialNo);
            tvProjectCategory = view.findViewById(R.id.tvProjectCategory);
            tvProjectSlug = view.findViewById(R.id.tvProjectSlug);
            imgEditCategory = view.findViewById(R.id.imgEditCategory);
            imgCatIcon = view.findViewById(R.id.imgCatIcon);
        }
    }
}
