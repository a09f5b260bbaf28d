/*
 * Checks the admin report screens opened from MainActivity's options menu: lists, search, paging,
 * failed and offline loads, and the totals each report derives. Each test is logged in by logIn,
 * then opens a screen with open, narrows it with search and reads bound rows through row and
 * assertRow. Expected counts come from backend.data, and some tests grow its tables first with
 * addTen or addMembers so a list gets a second page. PortalTest's watchRoute, setOnline, pull,
 * showEnd and retry supply the request counting, failure switch, offline state and scrolling that
 * the paging tests step through in a fixed order.
 */
package com.zalreren.mmtcs.mmtcsportal.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalreren.mmtcs.mmtcsportal.PortalTest;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.Data;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
/** Money reports, meeting reports, support tickets and users' documents, from MainActivity's menu. */
public class ReportsTest extends PortalTest {
    private MainActivity main;

    @Before
    public void logIn() {
        // Each test starts logged in as admin, and every report screen is then reached through
        // main's options menu.
        main = login("admin", "admin123", MainActivity.class);
    }

    /** Opens a screen from the menu and waits until its list shows the rows (the loader row aside). */
    private RecyclerView open(int menu, int list, int rows) {
        main.onOptionsItemSelected(new RoboMenuItem(menu));
        return await(list, rows);
    }

    private RecyclerView await(int list, int rows) {
        // Waits on PortalTest's rows count rather than getItemCount, so a trailing loader row does
        // not spoil the match; the list is looked up on main, so it is whichever screen main shows
        // at that moment.
        RecyclerView view = main.findViewById(list);
        waitUntil(() -> rows(view) == rows);
        return view;
    }

