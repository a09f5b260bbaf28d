/*
 * Shows a paged list of franchise entries fetched from the server, under four plan labels built
 * from intent extras. franchiseListApi sends the current page number with the stored user id and
 * token, and its callback appends that page to FranchiseAdapter and manages a trailing loading
 * row. Scrolling near the end advances currentPage through PaginationScrollListener, and a swipe
 * refresh goes back to page zero and clears the adapter. isLoading, isLastPage and currentPage are
 * shared by the listener, onRefresh and the callbacks, and listRequest lets only the newest
 * request's reply change them.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.FranchiseAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.franchise_responce.FranchiseListDatum;
import com.zalreren.mmtcs.mmtcsportal.admin.model.franchise_responce.FranchiseModel;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.WebResponse;
import com.zalreren.mmtcs.mmtcsportal.utils.Alerts;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;
import com.zalreren.mmtcs.mmtcsportal.utils.BaseActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.ConnectionDetector;
import com.zalreren.mmtcs.mmtcsportal.utils.PaginationScrollListener;
import com.zalreren.mmtcs.mmtcsportal.utils.recyclerview.Skeleton;
import com.zalreren.mmtcs.mmtcsportal.utils.recyclerview.SkeletonScreen;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FranchiseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefresh;
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FranchiseAdapter mAdapter;
    /**
     * Pages are numbered from zero, and the first request sent from onCreate asks for page 0.
     */
    public static final int PAGE_START = 0;
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    /**
     * Fixed page bound that currentPage is checked against after each successful reply; nothing in
     * this class changes it.
     */
    private int totalPage = 100;
    private boolean isLoading = false;
    /** Numbers the list requests, so a reply to one that a later request replaced is dropped. */
    private int listRequest;
    /**
     * Holds only the page from the most recent reply, because it is cleared before each copy; the
     * adapter keeps the rows that build up.
     */
    private ArrayList<FranchiseListDatum> userdatumArrayList = new ArrayList<>();
    SkeletonScreen skeletonScreen;
    private TextView txt_home_plan,txt_pro_plan,txt_entry_plan,txt_corp_plan;
    private ProgressBar progress_franchise;
    /**
     * These are the raw extras from the launching intent, and Java string concatenation shows a
     * missing one as "null" in front of its label.
     */
    String strHome,strPro,strEnter,strCorp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_franchise_list);

        mContext = this;
        cd = new ConnectionDetector(mContext);
        retrofitApiClient = RetrofitService.getRetrofit();

        strHome = getIntent().getStringExtra("HomePlan");
        strPro = getIntent().getStringExtra("ProPlan");
        strEnter = getIntent().getStringExtra("EnterPlan");
        strCorp = getIntent().getStringExtra("CorpPlan");

        txt_home_plan = findViewById(R.id.txt_home_plan);
        txt_pro_plan = findViewById(R.id.txt_pro_plan);
        txt_entry_plan = findViewById(R.id.txt_enter_plan);
        txt_corp_plan = findViewById(R.id.txt_crop_plan);

        txt_home_plan.setText(strHome+" : Home Users");
        txt_pro_plan.setText(strPro+" : Pro Users");
        txt_entry_plan.setText(strEnter+" : Enter Users");
        txt_corp_plan.setText(strCorp+" : Corp Users");

        swipeRefresh = findViewById(R.id.swipeRefreshfranchise);
        mRecyclerView = findViewById(R.id.mRecyclerViewfranchise);
        progress_franchise = findViewById(R.id.progress_franchiese);

        // The back icon closes the screen.
        findViewById(R.id.iv_feanchise).setOnClickListener(view -> {
            finish();
        });

        swipeRefresh.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);


        mAdapter = new FranchiseAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        franchiseListApi();

        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {

            @Override
            protected void loadMoreItems() {
                // This is set before the request so the listener won't call loadMoreItems again.
                // A 200 response clears it; a failed request also steps the page back, so the next
                // scroll asks for the same page again.
                isLoading = true;
                currentPage += 1;
                franchiseListApi();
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
        // Ten placeholder rows cover the list until the first response calls hide().
        skeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mAdapter)
                .shimmer(true)
                .angle(20)//shimmer angle
                .frozen(false)
                .duration(1200)//shimmer duration
                .count(10)//the recycler view item count
                .load(R.layout.item_skeleton_news)
                .show();
    }

    @Override
    public void onRefresh() {
        // Paging state is reset before the request so the reply takes the first-page path: no
        // loading row is removed, and clear() has already dropped the earlier rows.
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clear();
        franchiseListApi();
    }

    private void franchiseListApi() {
        // The user id and token come from preferences saved at login, and the page number is sent
        // as a decimal string.
        String strUserId = AppPreference.getStringPreference(mContext, "User_Id");
        String strToken = AppPreference.getTokenPreference(mContext, "APP_TOKEN");

        String strPage = String.valueOf(currentPage);
        Log.e("Page",strPage);
        if (cd.isNetworkAvailable()) {
            Call<FranchiseModel> call;
            Dialog progressbar = new Dialog(mContext);
            // Each call takes a new number and the callbacks compare it with the field. After a
            // refresh, any reply to an earlier page request is ignored entirely, including its
            // hiding of the spinners.
            final int request = ++listRequest;
            call = retrofitApiClient.getFranchise(strUserId,strToken, strPage);

            RetrofitService.getFranchise(progressbar,call, new WebResponse() {
                @Override
                public void onResponseSuccess(Response<?> result) {
                    if (request != listRequest) return;

                    FranchiseModel mUserFranchise = (FranchiseModel) result.body();
                    // Only "200" counts as success. Any other status hides the progress views and
                    // shows the server's message, and leaves currentPage and isLoading unchanged.
                    if (mUserFranchise.getApiStatus().equals("200")) {

                        progress_franchise.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        skeletonScreen.hide();
                        userdatumArrayList.clear();
                        userdatumArrayList.addAll(mUserFranchise.getFranchiseListData());
                        // A loading row exists only if an earlier page's reply added one, so the
                        // first page skips the removal.
                        if (currentPage != PAGE_START) mAdapter.removeLoading();
                        mAdapter.addAll(userdatumArrayList);
                        swipeRefresh.setRefreshing(false);
                        // For example, a reply for page 5 appends its rows and then a new loading
                        // row. isLastPage is set only when currentPage reaches totalPage (100),
                        // and that stops further loadMoreItems calls.
                        if (currentPage < totalPage) mAdapter.addLoading();
                        else isLastPage = true;
                        isLoading = false;
                    } else {
                        progress_franchise.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        skeletonScreen.hide();
                        Alerts.show(mContext, mUserFranchise.getMessage());
                    }


                }

                @Override
                public void onResponseFailed(String error) {
                    if (request != listRequest) return;
                    progress_franchise.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    skeletonScreen.hide();
                    // isLoading is true only for a scroll-triggered request, so a failed first
                    // page or refresh keeps currentPage. A failed page 4 steps back to 3, and the
                    // next scroll asks for 4 again.
                    if (isLoading) {
                        currentPage -= 1;
                        isLoading = false;
                    }
                    Alerts.show(mContext, error);

                }
            });
        } else {
            // When offline, nothing is sent and the paging flags keep their current values.
            cd.show(mContext);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
