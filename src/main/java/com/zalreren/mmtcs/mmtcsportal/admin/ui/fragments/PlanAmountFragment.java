/*
 * Lists plan amounts. onCreateView sets the inherited context, connection checker and API client,
 * and init binds PlanAmountAdapter to arrayList and requests the data. A reply with status "200"
 * and a non-empty project list replaces the contents of arrayList, and the adapter is then told to
 * refresh.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.PlanAmountAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.plan_amount_responce.PlanAmountModel;
import com.zalreren.mmtcs.mmtcsportal.admin.model.plan_amount_responce.ProjectDatum;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import java.util.ArrayList;

import retrofit2.Response;

public class PlanAmountFragment extends BaseFragment {


    private RecyclerView rvPlanAmount;
    private PlanAmountAdapter amountAdapter;
    /**
     * Created once per fragment instance, so it outlives a re-created view, and handed to the
     * adapter in init.
     */
    private ArrayList<ProjectDatum> arrayList = new ArrayList<>();
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_plan_amount, container, false);
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        init();
        return view;
    }

    private void init()
    {
        rvPlanAmount = view.findViewById(R.id.rvPlanAmount);
        amountAdapter = new PlanAmountAdapter(mContext, arrayList);

        rvPlanAmount.setLayoutManager(new LinearLayoutManager(mContext));
        rvPlanAmount.setAdapter(amountAdapter);

        planAmountApi();
    }


    /**
     * Needs the network. When offline, the connection checker shows its notice and the list is
     * left as it is.
     */
    private void planAmountApi() {
        String strUserId = AppPreference.getStringPreference(mContext, "User_Id");
        String strToken = AppPreference.getTokenPreference(mContext, "APP_TOKEN");
        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);
            RetrofitService.getPlanAmount(dialog, retrofitApiClient.getPlanAmount(strUserId, strToken), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {

                    PlanAmountModel res = (PlanAmountModel) result.body();

                    if (res != null) {
                        if (res.getApiStatus().equals("200")) {
                            if (res.getProjectData() != null) {
                                // An empty list with status 200 shows no alert and leaves the
                                // earlier rows in place.
                                if (res.getProjectData().size() > 0) {
                                    // The rows replace what arrayList held, so a view created again
                                    // shows them once.
                                    arrayList.clear();
                                    arrayList.addAll(res.getProjectData());
                                }
                            } else
                                Alerts.show(mContext, "No Data");
                        } else
                            Alerts.show(mContext, "No Data");
                    } else
                        Alerts.show(mContext, "No Data");

                    // Runs on every successful reply, including those that changed nothing.
                    amountAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseFailed(String error) {
                    // On failure the list is not touched, and only the error text is shown.
                    Alerts.show(mContext, error);
                }
            });
        } else {
            cd.show(mContext);
        }
    }



}
