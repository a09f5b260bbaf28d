/*
 * Lists states, cities, centers or zonal entries in one RecyclerView, choosing which from the
 * "type" argument, and fetches them from the server through the Retrofit client with the stored
 * user id and token. State, city and center lists load page by page: the scroll listener raises
 * offset and calls the matching show*Api method, whose reply appends rows and updates isLoading
 * and isLastPage. Swipe-to-refresh and the search button reset offset, clear the adapter and start
 * again from offset 0. The zonal list is fetched in one request and replaced whole. Tapping an
 * edit icon in a row opens a dialog prefilled with that row's name.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.zonal_data_fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.zonal.ListCenterAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.zonal.ListCityAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.zonal.ListStateAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.zonal.ListZonalAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.center_modal.CenterMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.city_modal.CityMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.state_modal.StateMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.zonal_modal.ZonalMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.AppProgressDialog;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as click listener for its own search icon and, through the adapters it is handed to, for
 * the edit icons in rows, whose view tags hold the row position.
 */
public class ShowStateCityCenterFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private SwipeRefreshLayout swipeRefresh;
    private ListStateAdapter stateAdapter;
    private ListCityAdapter cityAdapter;
    private ListCenterAdapter centerAdapter;
    private ListZonalAdapter zonalAdapter;

    /**
     * Filled from preferences in init and sent as the first two arguments of each list request.
     */
    private String userId = "";
    private String sessionKey = "";
    /**
     * Set from the "type" argument in init; its value ("state", "city", "center" or "zonal") picks
     * the adapter, the request method, the branch taken by refresh, search and paging, and the
     * block shown in the edit dialog.
     */
    private String strType = "";

    /**
     * Sent as the offset of state, city and center requests; it starts at 0, goes up by one for
     * each page the scroll listener asks for, is reset to 0 by refresh and search, and is stepped
     * back when a page request fails.
     */
    private int offset = 0;
    /**
     * Both flags are handed to PaginationScrollListener through its isLoading and isLastPage
     * overrides and are updated by the paged show*Api replies.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;

    /**
     * Search text sent with state, city and center requests; only a non-empty search replaces it,
     * so it carries over into refreshes and later pages.
     */
    private String keyword = "";
    /**
     * Holds the most recently shown progress dialog; each showApiLoadingDialog call replaces it
     * with a new one, and replies hide whichever one it holds at that moment.
     */
    private Dialog apiLoadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_show_state_city_center, container, false);
        // The context, connection checker and Retrofit client are set before init, because init
        // starts the first request, which uses all three.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        // Shown before init so the first request's reply, success or failure, has a dialog to
        // hide.
        showApiLoadingDialog();

        init();

        return rootView;
    }

    private void showApiLoadingDialog() {
        apiLoadingDialog = new Dialog(mContext);
        AppProgressDialog.show(apiLoadingDialog);
    }


    private void init() {

        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        rootView.findViewById(R.id.imgSearch).setOnClickListener(this);

        RecyclerView rvShow = rootView.findViewById(R.id.rvShow);
        rvShow.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvShow.setLayoutManager(linearLayoutManager);

        // All four adapters are built but only the one matching strType is attached; refresh,
        // search and editing then read that same adapter's list. Each receives this fragment so
        // its row edit icons call onClick.
        stateAdapter = new ListStateAdapter(mContext, this);
        cityAdapter = new ListCityAdapter(mContext, this);
        centerAdapter = new ListCenterAdapter(mContext, this);
        zonalAdapter = new ListZonalAdapter(mContext, this);

        // Without arguments strType stays empty, so no adapter is attached and refresh, search and
        // paging match none of their branches.
        Bundle mBundle = getArguments();

        if (mBundle != null) {
            strType = mBundle.getString("type");

            // A type other than the four known values attaches no adapter and starts no request.
            switch (strType) {
                case "state":

                    rvShow.setAdapter(stateAdapter);

                    showStateApi();
                    break;

                case "city":

                    rvShow.setAdapter(cityAdapter);

                    showCityApi();
                    break;

                case "center":

                    rvShow.setAdapter(centerAdapter);

                    showCenterApi();
                    break;

                case "zonal":

                    rvShow.setAdapter(zonalAdapter);
                    // Zonal starts with an empty search and, unlike the other three types, is not
                    // paged.
                    showZonalApi("");

                    break;
            }
        }


        rvShow.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // This is set before the request so the scroll listener asks for no further page
                // until a non-empty page arrives or the load fails; the matching show*Api clears it.
                isLoading = true;
                // Example: after the first page (offset 0) this asks for offset 1; if that request
                // fails, the failure handler steps offset back to 0 so the next load asks for the
                // same page again.
                offset += 1;

                // There is no zonal branch, since the zonal request always uses offset "0".
                if (strType.equals("center")) {
                    showCenterApi();
                } else if (strType.equals("state")) {
                    showStateApi();
                } else if (strType.equals("city")) {
                    showCityApi();
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(() -> {
            // Refresh drops all rows and restarts from offset 0 with the current keyword for the
            // paged types; zonal is refetched with an empty search rather than the last keyword.
            showApiLoadingDialog();
            offset = 0;
            if (strType.equals("zonal")) {
                zonalAdapter.getZonalList().clear();
                zonalAdapter.notifyDataSetChanged();
                showZonalApi("");
            } else if (strType.equals("center")) {
                centerAdapter.getCenterList().clear();
                centerAdapter.notifyDataSetChanged();
                showCenterApi();
            } else if (strType.equals("state")) {
                stateAdapter.getStateList().clear();
                stateAdapter.notifyDataSetChanged();
                showStateApi();
            } else if (strType.equals("city")) {
                cityAdapter.getCityList().clear();
                cityAdapter.notifyDataSetChanged();
                showCityApi();
            }

            // The swipe spinner is stopped at once; the progress dialog shown above stays up until
            // the reply arrives.
            swipeRefresh.setRefreshing(false);
        });

    }


    @Override
    public void onClick(View v) {
        // Rows put their position in the view tag; the search icon carries no tag, so position
        // stays -1 there and is not used.
        int position = -1;
        if (v.getTag() != null)
            position = (int) v.getTag();


        switch (v.getId()) {
            case R.id.imgEditState:

                // position indexes the attached adapter's list, so the tag must match the row's
                // current place in that list.
                editDialog(stateAdapter.getStateList().get(position).getStateNm());

                break;

            case R.id.imgEditCity:

                editDialog(cityAdapter.getCityList().get(position).getCityNm());

                break;

            case R.id.imgEditCenter:

                editDialog(centerAdapter.getCenterList().get(position).getCityCenterNm());

                break;

            case R.id.imgSearch:

                String text = ((EditText) rootView.findViewById(R.id.etSearchAll)).getText().toString();

                // An empty search is refused and keyword and offset keep their old values, so a
                // refresh or the next page after that still uses the previous search.
                if (text.isEmpty()) {
                    Alerts.show(mContext, "Enter keyword to search !!");
                } else {
                    // A new search restarts from offset 0 and clears the rows before the first
                    // page of results arrives.
                    offset = 0;
                    keyword = text;

                    showApiLoadingDialog();

                    if (strType.equals("zonal")) {
                        zonalAdapter.getZonalList().clear();
                        zonalAdapter.notifyDataSetChanged();

                        showZonalApi(keyword);
                    } else if (strType.equals("center")) {
                        centerAdapter.getCenterList().clear();
                        centerAdapter.notifyDataSetChanged();

                        showCenterApi();
                    } else if (strType.equals("state")) {
                        stateAdapter.getStateList().clear();
                        stateAdapter.notifyDataSetChanged();

                        showStateApi();
                    } else if (strType.equals("city")) {
                        cityAdapter.getCityList().clear();
                        cityAdapter.notifyDataSetChanged();

                        showCityApi();
                    }
                }

                break;
        }
    }

    /**
     * Builds a dialog from dialog_edit and shows only the state, city or center block that matches
     * strType, with title as both its starting text and the value Reset restores.
     */
    private void editDialog(String title) {
        Dialog dialog = new Dialog(mContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit);

        if (strType.equals("state")) {
            ((TextView) dialog.findViewById(R.id.tvDialogTitle)).setText("State Update");
            ((EditText) dialog.findViewById(R.id.edtState)).setText(title);
            dialog.findViewById(R.id.llState).setVisibility(View.VISIBLE);
        } else if (strType.equals("city")) {
            ((TextView) dialog.findViewById(R.id.tvDialogTitle)).setText("City Update");
            ((EditText) dialog.findViewById(R.id.edtCity)).setText(title);
            dialog.findViewById(R.id.llCity).setVisibility(View.VISIBLE);
        } else if (strType.equals("center")) {
            ((TextView) dialog.findViewById(R.id.tvDialogTitle)).setText("City Center Update");
            ((EditText) dialog.findViewById(R.id.edtCenter)).setText(title);
            dialog.findViewById(R.id.llCenter).setVisibility(View.VISIBLE);
        }


        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialog.findViewById(R.id.btnCancel).setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.findViewById(R.id.btnReset).setOnClickListener(view -> {
            ((EditText) dialog.findViewById(R.id.edtState)).setText(title);
            ((EditText) dialog.findViewById(R.id.edtCity)).setText(title);
            ((EditText) dialog.findViewById(R.id.edtCenter)).setText(title);
        });

        dialog.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Sets the width after setContentView so the dialog spans the screen width and wraps its
        // content height.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    /**
     * Requests one page of states at the current offset and keyword. On a non-empty page the
     * footer loader is moved below the new rows and paging stays open; an empty page, missing
     * data, a null body or a non-200 status removes the footer and marks the last page.
     */
    private void showStateApi() {
        if (cd.isNetworkAvailable()) {
            // Captured per call; the callbacks compare it with listRequest before touching the
            // dialog or adapter, so a stale reply also leaves the newer request's progress dialog
            // showing.
            final int request = ++listRequest;
            Call<StateMainModal> call = retrofitApiClient.stateList(userId, sessionKey, "" + offset, keyword, "");
            RetrofitService.getStateList(null, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);
                    StateMainModal stateMainModal = (StateMainModal) result.body();
                    if (stateMainModal != null) {
                        // The status is compared as text; any value other than "200" is handled as
                        // an error.
                        if (stateMainModal.getApiStatus().equals("200")) {
                            if (stateMainModal.getStateData() != null) {
                                if (stateMainModal.getStateData().size() > 0) {
                                    // removeLoading comes before addAll so the footer loader is
                                    // not left between old and new rows; addLoading puts it back
                                    // at the end.
                                    stateAdapter.removeLoading();
                                    // isLoading is cleared here only, on a non-empty page; an
                                    // empty page sets isLastPage instead.
                                    isLoading = false;

                                    stateAdapter.addAll(stateMainModal.getStateData());

                                    stateAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    stateAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            } else {
                                stateAdapter.removeLoading();
                                isLastPage = true;
                            }
                        } else {
                            stateAdapter.removeLoading();
                            isLastPage = true;
                            // The server's error text is shown only while the list is empty, so an
                            // error on a later page leaves the rows already shown with no alert.
                            if (stateAdapter.getStateList().size() == 0) {
                                Alerts.show(mContext, stateMainModal.getErrors().getErrorText());
                            }
                        }
                    } else {
                        stateAdapter.removeLoading();
                        isLastPage = true;
                    }
                    stateAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                    // isLoading is true only when this request came from loadMoreItems, so only
                    // then is offset stepped back; a failed refresh or search keeps offset at 0.
                    if (isLoading) {
                        offset -= 1;
                        isLoading = false;
                    }
                }
            });
        } else {
            // Without network no request is sent and listRequest is not advanced, so a reply to an
            // earlier request is still accepted.
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }
    }

    /**
     * Same flow as showStateApi, for cities and their own adapter; offset, keyword, isLoading,
     * isLastPage and listRequest are shared with the other paged types.
     */
    private void showCityApi() {
        if (cd.isNetworkAvailable()) {
            final int request = ++listRequest;
            Call<CityMainModal> call = retrofitApiClient.cityList(userId, sessionKey, "" + offset, keyword, "");
            RetrofitService.getCityList(null, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);

                    CityMainModal cityMainModal = (CityMainModal) result.body();
                    if (cityMainModal != null) {
                        if (cityMainModal.getApiStatus().equals("200")) {
                            if (cityMainModal.getCityData() != null) {
                                if (cityMainModal.getCityData().size() > 0) {
                                    cityAdapter.removeLoading();
                                    isLoading = false;

                                    cityAdapter.addAll(cityMainModal.getCityData());

                                    cityAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    cityAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            } else {
                                cityAdapter.removeLoading();
                                isLastPage = true;
                            }
                        } else {
                            cityAdapter.removeLoading();
                            isLastPage = true;
                            if (cityAdapter.getCityList().size() == 0) {
                                Alerts.show(mContext, cityMainModal.getErrors().getErrorText());
                            }
                        }
                    } else {
                        cityAdapter.removeLoading();
                        isLastPage = true;
                    }
                    cityAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                    // As in showStateApi, only a page request started by loadMoreItems steps
                    // offset back.
                    if (isLoading) {
                        offset -= 1;
                        isLoading = false;
                    }
                }
            });
        } else {
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }
    }

    /**
     * Same flow as showStateApi, for centers; the center request takes offset and keyword with no
     * fifth argument.
     */
    private void showCenterApi() {
        if (cd.isNetworkAvailable()) {
            final int request = ++listRequest;
            Call<CenterMainModal> call = retrofitApiClient.centerList(userId, sessionKey, "" + offset, keyword);
            RetrofitService.getCenterList(null, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;
                    AppProgressDialog.hide(apiLoadingDialog);
                    CenterMainModal centerMainModal = (CenterMainModal) result.body();
                    if (centerMainModal != null) {
                        if (centerMainModal.getApiStatus().equals("200")) {
                            if (centerMainModal.getCenterData() != null) {
                                if (centerMainModal.getCenterData().size() > 0) {
                                    centerAdapter.removeLoading();
                                    isLoading = false;

                                    centerAdapter.addAll(centerMainModal.getCenterData());

                                    centerAdapter.addLoading();
                                    isLastPage = false;
                                } else {
                                    centerAdapter.removeLoading();
                                    isLastPage = true;
                                }
                            } else {
                                centerAdapter.removeLoading();
                                isLastPage = true;
                            }
                        } else {
                            centerAdapter.removeLoading();
                            isLastPage = true;
                            // For centers too, the server's error text appears only when nothing
                            // has been loaded yet.
                            if (centerAdapter.getCenterList().size() == 0) {
                                Alerts.show(mContext, centerMainModal.getErrors().getErrorText());
                            }
                        }
                    } else {
                        centerAdapter.removeLoading();
                        isLastPage = true;
                    }
                    centerAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                    if (isLoading) {
                        offset -= 1;
                        isLoading = false;
                    }
                }
            });
        } else {
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
            if (isLoading) {
                offset -= 1;
                isLoading = false;
            }
        }
    }

    /**
     * Fetches the whole zonal list matching qSearch, always at offset "0", and replaces the
     * adapter's rows with it. It does not check listRequest, so a reply is applied whenever it
     * arrives, and it leaves offset and the paging flags untouched. An empty result shows "Zonal
     * list not found"; a non-200 status shows the server's error text.
     */
    private void showZonalApi(String qSearch) {
        if (cd.isNetworkAvailable()) {
            Call<ZonalMainModal> call = retrofitApiClient.zonalList(userId, sessionKey, "0", qSearch);
            RetrofitService.getZonalList(new Dialog(mContext), call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    AppProgressDialog.hide(apiLoadingDialog);
                    ZonalMainModal zonalMainModal = (ZonalMainModal) result.body();
                    // Cleared on each successful reply before anything is added, so rows from an
                    // earlier search or refresh never mix with the new list.
                    zonalAdapter.getZonalList().clear();
                    if (zonalMainModal.getApiStatus().equals("200")) {
                        if (zonalMainModal.getZonalData().size() > 0) {
                            zonalAdapter.addAll(zonalMainModal.getZonalData());
                        } else {
                            Alerts.show(mContext, "Zonal list not found");
                        }
                    } else {
                        Alerts.show(mContext, zonalMainModal.getErrors().getErrorText());
                    }
                    zonalAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                    AppProgressDialog.hide(apiLoadingDialog);
                }
            });
        } else {
            // Without network the dialog is hidden right away and the current rows are left as
            // they are.
            cd.show(mContext);
            AppProgressDialog.hide(apiLoadingDialog);
        }
    }

}
