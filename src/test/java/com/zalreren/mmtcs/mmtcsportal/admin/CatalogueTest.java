/*
 * Drives the admin MainActivity through its options menu against a backend whose tables the tests
 * read and extend, and drives the user's all-projects screen filtered by category. Each test logs
 * in first, because that call assigns main, and every helper that clicks menus or picks pictures
 * goes through it. A typical path submits a dialog or form, waits for the result toast, reopens
 * the list from the menu and reads rows back through the helpers. Failure paths toggle the online
 * state or a watched route flag, then check the refresh indicator, the dialog and the retried
 * page.
 */
package com.zalreren.mmtcs.mmtcsportal.admin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vlk.multimager.activities.GalleryActivity;
import com.vlk.multimager.utils.Image;
import com.zalreren.mmtcs.mmtcsportal.PortalTest;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.detail_project.ProjectListAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.project_list.ProjectList;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.MainActivity;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserAllProjectActivity;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Project catalogue, zonal data and inspections, through MainActivity's menu; all projects by category. */
@Config(qualifiers = "h2000dp") // every row of a first page on screen, so the screens ask for the next one
public class CatalogueTest extends PortalTest {
    /**
     * Decoded once and written to every temp file that pick creates, so pictures uploaded with a
     * project can be fetched back and compared with these bytes exactly.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Assigned by each test's login call, so it must be set before open, pick or any menu click is
     * used.
     */
    private MainActivity main;