    private RecyclerView search(int box, int button, String key, int list, int rows) {
        // Types the key, presses that screen's search button and waits for the given row count; a
        // count of 1 or 0 is how the tests see a search narrow or empty the list.
        type(main, box, key);
        main.findViewById(button).performClick();
        return await(list, rows);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int position) {
        // A fresh view holder is created and bound at the position, so the row's views can be read
        // even if the RecyclerView never laid that row out; the holder is not attached to the
        // list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void assertRow(View row, Object... idsAndTexts) {
        // Arguments come in pairs of view id and expected text; an odd count makes idsAndTexts[i +
        // 1] throw ArrayIndexOutOfBoundsException, and an id that is not an Integer throws
        // ClassCastException.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], ((TextView) row.findViewById((Integer) idsAndTexts[i])).getText().toString());
        }
    }

    /** The rows the seed holds for a report: one per account of type "user". */
    private static int members() {
        return backend.data.where("users", "type", "user").size();
    }

    /** Adds ten copies of a table's first row, under fresh ids, so its list has a second page. */
    private static void addTen(String table, String idColumn, String column, String value) {
        // The copies are appended to the list that backend.data.table returns and get the ids "90"
        // to "99"; every field except the id and the named column comes from row 0.
        List<Map<String, Object>> rows = backend.data.table(table);
        for (int i = 0; i < 10; i++) {
            Map<String, Object> copy = new HashMap<>(rows.get(0));
            copy.put(idColumn, "9" + i);
            copy.put(column, value);
            rows.add(copy);
        }
    }

    /** Adds members like rohan (same plan, sponsor and joining day) until there are this many. */
    private static void addMembers(int rows) {
        Map<String, Object> rohan = backend.data.find("users", "username", "rohan");
        // members() is read once, when the loop starts: with 8 members and rows 30 it adds member8
        // to member29, 22 rows, and with rows at or below the current count it adds none.
        for (int i = members(); i < rows; i++) {
            Map<String, Object> member = new LinkedHashMap<>(rohan);
            member.put("username", "member" + i);
            backend.data.insert("users", "user_id", member);
        }
    }

    private boolean refreshing(int id) {
        return ((SwipeRefreshLayout) main.findViewById(id)).isRefreshing();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void planAmountsListEveryPlanWithItsPrice() {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_plan_amount));
        RecyclerView list = main.findViewById(R.id.rvPlanAmount);
        // This list is waited on through the adapter's own item count of seven rather than the
        // rows helper.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        // Position 2 is the third plan, so its number column reads "3", and the price is shown
        // with a "Rs. " prefix.
        assertRow(row(list, 2), R.id.txt_no, "3", R.id.txt_plan_name, "Enterprise Unit", R.id.txt_amount, "Rs. 200000");
    }

    @Test
    public void remainderListsPendingPaymentsAndSearchNarrowsThem() {
        // The starting count is every payment release whose release_status is Pending.
        open(R.id.menu_remainder, R.id.mRecyclerViewRemainder, backend.data.where("payment_releases", "release_status", "Pending").size());
        RecyclerView list = search(R.id.et_searchRemainder, R.id.btn_searchRemainder, "meera", R.id.mRecyclerViewRemainder, 1);
        assertRow(row(list, 0), R.id.txt_remainder_name, "meera", R.id.txt_remainder_type, "Monthly", R.id.txt_remainder_date, "2019-09-05");
    }

    @Test
    public void amountProfitSplitsAPlanAmountAlongTheSponsorChain() {
        open(R.id.menu_user_amount_profit, R.id.mRecycleruser_profit, members());
        RecyclerView list = search(R.id.et_search_user_profit, R.id.btn_search_user_profit, "kavya", R.id.mRecycleruser_profit, 1);
        // Kavya's four amounts, for arjun, meera, ravi and admin in that order, stand in the ratio
        // 10:5:3:2 (10000, 5000, 3000, 2000).
        assertRow(row(list, 0), R.id.tvUName, "kavya", R.id.tvTenUserName, "arjun", R.id.tvTenUserAmount, "10000",
                R.id.tvfiveUserName, "meera", R.id.tvfiveUserAmount, "5000", R.id.tvThreeUserName, "ravi",
                R.id.tvThreeUserAmount, "3000", R.id.tvTwoUserName, "admin", R.id.tvTwoUserAmount, "2000");
    }

    @Test
    public void tdsReportNamesTheSponsorChain() {
        open(R.id.menu_user_tds, R.id.mRecycleruser_tds, members());
        RecyclerView list = search(R.id.et_search_user_tds, R.id.btn_search_user_tds, "rohan", R.id.mRecycleruser_tds, 1);
        // In this report the amount views are expected to show the sponsor names, kavya up to
        // ravi, while tvUname shows "64".
        assertRow(row(list, 0), R.id.tvUname, "64", R.id.tvTenAmount, "kavya", R.id.tvFiveAmount, "arjun",
                R.id.tvThreeAmount, "meera", R.id.tvTwoAmount, "ravi");
    }

    @Test
    public void amountPayAddsUpEachLevelsGainsAndCharges() {
        open(R.id.menu_user_amount_pay, R.id.mRecycleruser_pay, members());
        RecyclerView list = search(R.id.et_search_user_pay, R.id.btn_search_user_pay, "meera", R.id.mRecycleruser_pay, 1);
        // Worked numbers for meera: 5000 + 5000 + 1500 + 0 = 11500 in total, the admin charge 1150
        // is 10% of that, and TDS 575 is 5%.
        assertRow(row(list, 0), R.id.tvUId, "61", R.id.tvTotalAmount, "11500", R.id.tvAdminChargeAmount, "1150",
                R.id.tvTDSAmount, "575", R.id.tvTenAmount, "5000", R.id.tvFiveAmount, "5000",
                R.id.tvThreeAmount, "1500", R.id.tvTwoAmount, "0");
    }

    @Test
    public void finalAmountIsTheGainLessTheDeductions() {
        open(R.id.menu_user_final_amount, R.id.mRecyclerViewFinalAmount, members());
        RecyclerView list = search(R.id.et_searchFinalAmount, R.id.btn_searchFinalAmount, "arjun", R.id.mRecyclerViewFinalAmount, 1);
        // For arjun, 12500 less 10% (1250) and less 5% (625) gives the final 10625, the same two
        // rates as the amount-pay report.
        assertRow(row(list, 0), R.id.tvName, "arjun", R.id.tvPayAmount, "50000", R.id.tvTotalProfilAmount, "12500",
                R.id.tvFinalAmount, "10625");
        list = search(R.id.et_searchFinalAmount, R.id.btn_searchFinalAmount, "meera", R.id.mRecyclerViewFinalAmount, 1);
        // A second search on the same screen replaces the first result; meera's row shows a pay
        // amount of 200000 against a total pay of 150000.
        assertRow(row(list, 0), R.id.tvPayAmount, "200000", R.id.tvTotalPayAmount, "150000");
    }

    @Test
    public void businessAnalysisTotalsFollowThePeriod() {
        // The daily period lists one row, rohan's, and the total line equals that row's 50000.
        RecyclerView list = open(R.id.menu_business_daily, R.id.rvAnalysis, 1);
        assertRow(row(list, 0), R.id.tvName, "rohan", R.id.tvAccessKey, "AK64X", R.id.tvAmount, "50000", R.id.tvRemainder, "30000");
        assertEquals("Total Amount :  Rs. 50000", text(R.id.tvTotalAmount));
        // The weekly item reuses rvAnalysis with two rows, and its totals follow the period:
        // 150000 in all, 80000 paid and 150000 − 80000 = 70000 remaining.
        open(R.id.menu_business_weekly, R.id.rvAnalysis, 2);
        assertEquals("Weekly Business Analysis", text(R.id.txtTitle));
        assertEquals("Total Amount :  Rs. 150000", text(R.id.tvTotalAmount));
        assertEquals("Total Pay Amount : Rs. 80000", text(R.id.tvPayAmount));
        assertEquals("Total Remaining Amount : Rs. 70000", text(R.id.tvRemainingAmount));
    }

    @Test
    public void deductionsListTheirChargesAndSearchNarrowsThem() {
        open(R.id.menu_deduction, R.id.rvDeduction, 2);
        // The lower-case key "tds" still finds the service named TDS, so the match does not depend
        // on case.
        RecyclerView list = search(R.id.etSearchAll, R.id.imgSearch, "tds", R.id.rvDeduction, 1);
        assertRow(row(list, 0), R.id.tvServiceName, "TDS", R.id.tvServiceCharge, "5");
    }

    @Test
    public void meetingReportPicturesFillItsPager() {
        RecyclerView list = open(R.id.menu_meeting_weekly, R.id.rvAnalysis, 2);
        View row = row(list, 0);
        assertRow(row, R.id.tvName, "Suresh Patil", R.id.tvPhone, "9700000001");
        // Each meeting row carries a ViewPager of pictures: the first weekly row has two pages,
        // and after searching "anita" the single row left has one.
        assertEquals(2, ((ViewPager) row.findViewById(R.id.pagerSuccess)).getAdapter().getCount());
        list = search(R.id.etSearchAll, R.id.imgSearch, "anita", R.id.rvAnalysis, 1);
        assertEquals(1, ((ViewPager) row(list, 0).findViewById(R.id.pagerSuccess)).getAdapter().getCount());
    }

    @Test
    public void unreadableMeetingReportIsToldAndReleasesTheScreen() {
        // The meeting_report route is made to answer with plain text, so parsing the reply fails;
        // the toast must carry the parser's message naming BEGIN_OBJECT, and the loading dialog
        // must be closed.
        backend.route("meeting_report", request -> "not a report");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_meeting_weekly));
        assertTrue(awaitToast().contains("BEGIN_OBJECT"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void supportTicketsShowTheirStateAndSearchNarrowsThem() {
        // The list is expected to hold every support ticket, and the first row is ravi's, still
        // Pending.
        RecyclerView list = open(R.id.menu_support_history, R.id.mRecyclerView_history, backend.data.table("support_tickets").size());
        assertRow(row(list, 0), R.id.tvUserName, "ravi", R.id.tvHistoryStatus, "Pending");
        // The key "mobile" leaves one ticket, meera's closed one, whose reply text is shown too.
        list = search(R.id.et_search_history, R.id.btn_search_history, "mobile", R.id.mRecyclerView_history, 1);
        assertRow(row(list, 0), R.id.tvUserName, "meera", R.id.tvHistoryStatus, "Close", R.id.tvHistoryReply, "Updated.");
    }

    @Test
    public void usersDocumentsShowAPagerOfDocumentsAndSearchNarrowsThem() {
        RecyclerView list = open(R.id.menu_users_document, R.id.rvDocument, 2);
        assertEquals(7, ((ViewPager) row(list, 0).findViewById(R.id.pagerSuccess)).getAdapter().getCount());
        list = search(R.id.etSearchAll, R.id.imgSearch, "meera", R.id.rvDocument, 1);
        assertRow(row(list, 0), R.id.tvUsername, "meera");
    }

    @Test
    public void anEmptySearchKeyIsRefused() {
        // Each row holds a menu item, that screen's search box and its search button; screens that
        // use etSearchAll answer an empty key with a different toast from the rest.
        int[][] screens = {
                {R.id.menu_remainder, R.id.et_searchRemainder, R.id.btn_searchRemainder},
                {R.id.menu_user_amount_pay, R.id.et_search_user_pay, R.id.btn_search_user_pay},
                {R.id.menu_user_amount_profit, R.id.et_search_user_profit, R.id.btn_search_user_profit},
                {R.id.menu_user_tds, R.id.et_search_user_tds, R.id.btn_search_user_tds},
                {R.id.menu_user_final_amount, R.id.et_searchFinalAmount, R.id.btn_searchFinalAmount},
                {R.id.menu_support_history, R.id.et_search_history, R.id.btn_search_history},
                {R.id.menu_business_month, R.id.etSearchAll, R.id.imgSearch},
                {R.id.menu_deduction, R.id.etSearchAll, R.id.imgSearch},
                {R.id.menu_meeting_daily, R.id.etSearchAll, R.id.imgSearch},
                {R.id.menu_users_document, R.id.etSearchAll, R.id.imgSearch}};
        for (int[] screen : screens) {
            main.onOptionsItemSelected(new RoboMenuItem(screen[0]));
            // Typing an empty string clears whatever the box held, and the toast is read at once
            // with no wait for a request.
            type(main, screen[1], "");
            main.findViewById(screen[2]).performClick();
            assertEquals(screen[1] == R.id.etSearchAll ? "Enter keyword to search !!" : "Enter Search Key", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void deductionsAndMeetingsAskAgainForAFailedPageAndHideTheDialogOffline() throws Exception {
        // Each row holds the menu item, the list id, the route to watch, the table to grow, its id
        // column and the column in which the copies get "Copy".
        Object[][] screens = {
                {R.id.menu_deduction, R.id.rvDeduction, "deduction_management", "deductions", "id", "service_nm"},
                {R.id.menu_meeting_weekly, R.id.rvAnalysis, "meeting_report", "meeting_reports", "meeting_id", "name"}};
        for (Object[] screen : screens) {
            addTen((String) screen[3], (String) screen[4], (String) screen[5], "Copy");
            // With ten copies added, the first page shows 10 rows; after the retried page the list
            // holds 12, the ten copies plus the two rows these screens show on their own.
            RecyclerView list = open((Integer) screen[0], (Integer) screen[1], 10);
            askAgainAfterAFailedPage(list, (String) screen[2]);
            await((Integer) screen[1], 12);

            // A pull while offline must not leave the loading dialog showing, and going back
            // online before the next screen keeps that screen from opening offline.
            setOnline(false);
            pull(main.findViewById(R.id.swipeRefresh));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            setOnline(true);
        }
    }

    @Test
    public void anEmptyDeductionSearchKeepsTheFilterForTheNextPage() {
        // Ten copies named Tax give the "tax" search exactly 10 matches, while the seed's TDS row
        // does not match.
        addTen("deductions", "id", "service_nm", "Tax");
        open(R.id.menu_deduction, R.id.rvDeduction, 10);
        RecyclerView list = search(R.id.etSearchAll, R.id.imgSearch, "tax", R.id.rvDeduction, 10);
        type(main, R.id.etSearchAll, "");
        main.findViewById(R.id.imgSearch).performClick();
        // The watch starts after the empty-key click, so the one request waited for below is the
        // page asked for by scrolling to the end.
        AtomicInteger asked = watchRoute("deduction_management", new AtomicBoolean());
        scrollTo(list, 0);
        scrollTo(list, 10);
        waitUntil(() -> asked.get() == 1 && list.getAdapter().getItemCount() != 11);
        // Ten items means the next page added nothing: the "tax" filter was still applied, where
        // an unfiltered page would have brought in the other deductions.
        assertEquals(10, list.getAdapter().getItemCount());
    }


    /**
     * Calls onRefresh directly on the fragment in frame_main, as a pull would; a
     * ClassCastException is thrown if that fragment is not a SwipeRefreshLayout.OnRefreshListener.
     */
    private void refresh() {
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.frame_main)).onRefresh();
    }

    /** Opens a paged list on its first page and runs PortalTest's retry on it. */
    private void retry(int menu, int id, int swipeId, String action, int total) throws InterruptedException {
        // The list must first show a full page of 10 rows, and this::refresh is handed over as the
        // way to reload it.
        retry(open(menu, id, 10), main.findViewById(swipeId), this::refresh, action, total);
    }

    @Test
    public void failedLoadsOfRemaindersAndTicketsCanBeRetried() throws InterruptedException {
        // The Pending count is taken before the copies are added, which is why the total passed
        // below is pending + 12.
        int pending = backend.data.where("payment_releases", "release_status", "Pending").size();
        for (int i = 0; i < 12; i++) {
            // Each pass copies the first Pending payment with orderby 100 to 111 and the first
            // ticket with ticket_id 100 to 111, so both lists run past their first page of 10.
            Map<String, Object> payment = new LinkedHashMap<>(backend.data.where("payment_releases", "release_status", "Pending").get(0));
            payment.put("orderby", String.valueOf(100 + i));
            backend.data.table("payment_releases").add(payment);
            Map<String, Object> ticket = new LinkedHashMap<>(backend.data.table("support_tickets").get(0));
            ticket.put("ticket_id", String.valueOf(100 + i));
            backend.data.table("support_tickets").add(ticket);
        }
        retry(R.id.menu_remainder, R.id.mRecyclerViewRemainder, R.id.swipeRefreshRemainder, "remainder_payment", pending + 12);
        // The ticket total is read after the loop, so it already includes the twelve copies.
        retry(R.id.menu_support_history, R.id.mRecyclerView_history, R.id.swipeRefresh_history, "api_ci/admin/Get_intimatelist",
                backend.data.table("support_tickets").size());
    }

    /** After a search, an empty key is refused and the filter stays: a refresh lists the match alone. */
    private void emptyKeyKeepsTheSearch(int menu, int id, int box, int button, String key, int rows) {
        // The list first shows all its rows and the search must leave one; the blank search that
        // follows waits for that same single row.
        open(menu, id, rows);
        RecyclerView list = search(box, button, key, id, 1);
        search(box, button, "", id, 1);
        assertEquals("Enter Search Key", ShadowToast.getTextOfLatestToast());
        // The refresh must still list the one match, which shows that the earlier key was kept.
        refresh();
        await(id, 1);
    }

    @Test
    public void anEmptyKeyKeepsTheLastSearch() {
        emptyKeyKeepsTheSearch(R.id.menu_remainder, R.id.mRecyclerViewRemainder, R.id.et_searchRemainder, R.id.btn_searchRemainder,
                "meera", backend.data.where("payment_releases", "release_status", "Pending").size());
        emptyKeyKeepsTheSearch(R.id.menu_support_history, R.id.mRecyclerView_history, R.id.et_search_history, R.id.btn_search_history,
                "mobile", backend.data.table("support_tickets").size());
    }

    @Test
    public void usersDocumentsOfflineLeaveNoLoadingDialog() {
        // Offline is set only around the menu selection, so the documents screen starts its first
        // load without a connection.
        setOnline(false);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_users_document));
        setOnline(true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }


    /** Menu item, list, swipe layout, progress bar, search box and button, and stand-in action. */
    private static final Object[][] PAGED_REPORTS = {
            {R.id.menu_user_amount_pay, R.id.mRecycleruser_pay, R.id.swipeRefreshuser_pay, R.id.progress_user_pay,
                    R.id.et_search_user_pay, R.id.btn_search_user_pay, "api_ci/admin/DisplayUserAmountPay"},
            {R.id.menu_user_amount_profit, R.id.mRecycleruser_profit, R.id.swipeRefreshuser_profit, R.id.progress_user_profit,
                    R.id.et_search_user_profit, R.id.btn_search_user_profit, "api_ci/admin/DisplayUserAmountProfit"},
            {R.id.menu_user_tds, R.id.mRecycleruser_tds, R.id.swipeRefreshuser_tds, R.id.progress_user_tds,
                    R.id.et_search_user_tds, R.id.btn_search_user_tds, "api_ci/admin/user_tds_amount"},
            {R.id.menu_user_final_amount, R.id.mRecyclerViewFinalAmount, R.id.swipeRefreshFinalAmount, R.id.progressFinalAmount,
                    R.id.et_searchFinalAmount, R.id.btn_searchFinalAmount, "api_ci/admin/DisplayUserFinalamount"}};

    @Test
    public void pagedReportsGoOnAfterAFailedOrOfflineLoad() throws ReflectiveOperationException {
        // Members are added up to Data.PAGE_SIZE + 5, so each report has a full first page and,
        // when fewer were seeded, a second page of the rest.
        addMembers(Data.PAGE_SIZE + 5);
        for (Object[] screen : PAGED_REPORTS) {
            int list = (Integer) screen[1], swipe = (Integer) screen[2];
            AtomicBoolean fail = new AtomicBoolean();
            // The watch is set before the screen opens, so the first page counts as request 1.
            AtomicInteger asked = watchRoute((String) screen[6], fail);
            RecyclerView view = open((Integer) screen[0], list, Data.PAGE_SIZE);
            // Reaching the end offline sends nothing: after the failing online try below, the
            // count is 2, the first page and the failed one.
            setOnline(false);
            showEnd(view);
            setOnline(true);
            fail.set(true);
            showEnd(view);
            awaitToast();
            assertEquals(2, asked.get());
            fail.set(false);
            // With failures off, the next page loads and the list reaches every member.
            showEnd(view);
            await(list, members());
            fail.set(true);
            // A failing pull must show its toast and stop the refresh spinner, and an offline pull
            // must stop it as well.
            pull(main.findViewById(swipe));
            awaitToast();
            assertFalse(refreshing(swipe));
            setOnline(false);
            pull(main.findViewById(swipe));
            assertFalse(refreshing(swipe));
            // An offline search ends with no rows and the progress bar hidden; online is restored
            // before the next report.
            search((Integer) screen[4], (Integer) screen[5], "meera", list, 0);
            assertEquals(View.GONE, main.findViewById((Integer) screen[3]).getVisibility());
            setOnline(true);
        }
    }

    @Test
    public void anEmptySearchKeepsTheSearchedKey() throws ReflectiveOperationException {
        for (Object[] screen : PAGED_REPORTS) {
            int list = (Integer) screen[1];
            open((Integer) screen[0], list, members());
            // On each report screen, meera is the one match.
            RecyclerView view = search((Integer) screen[4], (Integer) screen[5], "meera", list, 1);
            // Paged on to the end (the loader row gone), so no page is on its way.
            waitUntil(() -> {
                showEnd(view);
                return view.getAdapter().getItemCount() == 1;
            });
            // A blank key followed by a pull must still list meera alone, on every paged report.
            type(main, (Integer) screen[4], "");
            main.findViewById((Integer) screen[5]).performClick();
            pull(main.findViewById((Integer) screen[2]));
            await(list, 1);
        }
    }

    @Test
    public void businessAnalysisPagesOnAfterAFailureKeepsItsKeywordAndHidesItsDialogOffline() throws ReflectiveOperationException {
        // The added members copy rohan's joining day, so the daily count is every user with that
        // joining date.
        addMembers(30);
        int daily = backend.data.where("users", "joining_date", "2019-08-31").size();
        AtomicBoolean fail = new AtomicBoolean();
        watchRoute("business_analysis", fail);
        RecyclerView list = open(R.id.menu_business_daily, R.id.rvAnalysis, Data.PAGE_SIZE);
        setOnline(false);
        showEnd(list);
        setOnline(true);
        fail.set(true);
        showEnd(list);
        awaitToast();
        fail.set(false);
        // Each check scrolls to the end again, so later pages keep being asked for until the list
        // holds every daily row.
        waitUntil(() -> {
            showEnd(list);
            return rows(list) == daily;
        });
        // member29 exists only if addMembers(30) added it, that is, when fewer than 30 members
        // were seeded.
        search(R.id.etSearchAll, R.id.imgSearch, "member29", R.id.rvAnalysis, 1);
        type(main, R.id.etSearchAll, "");
        main.findViewById(R.id.imgSearch).performClick();
        pull(main.findViewById(R.id.swipeRefresh));
        await(R.id.rvAnalysis, 1);
        // An offline pull must leave the loading dialog hidden; online is restored before the test
        // ends.
        setOnline(false);
        pull(main.findViewById(R.id.swipeRefresh));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        setOnline(true);
    }
}
