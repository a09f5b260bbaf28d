/*
 * Drives the signed-in user's home screen under Robolectric against the backend inherited from
 * PortalTest. Each test logs in as the same user, clicks a tile or waits for views to fill, and
 * compares what is shown with rows in backend.data or with fixed fixture strings. The project-list
 * test holds the first page request on a latch. That lets it check the order in which the category
 * spinner, the loading dialog and the list fill, and then that an offline refresh leaves no dialog
 * showing.
 */
package com.zalreren.mmtcs.mmtcsportal.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.PortalTest;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.detail_project.ProjectListAdapter;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserAllProjectActivity;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserMainActivity;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserWebViewActivity;
import com.zalreren.mmtcs.mmtcsportal.user.ui.fragment.TaskListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import backend.Backend;

public class UserHomeTest extends PortalTest {

    @Test
    public void dashboardShowsTasksNotificationsAndRegistrations() {
        UserMainActivity home = login("ravi", "ravi123", UserMainActivity.class);
        TextView total = home.findViewById(R.id.txt_total_register);
        waitUntil(() -> total.getText().length() > 0);
        // Rows keyed by "2" belong to the logged-in user, whose shown id is MMT0002. The label is
        // the count of users whose parent_id is "2", followed by " Total Registration".
        assertEquals(backend.data.where("users", "parent_id", "2").size() + " Total Registration", total.getText().toString());
        assertEquals("New plans are live", ((TextView) home.findViewById(R.id.tv_notification1)).getText().toString());
        // Only the first task of the user is checked, and only as a substring, since the view may
        // hold more text around it.
        String task = String.valueOf(backend.data.where("tasks", "user_id", "2").get(0).get("task"));
        assertTrue(((TextView) home.findViewById(R.id.tx_user_task)).getText().toString().contains(task));
        assertEquals("MMT0002", ((TextView) home.findViewById(R.id.tv_user_id)).getText().toString());
    }

    @Test
    public void taskTileShowsTheTaskList() {
        UserMainActivity home = login("ravi", "ravi123", UserMainActivity.class);
        home.findViewById(R.id.llTask).performClick();
        // The tile swaps in a fragment inside the same activity rather than starting a new one, so
        // the fragment is looked up by its tag.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(Constant.TaskListFragment) instanceof TaskListFragment);
    }

    @Test
    public void allProjectsListEachProjectOnceAndAnOfflineRefreshLeavesNoDialog() throws Exception {
        // The latch holds the page request until the category spinner and loading dialog are in
        // place.
        CountDownLatch held = new CountDownLatch(1);   // the first page waits until the spinner has picked "Select"
        Backend.Handler[] projects = new Backend.Handler[1];
        // A lambda cannot read a local that is assigned after it, so the handler that route
        // returns is kept in a one-element array. The new handler blocks on the latch and then
        // passes each request on to that handler.
        projects[0] = backend.route("create_project", request -> {
            held.await();
            return projects[0].handle(request);
        });
        UserMainActivity home = login("ravi", "ravi123", UserMainActivity.class);
        UserAllProjectActivity all = openTile(home, R.id.ll_all_project, UserAllProjectActivity.class);
        Spinner categories = all.findViewById(R.id.spinnerCategory);
        RecyclerView list = all.findViewById(R.id.rvProjectList);
        ProjectListAdapter adapter = (ProjectListAdapter) list.getAdapter();
        // Each poll advances the main looper by 20 ms so queued UI work runs while the request
        // stays blocked. The wait ends once the spinner has three entries and the loading dialog
        // shows.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return categories.getAdapter().getCount() == 3 && ShadowDialog.getLatestDialog().isShowing();
        });
        held.countDown();
        waitUntil(() -> adapter.getAnalysisLists().size() > 0);
        settle();
        // The list must hold each title once and in this order; projects without a title are
        // dropped before comparing.
        assertEquals("[Rooftop Solar, Solar Pump, RO Purifier]", adapter.getAnalysisLists().stream()
                .map(p -> p.getProjectTitle()).filter(Objects::nonNull).collect(Collectors.toList()).toString());

        setOnline(false);
        pull(all.findViewById(R.id.swipeRefresh));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void teamStructureLoadsTheReturnedPage() {
        UserMainActivity home = login("ravi", "ravi123", UserMainActivity.class);
        home.findViewById(R.id.llTeamDetails).performClick();
        // The activity started by the tile is built from the intent it was started with, so its
        // extras reach UserWebViewActivity.
        UserWebViewActivity web = Robolectric.buildActivity(UserWebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        waitUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("structure.html"));
    }
}