    /** Opens a list screen from the menu; once laid out it asks for the next page, whose empty reply drops the loader row. */
    private RecyclerView open(int menu, int list, int rows) {
        main.onOptionsItemSelected(new RoboMenuItem(menu));
        RecyclerView rv = main.findViewById(list);
        // Waits for the first page before the frame, because a frame run on an empty list lays out
        // nothing and so asks for no next page.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        // Without this layout pass the next page is never requested, the loader row stays in the
        // adapter, and the exact count below is never reached.
        frame();
        waitUntil(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    /** Runs a frame so views lay out and spinners report their selection. */
    private static void frame() {
        // Advances the paused main looper by 50 ms and runs whatever falls due in that span, such
        // as layout passes and delayed callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static View row(RecyclerView rv, int position) {
        // RecyclerView binds holders only for positions it has laid out, so the row is scrolled to
        // and a frame is run first; otherwise the holder lookup returns null and the itemView
        // access throws.
        rv.scrollToPosition(position);
        frame();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        // Returns the most recently shown dialog, so callers use it right after the click that
        // opens the one they want.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Clicks a picker control and answers the gallery it opens with pictures the test writes. */
    private void pick(View control, int count) throws Exception {
        // Storage permissions are granted before the click, because the assertion below requires
        // the click to have started the gallery for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        control.performClick();
        // Runs the work posted by the click so that the started activity has been recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next activity started for a result and checks that it is the gallery, so a
        // click that opened something else fails here.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), started.intent.getComponent().getClassName());
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // One temp file per requested picture, each holding the PNG bytes, whose absolute
            // paths become the Image entries handed back.
            File file = File.createTempFile("pic", ".png");
            Files.write(file.toPath(), PNG);
            images.add(new Image(file.getAbsolutePath()));
        }
        // The result is delivered with the same intent that started the gallery, which lets the
        // screen match it to its request; the pictures travel under the BUNDLE_LIST extra.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("BUNDLE_LIST", images));
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole body at the URL; try-with-resources closes the stream even when reading
        // fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void categoryIsCreatedThenEdited() {
        main = login("admin", "admin123", MainActivity.class);
        // The seeded category list has two rows, so the one created below should appear as the
        // third row, at position 2.
        open(R.id.menu_project_category, R.id.rvProjectCategory, 2);
        main.findViewById(R.id.btn_add_cat).performClick();
        Dialog add = dialog();
        type(add, R.id.edtProjectCategory, "Wind Power");
        type(add, R.id.edtProjectIcon, "wind");
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Category created successfully", awaitToast());

        // Reopening from the menu reloads the list from the backend, so the created category is
        // read back rather than taken from the dialog.
        RecyclerView rv = open(R.id.menu_project_category, R.id.rvProjectCategory, 3);
        assertEquals("Wind Power", text(rv, 2, R.id.tvProjectCategory));
        // The slug is derived from the name: "Wind Power" becomes "wind-power", lower-cased with
        // the space turned into a hyphen.
        assertEquals("wind-power", text(rv, 2, R.id.tvProjectSlug));
        row(rv, 0).findViewById(R.id.imgEditCategory).performClick();
        Dialog edit = dialog();
        // The edit dialog is prefilled from the row it was opened from; row 0 is the seeded "Solar
        // Energy".
        assertEquals("Solar Energy", ((EditText) edit.findViewById(R.id.edtProjectCategory)).getText().toString());
        type(edit, R.id.edtProjectCategory, "Solar Power");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Category updated successfully", awaitToast());

        rv = open(R.id.menu_project_category, R.id.rvProjectCategory, 3);
        assertEquals("Solar Power", text(rv, 0, R.id.tvProjectCategory));
    }

    @Test
    public void emptyCategoryNameIsRefused() {
        main = login("admin", "admin123", MainActivity.class);
        open(R.id.menu_project_category, R.id.rvProjectCategory, 2);
        main.findViewById(R.id.btn_add_cat).performClick();
        // Nothing is typed, and the toast is read at once rather than awaited, so the refusal must
        // happen before any request is sent.
        dialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter Category Name text !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void projectIsCreatedWithPicturesThenEdited() throws Exception {
        main = login("admin", "admin123", MainActivity.class);
        // The project list starts with three seeded rows, so the created project is expected at
        // index 3 of the same adapter.
        RecyclerView rv = open(R.id.menu_project_list, R.id.rvProjectCategory, 3);
        main.findViewById(R.id.btn_add_cat).performClick();
        Dialog add = dialog();
        type(add, R.id.edtTitle, "Wind Mill");
        type(add, R.id.edtDescription, "Small turbines");
        type(add, R.id.edtLink, "http://wind.test");
        Spinner categories = add.findViewById(R.id.spinnerCategory);
        // The category spinner fills asynchronously, so selecting entry 1 waits until it holds
        // more than one entry; entry 1 is the category asserted as "Water Plant" below.
        waitUntil(() -> categories.getCount() > 1);
        categories.setSelection(1);
        frame();
        // The logo gets one picture and the detail gets two, which the count label and the detail
        // size of 2 both reflect.
        pick(add.findViewById(R.id.llSelectLogo), 1);
        pick(add.findViewById(R.id.llSelectImage), 2);
        assertEquals("2 file selected", ((TextView) add.findViewById(R.id.tvCountImg)).getText().toString());
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Project created successfully", awaitToast());

        ProjectListAdapter adapter = (ProjectListAdapter) rv.getAdapter();
        // The list is not reopened here; the same adapter is polled until its fourth entry carries
        // the new title.
        waitUntil(() -> adapter.getItemCount() > 3 && "Wind Mill".equals(adapter.getAnalysisLists().get(3).getProjectTitle()));
        ProjectList created = adapter.getAnalysisLists().get(3);
        assertEquals("Wind Mill", created.getProjectTitle());
        assertEquals("Water Plant", created.getProjectCategory());
        assertEquals(2, created.getProjectDetail().size());
        // The second detail picture and the logo are downloaded from their stored URLs and must
        // equal the bytes that were picked.
        assertArrayEquals(PNG, fetch(created.getProjectDetail().get(1)));
        assertArrayEquals(PNG, fetch(created.getProjectLogo()));

        row(rv, 3).findViewById(R.id.imgEditProject).performClick();
        Dialog edit = dialog();
        assertEquals("Wind Mill", ((EditText) edit.findViewById(R.id.edtTitle)).getText().toString());
        type(edit, R.id.edtTitle, "Wind Farm");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Project updated successfully", awaitToast());
        waitUntil(() -> adapter.getItemCount() > 3 && "Wind Farm".equals(adapter.getAnalysisLists().get(3).getProjectTitle()));

        // A second project is filled in fully except for its logo, and the toast is read without
        // waiting, so it must be refused before any upload.
        main.findViewById(R.id.btn_add_cat).performClick();
        Dialog next = dialog();
        type(next, R.id.edtTitle, "Hydro");
        type(next, R.id.edtDescription, "Small dams");
        type(next, R.id.edtLink, "http://hydro.test");
        pick(next.findViewById(R.id.llSelectImage), 1);
        next.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Select project logo !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enquiriesAreListed() {
        main = login("admin", "admin123", MainActivity.class);
        // Two seeded enquiries are expected: the first from user "ravi" and the second about "RO
        // Purifier".
        RecyclerView rv = open(R.id.menu_project_enquiry, R.id.rvProjectCategory, 2);
        assertEquals("ravi", text(rv, 0, R.id.tvUsername));
        assertEquals("RO Purifier", text(rv, 1, R.id.tvProjectName));
    }

    @Test
    public void stateAddedUnderAZoneIsListed() {
        main = login("admin", "admin123", MainActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_state));
        Spinner zones = main.findViewById(R.id.spinnerZonal);
        // The zone spinner must hold two entries before the selection; entry 1 is the zone later
        // shown as "North Zone".
        waitUntil(() -> zones.getAdapter().getCount() == 2);
        zones.setSelection(1);
        frame();
        type(main, R.id.edtState, "Haryana");
        main.findViewById(R.id.btnStateSubmit).performClick();
        assertEquals("State added successfully", awaitToast());

        // Two seeded states plus the new one make three rows, with "Haryana" last, at position 2.
        RecyclerView rv = open(R.id.menu_show_state, R.id.rvShow, 3);
        assertEquals("Haryana", text(rv, 2, R.id.tvState));
        assertEquals("North Zone", text(rv, 2, R.id.tvZonal));
    }

    @Test
    public void inspectionIsAddedThenDeleted() throws Exception {
        main = login("admin", "admin123", MainActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_inspection));
        // A frame runs so that the screen opened from the menu is in place before its fields are
        // typed.
        frame();
        type(main, R.id.edtUId, "MMT0001");
        pick(main.findViewById(R.id.llSelectImage), 1);
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Inspection added successfully", awaitToast());

        // Two inspections are listed after the add; after row 0 is deleted, the single remaining
        // row must carry the UId typed above.
        RecyclerView rv = open(R.id.menu_inspection, R.id.mRecyclerView_inspection, 2);
        assertEquals("Head Office", text(rv, 1, R.id.tvInspectionName));
        row(rv, 0).findViewById(R.id.ivInspectionDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion goes through a confirmation dialog, and only its positive button triggers the
        // request.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Inspection deleted successfully", awaitToast());

        rv = open(R.id.menu_inspection, R.id.mRecyclerView_inspection, 1);
        assertEquals("MMT0001", text(rv, 0, R.id.tvUId));
    }

    /** The list's rows, the loader row (view type 0) aside, once laid out short and then tall. */
    private static int laidOutRows(RecyclerView rv) {
        // Each call lays the list out again, so polling this inside waitUntil also gives the list
        // the chance to ask for a next page.
        showEnd(rv);
        return rows(rv);
    }

    @Test
    public void failedInspectionLoadsCanBeRetriedAndAnEmptyKeyKeepsTheSearch() throws InterruptedException {
        // Twelve copies of the first seeded inspection, with ids 100 to 111, make the list run
        // past one page.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> inspection = new LinkedHashMap<>(backend.data.table("inspections").get(0));
            inspection.put("id", String.valueOf(100 + i));
            inspection.put("center_nm", "Extra Centre");
            backend.data.table("inspections").add(inspection);
        }
        main = login("admin", "admin123", MainActivity.class);
        AtomicBoolean fail = new AtomicBoolean();
        // While this flag is set, the inspection route is watched so its replies can be made to
        // fail; it stays clear until the refresh checks.
        watchRoute("api_ci/admin/get_inspection", fail);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_inspection));
        RecyclerView rv = main.findViewById(R.id.mRecyclerView_inspection);
        // Going offline once the screen is open means the first page arrives, but the next-page
        // request made by the layout below fails.
        setOnline(false);
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        laidOutRows(rv);
        setOnline(true);
        // Back online, the repeated layouts must request the failed page again until 13 rows are
        // counted.
        waitUntil(() -> laidOutRows(rv) == 13);

        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh_inspection);
        // With the route failing, a refresh must end in a toast and a cleared refresh indicator,
        // not leave the spinner running.
        fail.set(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        awaitToast();
        assertFalse(swipe.isRefreshing());
        // An offline refresh must also clear the indicator, which is checked once the connection
        // is back.
        setOnline(false);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        setOnline(true);
        assertFalse(swipe.isRefreshing());

        fail.set(false);
        // The search key "Ravi" narrows the list to exactly one row.
        type(main, R.id.et_search_inspection, "Ravi");
        main.findViewById(R.id.btn_search_inspection).performClick();
        waitUntil(() -> laidOutRows(rv) == 1);
        // An empty key is refused with a toast, and a refresh afterwards still shows one row, so
        // the earlier search key is kept.
        type(main, R.id.et_search_inspection, "");
        main.findViewById(R.id.btn_search_inspection).performClick();
        assertEquals("Enter Search Key", ShadowToast.getTextOfLatestToast());
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        waitUntil(() -> laidOutRows(rv) == 1);
    }

