/*
 * Builds the admin dashboard screen. onCreateView sets the context, connection checker and API
 * client inherited from BaseFragment, starts the dashboard request, wires the tiles to onClick and
 * configures the bar chart. When the dashboard reply reports status "200", its handler writes the
 * registration total into two labels, keeps four plan counts as strings and feeds seven per-plan
 * counts through generateDataBar into the chart. onClick opens one screen per tile, passing the
 * saved plan counts to the franchise list, or shows an alert for tiles without a screen. The
 * plan-count fields are the state that the reply handler and the click handler share.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.model.dashbord_responce.ResponceModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.AccessKeyActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.AssignTaskActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.FranchiseListActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.MyProfileActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.TotalRagisterActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.WebViewActivity;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserAllProjectActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseFragment;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;

import java.util.ArrayList;

import retrofit2.Response;

public class HomeFragment extends BaseFragment implements View.OnClickListener {


    private TextView txt_total_register;
    private View rootView;
    private BarChart chart;
    /**
     * Plan counts are kept as text for the franchise list extras. They stay null until a reply
     * with a non-null count object arrives, so a tap before that passes null extras.
     */
    private String homePlan, proPlan, enterPlan, corpPlan;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept in a field because the reply handler and setGraph look up views through
        // it after this method returns.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // These four BaseFragment fields must be set before dashbordApi runs, because it reads
        // mContext, cd and retrofitApiClient.
        activity = getActivity();
        mContext = getActivity();
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        txt_total_register = rootView.findViewById(R.id.txt_total_register);

        // Starts the dashboard request. Its reply fills the labels and the chart that setGraph
        // configures below.
        dashbordApi();
        rootView.findViewById(R.id.llRagisterList).setOnClickListener(this);
        rootView.findViewById(R.id.llTeamDetails).setOnClickListener(this);
        rootView.findViewById(R.id.llFranchiseList).setOnClickListener(this);
        rootView.findViewById(R.id.llMyProfile).setOnClickListener(this);
        rootView.findViewById(R.id.llAccessKey1).setOnClickListener(this);
        rootView.findViewById(R.id.llTaskAssign).setOnClickListener(this);
        rootView.findViewById(R.id.llNewRegister).setOnClickListener(this);
        rootView.findViewById(R.id.llDueCommission).setOnClickListener(this);
        rootView.findViewById(R.id.llAllProject).setOnClickListener(this);

        setGraph();

        return rootView;

    }

    /**
     * Sets only the chart's look, because the bars arrive later in the dashboard reply. The
     * description, grid, shadow and legend are switched off, and the X axis labels sit at the
     * bottom.
     */
    private void setGraph() {
        chart = rootView.findViewById(R.id.userGraph);
        chart.getDescription().setEnabled(false);
        // MPAndroidChart draws value labels only while fewer than this many entries are visible,
        // and the seven dashboard bars stay well under that limit.
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        final XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        chart.animateY(1500);

        chart.getLegend().setEnabled(false);
    }


    /**
     * Reads the stored user id and token. If the network is up, it sends them to the dashboard
     * endpoint through RetrofitService.getDashbord with a new Dialog. If it is down, the
     * connection checker shows its own notice and nothing is requested.
     */
    private void dashbordApi() {
        String User_Id = AppPreference.getStringPreference(mContext, "User_Id");
        String TOKEN = AppPreference.getStringPreference(mContext, "APP_TOKEN");

        if (cd.isNetworkAvailable()) {
            Dialog dialog = new Dialog(mContext);

            RetrofitService.getDashbord(dialog, retrofitApiClient.getDashbord(User_Id, TOKEN), new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    ResponceModel res = (ResponceModel) result.body();
                    // The status is text, so success means it equals the string "200". The server
                    // message is shown whichever way it goes.
                    if (res.getApiStatus().equals("200")) {
                        Alerts.show(mContext, res.getMessage());

                        // Both labels show the same total. For example, 42 gives "42 Total
                        // Registration" and "Total Users Count 42".
                        txt_total_register.setText(res.getDashboardData().getTotalRegistration() + " Total Registration");
                        TextView txtTotalUser = rootView.findViewById(R.id.txtTotalUser);
                        txtTotalUser.setText("Total Users Count " + res.getDashboardData().getTotalRegistration());

                        // Without a count object the labels are still set, but the chart and the
                        // four plan strings keep their earlier values.
                        if (res.getDashboardData().getCount() != null)
                        {
                            homePlan = String.valueOf(res.getDashboardData().getCount().getHome());
                            proPlan = String.valueOf(res.getDashboardData().getCount().getPro());
                            enterPlan = String.valueOf(res.getDashboardData().getCount().getEnt());
                            corpPlan = String.valueOf(res.getDashboardData().getCount().getCor());

                            // Seven counts, in the order home, pro, ent, cor, mas, gra, zon,
                            // become bars at x positions 0 through 6. Only the first four are also
                            // kept as strings.
                            ArrayList<Integer> barValues = new ArrayList<>();
                            barValues.add(res.getDashboardData().getCount().getHome());
                            barValues.add(res.getDashboardData().getCount().getPro());
                            barValues.add(res.getDashboardData().getCount().getEnt());
                            barValues.add(res.getDashboardData().getCount().getCor());
                            barValues.add(res.getDashboardData().getCount().getMas());
                            barValues.add(res.getDashboardData().getCount().getGra());
                            barValues.add(res.getDashboardData().getCount().getZon());

                            // The 0 only labels the data set as "New DataSet 0", and the legend
                            // that would show that label is disabled.
                            BarData data = generateDataBar(0,barValues);
                            chart.setData(data);
                            // setFitBars pads the X range by half a bar width so the first and
                            // last bars are not cut off, and invalidate redraws the chart with the
                            // new data.
                            chart.setFitBars(true);
                            chart.invalidate();
                        }

                    } else {
                        Alerts.show(mContext, res.getMessage());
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
     * Turns each value into a BarEntry whose x is its list index, so a list of seven gives entries
     * at 0 to 6. cnt only names the data set.
     */
    private BarData generateDataBar(int cnt, ArrayList<Integer> barValues) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < barValues.size(); i++){
            entries.add(new BarEntry(i, barValues.get(i)));
        }
        BarDataSet d = new BarDataSet(entries, "New DataSet " + cnt);
        // Colors are taken from the template in turn by entry index, repeating when there are more
        // entries than colors.
        d.setColors(ColorTemplate.VORDIPLOM_COLORS);
        d.setHighLightAlpha(255);
        // Within this method, the local cd hides the inherited connection checker field of the
        // same name.
        BarData cd = new BarData(d);
        // Entries sit one unit apart, so a width of 0.9 leaves a gap of 0.1 between neighboring
        // bars.
        cd.setBarWidth(0.9f);
        return cd;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped tile. Each case matches one of the listeners set in
        // onCreateView.
        switch (v.getId()) {
            case R.id.llRagisterList:
                startActivity(new Intent(mContext, TotalRagisterActivity.class));
                break;
            case R.id.llTeamDetails:
                startActivity(new Intent(mContext, WebViewActivity.class));
                break;

            case R.id.llMyProfile:
                startActivity(new Intent(mContext, MyProfileActivity.class));
                break;
            case R.id.llTaskAssign:
                startActivity(new Intent(mContext, AssignTaskActivity.class));
                break;
            case R.id.llAccessKey1:
                startActivity(new Intent(mContext, AccessKeyActivity.class));
                break;
            case R.id.llFranchiseList:
                // Only this tile passes data on: the plan strings saved by the dashboard reply.
                Intent i = new Intent(mContext, FranchiseListActivity.class);
                i.putExtra("HomePlan", homePlan);
                i.putExtra("ProPlan", proPlan);
                i.putExtra("EnterPlan", enterPlan);
                i.putExtra("CorpPlan", corpPlan);
                startActivity(i);
                break;
            // These two tiles open no screen and only show an alert.
            case R.id.llNewRegister:
                Alerts.show(mContext, "Comming Soon");
                break;
            case R.id.llDueCommission:
                Alerts.show(mContext, "Comming Soon");
                break;
            case R.id.llAllProject:
                startActivity(new Intent(mContext, UserAllProjectActivity.class));
            default: break;

        }
    }
}
