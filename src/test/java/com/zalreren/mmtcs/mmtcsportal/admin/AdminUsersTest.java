/*
 * Checks the admin's user screens: each test starts logged in as the admin, switches
 * MainActivity's content through its options menu or opens a home tile, and waits on rows, row
 * texts, dialogs and toasts. Row actions go through each row's popup menu and the dialogs it
 * opens, which are found newest first among Robolectric's shown dialogs. refresh casts the
 * fragment in frame_main to a refresh listener, so it refreshes whichever screen the menu last
 * opened. Several tests first grow seeded tables past a page of 10, then fail a route or go
 * offline to check that paging and spinners recover.
 */
package com.zalreren.mmtcs.mmtcsportal.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.PortalTest;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.FranchiseAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.FranchiseListActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.MainActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.TotalRagisterActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.UserPaymentReleaseActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.UserViewDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AdminUsersTest extends PortalTest {
    /**
     * Set by signIn before each test and again by the re-login in the sessions test, so the
     * helpers act on the current home activity.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        main = login("admin", "admin123", MainActivity.class);
    }

    private RecyclerView open(int menu, int list) {
        main.onOptionsItemSelected(new RoboMenuItem(menu));
        return main.findViewById(list);
    }


    /**
     * Counts rows without the trailing loader, so a paged list that still shows its loader can
     * match.
     */
    private static void waitRows(RecyclerView list, int rows) {
        waitUntil(() -> rows(list) == rows);
    }

    /**
     * Holders exist only for laid-out rows, so this waits for the adapter to reach the position,
     * scrolls to it, then waits for the holder to be bound.
     */
    private static View row(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void waitText(View view, int id, String text) {
        waitUntil(() -> text(view, id).equals(text));
    }

    /** Picks an item of a row's action menu. */
    private static void act(RecyclerView list, int position, int item) {
        row(list, position).findViewById(R.id.iv_userdetail_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the item found by id, as a pick from
        // the menu would call it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** The latest shown dialog holding the view. */
    private static View dialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog back; the loop has no end test, so if no shown dialog
        // holds the id, the index drops below zero and get throws.
        for (int i = dialogs.size() - 1; ; i--) {
            if (dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
    }

    /** Adds ten copies of a row, under fresh ids, to its table. */
    private static void addTen(String table, String idColumn, String id) {
        // Copies keep every other column, so they match the same filters as the source; ids are
        // the source id with 9 and a digit appended, for example 42 gives 4290 to 4299.
        Map<String, Object> row = backend.data.find(table, idColumn, id);
        for (int i = 0; i < 10; i++) {
            Map<String, Object> copy = new HashMap<>(row);
            copy.put(idColumn, id + "9" + i);
            backend.data.table(table).add(copy);
        }
    }

    /**
     * Works only while the fragment in frame_main implements OnRefreshListener.
     */
    private void refresh() {
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.frame_main)).onRefresh();
    }

    /** Opens a paged list on its first page and runs PortalTest's retry on it. */
    private void retry(int menu, int id, int swipeId, String action, int total) throws InterruptedException {
        RecyclerView list = open(menu, id);
        // The first page holds 10 rows, so retry starts once that page is listed.
        waitRows(list, 10);
        retry(list, main.findViewById(swipeId), this::refresh, action, total);
    }

    @Test
    public void failedLoadsOfTheUserListsCanBeRetried() throws InterruptedException {
        // Twelve copies of user 2, each with its own ids, name and city, plus a designation row
        // for each, grow the user lists past one page.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> user = new LinkedHashMap<>(backend.data.find("users", "user_id", "2"));
            user.put("user_id", String.valueOf(100 + i));
            user.put("u_id", "MMT9" + i);
            user.put("username", "extra" + i);
            user.put("city", "Town" + i);
            backend.data.table("users").add(user);
            Map<String, Object> designation = new LinkedHashMap<>();
            designation.put("user_id", String.valueOf(100 + i));
            designation.put("position", "Executive");
            backend.data.table("designations").add(designation);
        }
        // Each call checks that a failed scroll load is asked for again until the list holds its
        // total, and that a failed and an offline refresh both stop the spinner.
        retry(R.id.menu_all_users, R.id.mRecyclerallUser, R.id.swipeRefreshallUser, "all_users", 20);
        retry(R.id.menu_search_user, R.id.mRecyclerViewSearchUser, R.id.swipeRefreshSearchUser, "search_user", 20);
        retry(R.id.menu_center_location, R.id.mRecyclerView, R.id.swipeRefresh, "center_location_admin", 17);
        retry(R.id.menu_user_designation, R.id.rvUserDesignation, R.id.swipeRefreshDesignation, "user_designation", 14);
    }

    /** After a search, an empty key is refused and the filter stays: a refresh lists the match alone. */
    private void emptyKeyKeepsTheSearch(int id, int box, int button) {
        RecyclerView list = main.findViewById(id);
        type(main, box, "neha");
        main.findViewById(button).performClick();
        waitRows(list, 1);
        type(main, box, "");
        main.findViewById(button).performClick();
        // The empty key is refused at once by toast, read here without waiting.
        assertEquals("Enter Search Key", ShadowToast.getTextOfLatestToast());
        refresh();
        waitRows(list, 1);
    }

    @Test
    public void bothUserSearchesKeepTheirKeyOnAnEmptyOne() {
        // Both user lists first show every user of type user.
        int users = backend.data.where("users", "type", "user").size();
        waitRows(open(R.id.menu_all_users, R.id.mRecyclerallUser), users);
        emptyKeyKeepsTheSearch(R.id.mRecyclerallUser, R.id.et_search_all_user, R.id.btn_search_all_user);
        waitRows(open(R.id.menu_search_user, R.id.mRecyclerViewSearchUser), users);
        emptyKeyKeepsTheSearch(R.id.mRecyclerViewSearchUser, R.id.et_search, R.id.btn_search);
    }

    @Test
    public void registeredUsersByPlanOpenAProfile() throws InterruptedException {
        TotalRagisterActivity users = openTile(main, R.id.llRagisterList, TotalRagisterActivity.class);
        RecyclerView list = users.findViewById(R.id.mRecyclerallUser);
        // Before a plan is chosen the screen toasts Select Plan and lists rows; settle drains
        // those replies so they cannot land after the filtered list.
        waitUntil(() -> "Select Plan".equals(ShadowToast.getTextOfLatestToast()) && rows(list) >= 4);
        settle();
        ((Spinner) users.findViewById(R.id.selectPlan)).setSelection(4);
        waitRows(list, 1);
        waitText(row(list, 0), R.id.txt_all_user_id, "MMT0043");
        assertEquals("ravi", text(row(list, 0), R.id.txt_all_user_sponser));
        // Tapping the row starts the profile screen, built from the intent it started.
        row(list, 0).performClick();
        Intent intent = awaitStarted(users);
        UserViewDetailsActivity profile = Robolectric.buildActivity(UserViewDetailsActivity.class, intent).setup().get();
        waitText(profile.getWindow().getDecorView(), R.id.txt_view_user_name, "neha");
        assertEquals("411003", text(profile.getWindow().getDecorView(), R.id.txt_view_user_pin_code));
    }

    @Test
    public void searchUsersRefusesAnEmptyKeyAndNarrowsTheList() {
        RecyclerView list = open(R.id.menu_search_user, R.id.mRecyclerViewSearchUser);
        // Eight seeded rows are listed before any search.
        waitRows(list, 8);
        main.findViewById(R.id.btn_search).performClick();
        assertEquals("Enter Search Key", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_search, "neha");
        main.findViewById(R.id.btn_search).performClick();
        waitRows(list, 1);
        waitText(row(list, 0), R.id.txt_user_name, "neha");
    }

    @Test
    public void franchiseListShowsTheUsersAndThePlanCounts() {
        TextView total = main.findViewById(R.id.txt_total_register);
        // Waits for the home screen's total to load before leaving it for the franchise tile.
        waitUntil(() -> total.getText().length() > 0);
        FranchiseListActivity franchises = openTile(main, R.id.llFranchiseList, FranchiseListActivity.class);
        RecyclerView list = franchises.findViewById(R.id.mRecyclerViewfranchise);
        // Checking the adapter type keeps the count from reading any adapter set before the real
        // one.
        waitUntil(() -> list.getAdapter() instanceof FranchiseAdapter && rows(list) >= 4);
        waitText(row(list, 1), R.id.txt_fuser_id, "AK61X");
        // The home-plan count is users of type user whose plan is HOM, filtered in two steps.
        int homeUsers = backend.data.where(backend.data.where("users", "type", "user"), "plan", "HOM").size();
        assertEquals(homeUsers + " : Home Users", text(franchises.getWindow().getDecorView(), R.id.txt_home_plan));
    }

    @Test
    public void editedUserIsSeenOnTheNextView() {
        RecyclerView list = open(R.id.menu_users_details, R.id.mRecyclerViewuserdetails);
        waitRows(list, 2);
        // The show action opens a dialog with the stored pin code; edit then opens a form filled
        // with the same data.
        act(list, 1, R.id.userdetails_list_show);
        waitText(dialog(R.id.tvPinCode), R.id.tvPinCode, "411002");
        act(list, 1, R.id.userdetails_list_edit);
        View edit = dialog(R.id.etPinCode);
        waitText(edit, R.id.etPinCode, "411002");
        ((EditText) edit.findViewById(R.id.etCity)).setText("Mumbai");
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals("Profile updated successfully", awaitToast());
        // Showing the row again must give the edited city, so the edit was stored, not just typed.
        act(list, 1, R.id.userdetails_list_show);
        waitText(dialog(R.id.tvCity), R.id.tvCity, "Mumbai");
    }

    @Test
    public void deletedUserLeavesTheList() {
        RecyclerView list = open(R.id.menu_users_details, R.id.mRecyclerViewuserdetails);
        waitRows(list, 2);
        act(list, 1, R.id.userdetails_list_delete);
        // The delete needs the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("User deleted successfully", awaitToast());
        // The row leaves the list once the delete reply arrives, and it stays gone after a refresh
        // reloads the list.
        waitRows(list, 1);
        refresh();
        waitRows(list, 1);
        assertEquals("ravi", text(row(list, 0), R.id.txt_user_detail_list_name));
        RecyclerView subUsers = open(R.id.menu_sub_users_details, R.id.mRecyclerViewSubuserdetails);
        waitRows(subUsers, 6);
        // Sub-user row 5 is deleted, leaving 5 rows.
        act(subUsers, 5, R.id.userdetails_list_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("User deleted successfully", awaitToast());
        waitRows(subUsers, 5);
    }

    @Test
    public void paymentReleasesOfAUser() {
        RecyclerView list = open(R.id.menu_users_details, R.id.mRecyclerViewuserdetails);
        waitRows(list, 2);
        // The payment action starts UserPaymentReleaseActivity for row 0's user, whose four
        // releases are listed.
        act(list, 0, R.id.userdetails_list_payment);
        UserPaymentReleaseActivity payments = Robolectric.buildActivity(UserPaymentReleaseActivity.class, awaitStarted(main)).setup().get();
        RecyclerView releases = payments.findViewById(R.id.rvDeduction);
        waitRows(releases, 4);
        assertEquals("Pending", text(row(releases, 0), R.id.tvReleaseStatus));
    }

    @Test
    public void failedOrOfflineLoadsReleaseTheScreen() {
        AtomicBoolean fail = new AtomicBoolean(true);
        // franchise_list fails from the first request, yet the screen still gets its
        // FranchiseAdapter, and a refresh must stop its spinner.
        watchRoute("franchise_list", fail);
        FranchiseListActivity franchises = openTile(main, R.id.llFranchiseList, FranchiseListActivity.class);
        RecyclerView list = franchises.findViewById(R.id.mRecyclerViewfranchise);
        waitUntil(() -> list.getAdapter() instanceof FranchiseAdapter);
        SwipeRefreshLayout swipe = franchises.findViewById(R.id.swipeRefreshfranchise);
        swipe.setRefreshing(true);
        franchises.onRefresh();
        waitUntil(() -> !swipe.isRefreshing());

        RecyclerView users = open(R.id.menu_users_details, R.id.mRecyclerViewuserdetails);
        waitRows(users, 2);
        act(users, 0, R.id.userdetails_list_payment);
        Intent intent = awaitStarted(main);
        // Going offline before building the payment screen must give the no-connection toast and
        // leave no dialog showing.
        setOnline(false);
        Robolectric.buildActivity(UserPaymentReleaseActivity.class, intent).setup();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void amountAndBankDetailsOrTheirAbsence() {
        RecyclerView list = open(R.id.menu_users_details, R.id.mRecyclerViewuserdetails);
        waitRows(list, 2);
        act(list, 0, R.id.userdetails_list_update_amount);
        // Row 0's amount dialog shows the seeded remaining and total amounts.
        waitText(dialog(R.id.tvRemainingAmount), R.id.tvRemainingAmount, "50000");
        assertEquals("100000", text(dialog(R.id.tvTotalAmount), R.id.tvTotalAmount));
        act(list, 0, R.id.userdetails_list_bank_details);
        waitText(dialog(R.id.tvBankName), R.id.tvBankName, "State Bank");
        act(list, 1, R.id.userdetails_list_bank_details);
        // Row 1 has no bank details, so the action answers with a toast, not a dialog.
        assertEquals("No bank details found", awaitToast());
    }

    @Test
    public void upgradeNeedsADateAndChangesThePlan() {
        RecyclerView list = open(R.id.menu_users_details, R.id.mRecyclerViewuserdetails);
        waitRows(list, 2);
        act(list, 0, R.id.userdetails_list_upgrade_amount);
        View upgrade = dialog(R.id.btnUpgreateSubmit);
        ((Spinner) upgrade.findViewById(R.id.tvUpgradeYourPlan)).setSelection(2);
        // Running the main looper lets the spinner's selection of position 2 reach its listener
        // before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        upgrade.findViewById(R.id.btnUpgreateSubmit).performClick();
        // Submitting with no date is refused by toast.
        assertEquals("All Fields are requerd...", ShadowToast.getTextOfLatestToast());
        ((EditText) upgrade.findViewById(R.id.tvDateOfJoining1)).setText("2020-01-01");
        upgrade.findViewById(R.id.btnUpgreateSubmit).performClick();
        assertEquals("Plan upgraded successfully", awaitToast());
        // After the upgrade, a refresh must list row 0 under plan ENT.
        refresh();
        waitRows(list, 2);
        waitText(row(list, 0), R.id.txt_user_detail_list_plan, "ENT");
    }

    @Test
    public void subUsersShowPinCodeNeedSponsorAndUpgradeToHome() {
        RecyclerView list = open(R.id.menu_sub_users_details, R.id.mRecyclerViewSubuserdetails);
        waitRows(list, 6);
        assertEquals("ravi", text(row(list, 5), R.id.txt_sub_user_detail_list_sponser));
        act(list, 5, R.id.userdetails_list_show);
        waitText(dialog(R.id.tvPinCode), R.id.tvPinCode, "411003");
        act(list, 5, R.id.userdetails_list_edit);
        View edit = dialog(R.id.etSponsor);
        // The sponsor field is filled from the stored data, and clearing it makes the submit
        // refuse with Fill All Fields.
        waitText(edit, R.id.etSponsor, "MMT0002");
        ((EditText) edit.findViewById(R.id.etSponsor)).setText("");
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals("Fill All Fields", ShadowToast.getTextOfLatestToast());
        act(list, 5, R.id.userdetails_list_upgrade_amount);
        View upgrade = dialog(R.id.btnUpgreateSubmit);
        // The upgrade dialog fills the joining date, so this upgrade needs no typed date and
        // raises the plan to HOM.
        assertEquals("2019-05-20", text(upgrade, R.id.tvDateOfJoining1));
        shadowOf(Looper.getMainLooper()).idle();
        upgrade.findViewById(R.id.btnUpgreateSubmit).performClick();
        assertEquals("Plan upgraded successfully", awaitToast());
        refresh();
        waitRows(list, 6);
        waitText(row(list, 5), R.id.txt_sub_user_detail_list_plan, "HOM");
    }

    @Test
    public void sessionsOnlineAllAndEndedFollowLoginAndLogout() {
        // The online list shows the admin's current session at row 1.
        waitText(row(open(R.id.menu_online_users, R.id.mRecyclerViewSearchUserActive), 1), R.id.txtName, "admin");
        waitRows(open(R.id.menu_users_list, R.id.mRecyclerViewSearchUserActive), 3);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
        // Logging out must start the next screen with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue((awaitStarted(main).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Logging in again ends the earlier session, so the ended list shows the admin at row 1.
        main = login("admin", "admin123", MainActivity.class);
        RecyclerView ended = open(R.id.menu_inactive_users, R.id.mRecyclerViewSearchUserActive);
        waitRows(ended, 2);
        assertEquals("admin", text(row(ended, 1), R.id.txtName));
    }

    @Test
    public void inactiveUsersDesignationsAndCentres() {
        // Each list is checked against seeded counts and the row texts at known positions.
        RecyclerView offline = open(R.id.menu_user_offline, R.id.mRecyclerViewSearch_offline);
        waitRows(offline, 7);
        assertEquals("meera", text(row(offline, 1), R.id.tvName));
        RecyclerView designations = open(R.id.menu_user_designation, R.id.rvUserDesignation);
        waitRows(designations, 2);
        waitText(row(designations, 0), R.id.txt_user_price, "Rs. 50000");
        RecyclerView centres = open(R.id.menu_center_location, R.id.mRecyclerView);
        waitRows(centres, 5);
        assertEquals("Nagpur", text(row(centres, 1), R.id.txt_city_name));
        assertEquals("2", text(row(centres, 1), R.id.txt_city_center));
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void userListsAskAgainForAFailedPageAndStopTheSpinner() {
        // Ten copies each of users 42 and 43 and of session 1 push each of the four lists past one
        // page of 10.
        addTen("users", "user_id", "42");
        addTen("users", "user_id", "43");
        addTen("sessions_log", "id", "1");
        Object[][] screens = {
                {R.id.menu_users_details, R.id.mRecyclerViewuserdetails, "user_details", R.id.swipeRefreshuserdetails},
                {R.id.menu_sub_users_details, R.id.mRecyclerViewSubuserdetails, "sub_user_details", R.id.swipeRefreshSubuserdetails},
                {R.id.menu_users_list, R.id.mRecyclerViewSearchUserActive, "show_allusersactivity", R.id.swipeRefreshSearchUserActive},
                {R.id.menu_user_offline, R.id.mRecyclerViewSearch_offline, "show_user_inactive", R.id.swipeRefreshSearch_offline}};
        for (Object[] screen : screens) {
            RecyclerView list = open((Integer) screen[0], (Integer) screen[1]);
            SwipeRefreshLayout swipe = main.findViewById((Integer) screen[3]);
            waitRows(list, 10);
            askAgainAfterAFailedPage(list, (String) screen[2]);
            // After askAgainAfterAFailedPage the second page must land, growing the list past 10.
            waitUntil(() -> rows(list) > 10);

            // This new watch wraps the route's current handler, so from here every request to it
            // fails, refreshes included.
            watchRoute((String) screen[2], new AtomicBoolean(true));
            swipe.setRefreshing(true);
            // The failed refresh must toast and stop the spinner set on above.
            int more = ShadowToast.shownToastCount();
            refresh();
            waitUntil(() -> ShadowToast.shownToastCount() > more);
            assertFalse(swipe.isRefreshing());
            // Offline, the spinner must already be stopped when refresh returns; the device goes
            // back online before the next screen.
            setOnline(false);
            swipe.setRefreshing(true);
            refresh();
            assertFalse(swipe.isRefreshing());
            setOnline(true);
        }
    }

    @Test
    public void anEmptyUserSearchKeepsTheKeyForTheNextPage() {
        // Ten copies of user 42 make its search return more than one page of 10.
        addTen("users", "user_id", "42");
        RecyclerView list = open(R.id.menu_users_details, R.id.mRecyclerViewuserdetails);
        waitRows(list, 10);
        type(main, R.id.et_searchuserdetails, "amit");
        main.findViewById(R.id.btn_searchuserdetails).performClick();
        waitRows(list, 10);
        // The empty key is refused and the amit key is kept for later pages.
        type(main, R.id.et_searchuserdetails, "");
        main.findViewById(R.id.btn_searchuserdetails).performClick();
        // Requests are counted only from here, so asked counts the page asked for by the scroll.
        AtomicInteger asked = watchRoute("user_details", new AtomicBoolean());
        scrollTo(list, 0);
        scrollTo(list, 10);
        waitUntil(() -> asked.get() >= 1 && rows(list) != 10);
        // 11 is the first page of 10 plus the one match left, so the next page used the amit key
        // and not the full list.
        assertEquals(11, rows(list));
    }
}