    @Test
    public void inspectionWithoutPictureIsRefused() {
        main = login("admin", "admin123", MainActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_inspection));
        type(main, R.id.edtUId, "MMT0001");
        // No picture is picked, so the submit must be refused immediately with a toast and no
        // request.
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Select Image !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allProjectsFilteredByCategory() {
        UserMainActivity home = login("ravi", "ravi123", UserMainActivity.class);
        UserAllProjectActivity all = openTile(home, R.id.ll_all_project, UserAllProjectActivity.class);
        Spinner categories = all.findViewById(R.id.spinnerCategory);
        RecyclerView rv = all.findViewById(R.id.rvProjectList);
        ProjectListAdapter adapter = (ProjectListAdapter) rv.getAdapter();
        // The user's category spinner has three entries; entry 2 is the category whose projects
        // include "RO Purifier".
        waitUntil(() -> categories.getAdapter().getCount() == 3 && adapter.getItemCount() > 0);
        categories.setSelection(2);
        frame();
        waitUntil(() -> adapter.getAnalysisLists().stream().anyMatch(p -> "RO Purifier".equals(p.getProjectTitle())));
        // Entries with a null id are let through; every other entry must belong to "Water Plant".
        assertTrue(adapter.getAnalysisLists().stream().allMatch(p -> p.getId() == null || "Water Plant".equals(p.getProjectCategory())));
    }

