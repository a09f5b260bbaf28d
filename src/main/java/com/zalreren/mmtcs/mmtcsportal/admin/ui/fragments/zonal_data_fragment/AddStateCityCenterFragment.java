/*
 * Lets an admin add a state, city or center, chosen by the "type" argument, under a parent picked
 * from a spinner. init reads the stored user id and token, wires six buttons, shows one of three
 * card sections, then setSpinner picks the spinner for the parent level and loads it: zones for a
 * state, states for a city, cities for a center. The list callbacks refill the shared spinnerList,
 * and selecting an item stores its id in strZoneStateCityId. Each add call sends that id with the
 * typed name and reports the outcome through Alerts. A successful add also clears its own text
 * field.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.zonal_data_fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.zonal.SpinnerZoneStateCityListAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.ZoneStateCityList;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.city_modal.CityList;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.city_modal.CityMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.state_modal.StateList;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.state_modal.StateMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.zonal_modal.ZonalList;
import com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.zonal_modal.ZonalMainModal;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AddStateCityCenterFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    /**
     * strType is the level being added, taken from the arguments. strZoneStateCityId is the id of
     * the chosen parent and stays empty until a selection arrives. keyword is passed to all three
     * list calls but is never assigned in this class, so it stays empty.
     */
    private String strType = "", userId = "", sessionKey = "", strZoneStateCityId = "", keyword = "";
    private Spinner spinner;
    /**
     * The list callbacks clear and refill this list in place rather than replacing it, and then
     * notify the adapter built over it.
     */
    private ArrayList<ZoneStateCityList> spinnerList = new ArrayList<>();
    private SpinnerZoneStateCityListAdapter spinnerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base-class fields activity, mContext, cd and retrofitApiClient are set before init,
        // because init and every API method read them.
        rootView = inflater.inflate(R.layout.fragment_add_state_city_center, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();
        init();
        return rootView;
    }

    private void init() {
        // Both values are read once here and sent with every add and list request made by this
        // fragment.
        userId = AppPreference.getStringPreference(mContext, "User_Id");
        sessionKey = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        rootView.findViewById(R.id.btnStateReset).setOnClickListener(this);
        rootView.findViewById(R.id.btnStateSubmit).setOnClickListener(this);

        rootView.findViewById(R.id.btnCityReset).setOnClickListener(this);
        rootView.findViewById(R.id.btnCitySubmit).setOnClickListener(this);

        rootView.findViewById(R.id.btnCenterReset).setOnClickListener(this);
        rootView.findViewById(R.id.btnCenterSubmit).setOnClickListener(this);

        // The "type" argument decides which card is visible. A value other than "state", "city" or
        // "center" leaves every card at its layout default.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            strType = bundle.getString("type");

            if (strType.equals("state")) {
                rootView.findViewById(R.id.cvState).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.cvCity).setVisibility(View.GONE);
                rootView.findViewById(R.id.cvCenter).setVisibility(View.GONE);
            } else if (strType.equals("city")) {
                rootView.findViewById(R.id.cvCity).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.cvState).setVisibility(View.GONE);
                rootView.findViewById(R.id.cvCenter).setVisibility(View.GONE);
            } else if (strType.equals("center")) {
                rootView.findViewById(R.id.cvCenter).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.cvState).setVisibility(View.GONE);
                rootView.findViewById(R.id.cvCity).setVisibility(View.GONE);
            }
        }

        // This must run after strType is read, because setSpinner switches on it to choose the
        // spinner and the list call.
        setSpinner();
    }

    private void setSpinner() {
        // The adapter wraps the still-empty spinnerList. Items appear only after the list request
        // started in the switch below returns.
        spinnerAdapter = new SpinnerZoneStateCityListAdapter(mContext, R.layout.spinner_zone_state_city_list, spinnerList);

        // The spinner offers the parent level of the item being added
        switch (strType) {
            case "state":
                spinner = rootView.findViewById(R.id.spinnerZonal);
                showZonalApi();
                break;
            case "city":
                spinner = rootView.findViewById(R.id.spinnerState);
                showStateApi();
                break;
            case "center":
                spinner = rootView.findViewById(R.id.spinnerCity);
                showCityApi();
                break;
        }

        // The adapter and listener are attached only after the switch has assigned the spinner for
        // this level.
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // The size guard covers a selection event fired while the list is empty. In that
                // case the parent id resets to "" instead of indexing into the list.
                if (spinnerList.size() > 0) {
                    strZoneStateCityId = spinnerList.get(position).getId();
                } else {
                    strZoneStateCityId = "";
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // All three reset buttons share one branch and clear all three text fields, whichever card
        // is visible. The spinner selection is left as it is.
        switch (view.getId()) {
            case R.id.btnStateReset:
            case R.id.btnCityReset:
            case R.id.btnCenterReset:
                ((EditText) rootView.findViewById(R.id.edtState)).setText("");
                ((EditText) rootView.findViewById(R.id.edtCity)).setText("");
                ((EditText) rootView.findViewById(R.id.edtCenterName)).setText("");
                break;
            case R.id.btnStateSubmit:
                // The only check is isEmpty, so text of only spaces, such as "  ", is not empty
                // and is still submitted.
                String strState = ((EditText) rootView.findViewById(R.id.edtState)).getText().toString();
                if (strState.isEmpty()) {
                    Alerts.show(mContext, "Enter text");

                } else {
                    addStateApi(strState);
                }
                break;
            case R.id.btnCitySubmit:
                String strCity = ((EditText) rootView.findViewById(R.id.edtCity)).getText().toString();
                if (strCity.isEmpty()) {
                    Alerts.show(mContext, "Enter text");

                } else {
                    addCityApi(strCity);
                }
                break;
            case R.id.btnCenterSubmit:
                String strCenter = ((EditText) rootView.findViewById(R.id.edtCenterName)).getText().toString();
                if (strCenter.isEmpty()) {
                    Alerts.show(mContext, "Enter text");

                } else {
                    addCenterApi(strCenter);
                }
                break;
        }
    }

    /**
     * This runs only when cd reports a network. It sends the chosen parent id, here a zone, with
     * the state name. The raw body is parsed as JSON: api_status "200" shows api_text and clears
     * the field. Any other status reads errors.error_text. Transport failures arrive in
     * onResponseFailed as a ready message.
     */
    private void addStateApi(String strState) {
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            Call<ResponseBody> call = retrofitApiClient.addState(userId, sessionKey, strZoneStateCityId, strState);
            RetrofitService.getResponse(dialog, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                    ResponseBody responseBody = (ResponseBody) result.body();
                    // An OkHttp ResponseBody can be read only once, so its text is parsed into a
                    // JSONObject straight away and only that object is used afterwards.
                    JSONObject mainObject = new JSONObject(responseBody.string());
                    Log.e("AddState:-", mainObject + "");

                    // api_status is compared as the string "200". For any other value the code
                    // expects an "errors" object carrying "error_text".
                    if (mainObject.getString("api_status").equals("200")) {
                        Alerts.show(mContext, mainObject.getString("api_text"));
                        ((EditText) rootView.findViewById(R.id.edtState)).setText("");

                    } else {
                        JSONObject errorObj = mainObject.getJSONObject("errors");
                        Alerts.show(mContext, errorObj.getString("error_text"));
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                }
            });

        } else {
            // With no network, no request is built and cd shows its own notice instead.
            cd.show(mContext);
        }
    }

    /**
     * This follows the same flow as addStateApi, but calls addCity. The parent id here is a state
     * id chosen from spinnerState, and on success only edtCity is cleared.
     */
    private void addCityApi(String strCity) {
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            Call<ResponseBody> call = retrofitApiClient.addCity(userId, sessionKey, strZoneStateCityId, strCity);
            RetrofitService.getResponse(dialog, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                    ResponseBody responseBody = (ResponseBody) result.body();
                    JSONObject mainObject = new JSONObject(responseBody.string());
                    Log.e("AddState:-", mainObject + "");
                    if (mainObject.getString("api_status").equals("200")) {
                        Alerts.show(mContext, mainObject.getString("api_text"));
                        ((EditText) rootView.findViewById(R.id.edtCity)).setText("");

                    } else {
                        JSONObject errorObj = mainObject.getJSONObject("errors");
                        Alerts.show(mContext, errorObj.getString("error_text"));
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                }
            });

        } else {
            cd.show(mContext);
        }
    }

    /**
     * This follows the same flow as addStateApi, but calls addCenter. The parent id here is a city
     * id chosen from spinnerCity, and on success only edtCenterName is cleared.
     */
    private void addCenterApi(String strCenter) {
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            Call<ResponseBody> call = retrofitApiClient.addCenter(userId, sessionKey, strZoneStateCityId, strCenter);
            RetrofitService.getResponse(dialog, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) throws JSONException, IOException {
                    ResponseBody responseBody = (ResponseBody) result.body();
                    JSONObject mainObject = new JSONObject(responseBody.string());
                    Log.e("AddState:-", mainObject + "");

                    if (mainObject.getString("api_status").equals("200")) {
                        Alerts.show(mContext, mainObject.getString("api_text"));
                        ((EditText) rootView.findViewById(R.id.edtCenterName)).setText("");

                    } else {
                        JSONObject errorObj = mainObject.getJSONObject("errors");
                        Alerts.show(mContext, errorObj.getString("error_text"));
                    }
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                }
            });

        } else {
            cd.show(mContext);
        }
    }

    /**
     * This loads zones as the parents of a new state. It is typed on ZonalMainModal, so the body
     * arrives already parsed rather than as raw JSON. The third argument is passed as "0" and
     * keyword as the filter.
     */
    private void showZonalApi() {
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            Call<ZonalMainModal> call = retrofitApiClient.zonalList(userId, sessionKey, "0", keyword);
            RetrofitService.getZonalList(dialog, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    ZonalMainModal zonalMainModal = (ZonalMainModal) result.body();
                    // Clearing before the status check means an error status or an empty result
                    // leaves the spinner with no items, never stale ones. A transport failure goes
                    // to onResponseFailed, which does not touch the list.
                    spinnerList.clear();
                    if (zonalMainModal.getApiStatus().equals("200")) {
                        if (zonalMainModal.getZonalData().size() > 0) {

                            for (ZonalList list : zonalMainModal.getZonalData()) {
                                // Each zone is reduced to an id and name pair, ZoneStateCityList,
                                // so one adapter and one selection listener serve all three
                                // levels.
                                spinnerList.add(new ZoneStateCityList(list.getId(), list.getZonalName()));
                            }
                        } else {
                            Alerts.show(mContext, "Zonal list not found");
                        }

                    } else {
                        Alerts.show(mContext, zonalMainModal.getErrors().getErrorText());
                    }
                    // The adapter is notified on every success path, including the empty and error
                    // branches, so the spinner always matches the cleared or refilled list.
                    spinnerAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                }
            });

        } else {
            cd.show(mContext);
        }
    }

    /**
     * This loads states as the parents of a new city. Unlike the zonal call, it passes an extra
     * "all" argument after the keyword.
     */
    private void showStateApi() {
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            Call<StateMainModal> call = retrofitApiClient.stateList(userId, sessionKey, "0", keyword, "all");
            RetrofitService.getStateList(dialog, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    StateMainModal stateMainModal = (StateMainModal) result.body();
                    // As with zones, the list is cleared first, so an error status leaves no
                    // items. Each state becomes an id and name pair through getStateNm.
                    spinnerList.clear();
                    if (stateMainModal.getApiStatus().equals("200")) {
                        if (stateMainModal.getStateData().size() > 0) {

                            for (StateList list : stateMainModal.getStateData()) {
                                spinnerList.add(new ZoneStateCityList(list.getId(), list.getStateNm()));
                            }
                        } else {
                            Alerts.show(mContext, "Zonal list not found");
                        }

                    } else {
                        Alerts.show(mContext, stateMainModal.getErrors().getErrorText());
                    }
                    // The spinner is refreshed whichever branch ran above.
                    spinnerAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                }
            });

        } else {
            cd.show(mContext);
        }
    }

    /**
     * This loads cities as the parents of a new center. It uses the same "0", keyword and "all"
     * arguments as the state call.
     */
    private void showCityApi() {
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            Call<CityMainModal> call = retrofitApiClient.cityList(userId, sessionKey, "0", keyword, "all");
            RetrofitService.getCityList(dialog, call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    CityMainModal cityMainModal = (CityMainModal) result.body();
                    // As with the other lists, the list is cleared first. Each city is mapped
                    // through getId and getCityNm into the shared pair type.
                    spinnerList.clear();
                    if (cityMainModal.getApiStatus().equals("200")) {
                        if (cityMainModal.getCityData().size() > 0) {

                            for (CityList list : cityMainModal.getCityData()) {
                                spinnerList.add(new ZoneStateCityList(list.getId(), list.getCityNm()));
                            }
                        } else {
                            Alerts.show(mContext, "Zonal list not found");
                        }

                    } else {
                        Alerts.show(mContext, cityMainModal.getErrors().getErrorText());
                    }
                    // The spinner is refreshed after the list is rebuilt, emptied or left empty by
                    // an error status.
                    spinnerAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    Alerts.show(mContext, error);
                }
            });

        } else {
            cd.show(mContext);
        }
    }

}
