/*
 * Checks the admin dashboard after logging in as admin: the registration total, the plan bar
 * chart, the tile and menu navigation, and the team-structure web page. Most expected values are
 * read from the same backend.data that the screens load, so the checks follow the seed data.
 * Screens that load later are awaited through waitUntil or awaitStarted before any assertion.
 * Started activities are read back from Robolectric's shadow and, where needed, built by hand from
 * their intent.
 */
package com.zalreren.mmtcs.mmtcsportal.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.zalreren.mmtcs.mmtcsportal.PortalTest;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.FranchiseListActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.LoginActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.MainActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.WebViewActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.fragments.HomeFragment;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.io.IOException;

public class HomeTest extends PortalTest {

    @Test
    public void dashboardShowsTotalsAndOneBarPerPlan() {
        MainActivity main = login("admin", "admin123", MainActivity.class);
        TextView total = main.findViewById(R.id.txt_total_register);
        // The total is filled in only after the dashboard's data arrives, so the test waits for
        // non-empty text; reading it earlier would compare against an empty string.
        waitUntil(() -> total.getText().length() > 0);
        // The expected count is the number of users rows whose type is "user", so rows of any
        // other type do not count.
        int users = backend.data.where("users", "type", "user").size();
        assertEquals(users + " Total Registration", total.getText().toString());
        BarDataSet bars = (BarDataSet) ((BarChart) main.findViewById(R.id.userGraph)).getData().getDataSetByIndex(0);
        // The chart must hold seven bars, and the bar at index 1 must equal the number of those
        // users whose plan is PRO.
        assertEquals(7, bars.getEntryCount());
        assertEquals(backend.data.where(backend.data.where("users", "type", "user"), "plan", "PRO").size(),
                bars.getEntryForIndex(1).getY(), 0);
    }

    @Test
    public void tileOpensItsScreenWithThePlanCounts() {
        MainActivity main = login("admin", "admin123", MainActivity.class);
        TextView total = main.findViewById(R.id.txt_total_register);
        waitUntil(() -> total.getText().length() > 0);
        main.findViewById(R.id.llFranchiseList).performClick();
        // Under Robolectric the click only records the started intent, so the test reads that
        // intent back rather than a running list screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FranchiseListActivity.class.getName(), intent.getComponent().getClassName());
        // The PRO count is passed as a string extra named ProPlan, so the expected number is
        // turned into a String for the comparison.
        assertEquals(String.valueOf(backend.data.where(backend.data.where("users", "type", "user"), "plan", "PRO").size()),
                intent.getStringExtra("ProPlan"));
    }

    @Test
    public void menuShowsTheHomeScreenAgain() {
        MainActivity main = login("admin", "admin123", MainActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(Constant.HomeFragment) instanceof HomeFragment);
    }

    @Test
    public void teamStructureLoadsTheReturnedPage() {
        MainActivity main = login("admin", "admin123", MainActivity.class);
        main.findViewById(R.id.llTeamDetails).performClick();
        // The WebViewActivity is built by hand from the intent that the tile click started.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        waitUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("structure.html"));
    }

    @Test
    public void expiredSessionEndsInLogin() throws IOException {
        MainActivity main = login("admin", "admin123", MainActivity.class);
        main.findViewById(R.id.llTeamDetails).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The backend is reset after the intent is captured but before the web screen is built, so
        // the screen's first load meets the reset backend; the test expects it to start
        // LoginActivity.
        backend.reset();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(LoginActivity.class.getName(), awaitStarted(web).getComponent().getClassName());
    }
}