    @Test
    @Config(qualifiers = "h320dp") // a page of rows overflows the screen, so scrolling asks for the next one
    public void catalogueListsAskAgainForAFailedPageAndHideTheDialogOffline() throws Exception {
        // Each entry holds a menu id, a list view id, a route name and the backend table whose
        // rows that list shows.
        Object[][] screens = {
                {R.id.menu_project_category, R.id.rvProjectCategory, "create_project_category", "project_categories"},
                {R.id.menu_project_list, R.id.rvProjectCategory, "create_project", "projects"},
                {R.id.menu_project_enquiry, R.id.rvProjectCategory, "project_enquiry_list", "project_enquiries"},
                {R.id.menu_show_state, R.id.rvShow, "show_state", "states"}};
        main = login("admin", "admin123", MainActivity.class);
        for (Object[] screen : screens) {
            List<Map<String, Object>> rows = backend.data.table((String) screen[3]);
            // Ten copies of the table's first row, with ids "90" to "99", are added so the list
            // pages.
            for (int i = 0; i < 10; i++) {
                Map<String, Object> copy = new HashMap<>(rows.get(0));
                copy.put("id", "9" + i);
                rows.add(copy);
            }
            main.onOptionsItemSelected(new RoboMenuItem((Integer) screen[0]));
            RecyclerView rv = main.findViewById((Integer) screen[1]);
            waitUntil(() -> rv.getAdapter().getItemCount() == 11);
            askAgainAfterAFailedPage(rv, (String) screen[2]);
            // More than 11 entries means that the page that failed was requested again and
            // arrived.
            waitUntil(() -> rv.getAdapter().getItemCount() > 11);

            // A pull-to-refresh made offline must leave no dialog showing; going back online keeps
            // the next screen's loads working.
            setOnline(false);
            pull(main.findViewById(R.id.swipeRefresh));
            assertFalse(dialog().isShowing());
            setOnline(true);
        }
    }
}
