/*
 * Drives the admin's account screens end to end under Robolectric. Each test logs in as the admin,
 * opens a screen by a home tile or through MainActivity's options menu, types into fields and
 * clicks. It then waits for the toasts, field texts or list rows that the backend's replies
 * produce. Outcomes are checked on screen and also read straight from backend.data, which
 * PortalTest resets before each test, so every test counts and edits the same seeded rows.
 * awaitRows and listGoesOnAfterFailures let the three paged admin lists be checked for full
 * loading, failed and offline loads, and searches with the same code.
 */
package com.zalreren.mmtcs.mmtcsportal.admin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.PortalTest;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.AccessKeyActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.AccessKeyDetailsActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.AdminProfileUpdateActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.AssignTaskActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.MainActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.MyProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Data;

public class AdminAccountTest extends PortalTest {

    /**
     * Reads the current text of a TextView or EditText; any other view type makes the cast throw.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Logs in afresh on every call, then hands onOptionsItemSelected a RoboMenuItem that carries
     * only the item id; this is how these tests switch the home screen's content.
     */
    private static MainActivity open(int menuItem) {
        MainActivity main = login("admin", "admin123", MainActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(menuItem));
        return main;
    }

    /** Lays the list out (which pages on to its end) until it holds all its rows, the loader gone. */
    private static RecyclerView awaitRows(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> {
            // Measuring and laying the list out 5000 px tall brings its end on screen on every
            // pass, which is what makes the paged list ask for its next page.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 5000);
            int count = list.getAdapter().getItemCount();
            // The last row must have view type 1, not the loader's 0 (see rows in PortalTest), so
            // this holds only once all rows are in and the loader row is gone; the type is read
            // only after the count matches, so for rows of one or more the position is valid.
            return count == rows && list.getAdapter().getItemViewType(count - 1) == 1;
        });
        return list;
    }

    /**
     * With page 0 shown, scrolls offline and then with the action failing; scrolling again brings
     * the next page. A failed or offline refresh stops its spinner, an offline search its progress
     * bar, and an empty search keeps the key searched before.
     */
    private static void listGoesOnAfterFailures(Activity screen, AtomicBoolean fail, int list, int swipe, int progress,
                                                int box, int button, int rows, String key) throws ReflectiveOperationException {
        RecyclerView view = screen.findViewById(list);
        // The first page is PAGE_SIZE rows plus the trailing loader row.
        waitUntil(() -> view.getAdapter().getItemCount() == Data.PAGE_SIZE + 1);
        // The end is shown once while offline, where no request should go out, and the device is
        // back online before the next attempt.
        setOnline(false);
        showEnd(view);
        setOnline(true);
        // With the action failing, showing the end must produce a toast rather than leaving the
        // list stuck.
        fail.set(true);
        showEnd(view);
        awaitToast();
        // Showing the end again with failing off must ask for the same page, and awaitRows keeps
        // paging until the full count is listed with no loader.
        fail.set(false);
        showEnd(view);
        awaitRows(screen, list, rows);
        fail.set(true);
        // A failed refresh must report by toast and stop the spinner that pull turned on.
        SwipeRefreshLayout spinner = pull(screen.findViewById(swipe));
        awaitToast();
        assertFalse(spinner.isRefreshing());
        fail.set(false);
        // Offline, the spinner is checked straight after pull with no wait, so it must be stopped
        // synchronously without a request.
        setOnline(false);
        pull(screen.findViewById(swipe));
        assertFalse(spinner.isRefreshing());
        // An offline search must not leave the progress bar showing.
        type(screen, box, key);
        click(screen, button);
        assertEquals(View.GONE, screen.findViewById(progress).getVisibility());
        // Back online, the same search narrows the list to the one matching row.
        setOnline(true);
        click(screen, button);
        awaitRows(screen, list, 1);
        // An empty key followed by a refresh still lists one row, which shows the earlier key is
        // kept.
        type(screen, box, "");
        click(screen, button);
        pull(screen.findViewById(swipe));
        waitUntil(() -> !spinner.isRefreshing());
        awaitRows(screen, list, 1);
    }

    private static String cell(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must already be on screen before this is called.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsStoredDataAndAnEditWithPhotoIsSeenNextTime() throws Exception {
        MainActivity main = login("admin", "admin123", MainActivity.class);
        MyProfileActivity profile = openTile(main, R.id.llMyProfile, MyProfileActivity.class);
        waitUntil(() -> text(profile, R.id.txt_user_id).equals("MMT0001"));
        click(profile, R.id.btn_update);
        // The intent the profile screen started is used to build the update screen, so whatever
        // the profile put in it reaches the new activity.
        AdminProfileUpdateActivity update = Robolectric.buildActivity(AdminProfileUpdateActivity.class, awaitStarted(profile)).setup().get();
        assertEquals("admin@portal.test", text(update, R.id.edtUserEmail));
        type(update, R.id.edtUserName, "chief");
        type(update, R.id.edtUserEmail, "chief@portal.test");
        // What CropImageActivity returns: the cropped image as a file uri.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);
        // The decoded bytes are written to the app cache and handed back as a file uri through
        // callOnActivityResult; the same bytes are compared with the upload at the end.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.png");
        Files.write(file.toPath(), png);
        shadowOf(update).callOnActivityResult(203, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        click(update, R.id.btnSubmit);
        assertEquals("Profile updated successfully", awaitToast());
        // A successful save finishes the update screen.
        assertTrue(update.isFinishing());

        // A second tile tap builds a fresh profile screen, which has to load the edited name and
        // email.
        MyProfileActivity again = openTile(main, R.id.llMyProfile, MyProfileActivity.class);
        waitUntil(() -> text(again, R.id.txt_user_name).equals("chief"));
        assertEquals("chief@portal.test", text(again, R.id.txt_user_email));
        // The stored img_url is read over a plain URL connection, so the backend must serve back
        // exactly the bytes sent.
        String imgUrl = (String) backend.data.find("users", "user_id", "1").get("img_url");
        try (InputStream in = new URL(imgUrl).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheNewPasswordLogsIn() throws InterruptedException {
        MainActivity main = open(R.id.menu_change_password);
        // settle waits for outstanding replies and runs the main looper, so nothing from opening
        // the screen lands after the fields are typed.
        settle();
        type(main, R.id.edtOldPass, "wrong");
        type(main, R.id.edtNewPass, "secret1");
        type(main, R.id.edtConfirmPass, "secret1");
        click(main, R.id.btnSubmit);
        assertEquals("Old password is wrong", awaitToast());
        type(main, R.id.edtOldPass, "admin123");
        click(main, R.id.btnSubmit);
        assertEquals("Password changed successfully", awaitToast());
        // A successful change clears the old-password field.
        assertEquals("", text(main, R.id.edtOldPass));
        // login asserts that the home activity starts, so logging in with the new password checks
        // that it was stored.
        login("admin", "secret1", MainActivity.class);
    }

    @Test
    public void passwordChecksRunBeforeSending() {
        MainActivity main = open(R.id.menu_change_password);
        // Each case is old, new and confirm password, then the expected toast; each case fills the
        // fields the earlier checks need, so it reaches its own message.
        String[][] cases = {{"", "", "", "Enter old password !!"}, {"admin123", "", "", "Enter new password !!"},
                {"admin123", "abc", "abc", "Password length minimum must 6 or more than !!"},
                {"admin123", "secret1", "secret2", "Password doesn't match !!"}};
        for (String[] c : cases) {
            type(main, R.id.edtOldPass, c[0]);
            type(main, R.id.edtNewPass, c[1]);
            type(main, R.id.edtConfirmPass, c[2]);
            click(main, R.id.btnSubmit);
            // The toast is read without waiting, so each refusal must be shown synchronously on
            // the click.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The stored password is still the seeded one, so none of the cases reached the backend.
        assertEquals("admin123", backend.data.find("users", "user_id", "1").get("password"));
    }

    @Test
    public void bankDetailsSavedAreSeenAgain() {
        MainActivity main = open(R.id.menu_bank_detail);
        // Waits for the seeded cheque number that the screen loads on opening.
        waitUntil(() -> text(main, R.id.et_chequeno).equals("000123"));
        assertEquals("State Bank", text(main, R.id.et_bankname));
        type(main, R.id.et_bankname, " HDFC Bank ");
        type(main, R.id.et_chequeno, " 998877 ");
        click(main, R.id.btn_submit);
        // The reply refills the fields with what was stored (trimmed).
        waitUntil(() -> text(main, R.id.et_chequeno).equals("998877"));
        // The menu item is selected again and the same values are expected after this second
        // opening.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_bank_detail));
        waitUntil(() -> text(main, R.id.et_chequeno).equals("998877"));
        assertEquals("HDFC Bank", text(main, R.id.et_bankname));
    }

    @Test
    public void accessKeysListSearchAndDetails() {
        MainActivity main = login("admin", "admin123", MainActivity.class);
        AccessKeyActivity keys = openTile(main, R.id.llAccessKey1, AccessKeyActivity.class);
        // The whole access_keys table has to page in before the search.
        awaitRows(keys, R.id.mRecyclerViewAccessKey, backend.data.table("access_keys").size());
        type(keys, R.id.et_searchAccessKey, "MMTK0001");
        click(keys, R.id.btn_searchAccessKey);
        RecyclerView list = awaitRows(keys, R.id.mRecyclerViewAccessKey, 1);
        assertEquals("ravi", cell(list, 0, R.id.txt_used_username));
        // Tapping the matched row starts the details screen, built below from the intent it
        // started.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AccessKeyDetailsActivity details = Robolectric.buildActivity(AccessKeyDetailsActivity.class, awaitStarted(keys)).setup().get();
        waitUntil(() -> text(details, R.id.txt_access_detail_key).equals("MMTK0001"));
        assertEquals("admin", text(details, R.id.txt_access_detail_assignto));
        assertEquals("Head Office", text(details, R.id.txt_access_detail_centername));
        assertEquals("used", text(details, R.id.txt_access_detail_status));
    }

    @Test
    public void usedAndUnusedKeysAreListedApartAndSearched() {
        MainActivity main = open(R.id.menu_used_access_key);
        // Used keys are counted in the data with status used; unused ones below are shown in the
        // same RecyclerView id.
        RecyclerView used = awaitRows(main, R.id.mRecyclerViewAccessKeyUsed, backend.data.where("access_keys", "status", "used").size());
        assertEquals("MMTK0001", cell(used, 0, R.id.txtAccessKey));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_unused_access_key));
        awaitRows(main, R.id.mRecyclerViewAccessKeyUsed, backend.data.where("access_keys", "status", "unused").size());
        type(main, R.id.et_searchAccessKeyUsed, "MMTK0012");
        click(main, R.id.btn_searchAccessKeyUsed);
        RecyclerView unused = awaitRows(main, R.id.mRecyclerViewAccessKeyUsed, 1);
        assertEquals("admin", cell(unused, 0, R.id.txt_assigned_to));
    }

    @Test
    public void anAssignedTaskAppearsInTheTaskList() {
        MainActivity main = open(R.id.menu_create_assign_task);
        Spinner users = main.findViewById(R.id.spUserlist);
        // The spinner is ready once its adapter holds one entry per user of type user.
        waitUntil(() -> users.getAdapter() != null && users.getAdapter().getCount() == backend.data.where("users", "type", "user").size());
        users.measure(0, 0);
        users.layout(0, 0, 1000, 100);
        type(main, R.id.et_assign_details, "Collect KYC documents");
        click(main, R.id.btnSubmit);
        // The task goes to the spinner's current entry; the search below finds it under ravi.
        assertEquals("Task assigned successfully", awaitToast());

        // Going home and tapping the task tile builds a new task list, whose size now includes the
        // new task.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        AssignTaskActivity tasks = openTile(main, R.id.llTaskAssign, AssignTaskActivity.class);
        awaitRows(tasks, R.id.mRecyclerViewSearch_assign, backend.data.table("tasks").size());
        type(tasks, R.id.et_search_assign, "KYC");
        click(tasks, R.id.btn_search_assign);
        RecyclerView list = awaitRows(tasks, R.id.mRecyclerViewSearch_assign, 1);
        assertEquals("ravi", cell(list, 0, R.id.txtUserName));
        assertEquals("Collect KYC documents", cell(list, 0, R.id.txtAssignTask));
        // A new task is listed with status 0.
        assertEquals("0", cell(list, 0, R.id.txtAssignTaskStatus));
    }

    @Test
    public void emptyFieldsAreRefusedAndCancelDoesNotSubmit() throws InterruptedException {
        MainActivity main = open(R.id.menu_bank_detail);
        waitUntil(() -> text(main, R.id.et_bankname).equals("State Bank"));
        // A cheque number of a single space counts as empty and is refused by toast.
        type(main, R.id.et_chequeno, " ");
        click(main, R.id.btn_submit);
        assertEquals("Enter Bank name and Cheque number", ShadowToast.getTextOfLatestToast());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_create_assign_task));
        click(main, R.id.btnSubmit);
        // The assign form reports the missing details as the field's error, not as a toast.
        assertEquals("Enter Assign Details", ((EditText) main.findViewById(R.id.et_assign_details)).getError().toString());

        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        MyProfileActivity profile = openTile(main, R.id.llMyProfile, MyProfileActivity.class);
        click(profile, R.id.btn_update);
        AdminProfileUpdateActivity update = Robolectric.buildActivity(AdminProfileUpdateActivity.class, awaitStarted(profile)).setup().get();
        type(update, R.id.edtUserName, "");
        click(update, R.id.btnSubmit);
        assertEquals("Enter name !!", ShadowToast.getTextOfLatestToast());
        type(update, R.id.edtUserName, "chief");
        type(update, R.id.edtUserEmail, "");
        click(update, R.id.btnSubmit);
        assertEquals("Enter email address !!", ShadowToast.getTextOfLatestToast());
        type(update, R.id.edtUserEmail, "chief@portal.test");
        // Cancel must neither toast nor save; the sleep and an always-true waitUntil run the main
        // looper once, giving any late reply the chance to toast before the count is compared.
        int toasts = ShadowToast.shownToastCount();
        click(update, R.id.btnCancel);
        assertTrue(update.isFinishing());
        Thread.sleep(300);
        waitUntil(() -> true);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("admin", backend.data.find("users", "user_id", "1").get("username"));
    }

    @Test
    public void keyAndTaskListsGoOnAfterAFailedOrOfflineLoad() throws ReflectiveOperationException {
        // PAGE_SIZE copies of the first task make the task list longer than one page, so it has a
        // second page to fail and retry.
        for (int i = 0; i < Data.PAGE_SIZE; i++) {
            Map<String, Object> task = new LinkedHashMap<>(backend.data.table("tasks").get(0));
            task.put("task", "Follow-up call " + i);
            backend.data.insert("tasks", "task_id", task);
        }
        AtomicBoolean fail = new AtomicBoolean();
        // One flag drives all three routes, so each listGoesOnAfterFailures call can fail the list
        // it is checking.
        watchRoute("accesskey_list", fail);
        watchRoute("accesskey_used_unused", fail);
        watchRoute("display_task_list", fail);
        MainActivity main = login("admin", "admin123", MainActivity.class);
        listGoesOnAfterFailures(openTile(main, R.id.llAccessKey1, AccessKeyActivity.class), fail, R.id.mRecyclerViewAccessKey,
                R.id.swipeRefreshAccessKey, R.id.progress_access_key, R.id.et_searchAccessKey, R.id.btn_searchAccessKey,
                backend.data.table("access_keys").size(), "MMTK0001");
        listGoesOnAfterFailures(openTile(main, R.id.llTaskAssign, AssignTaskActivity.class), fail, R.id.mRecyclerViewSearch_assign,
                R.id.swipeRefreshSearch_assign, R.id.progress_search_assign, R.id.et_search_assign, R.id.btn_search_assign,
                backend.data.table("tasks").size(), "Nashik");
        // The unused-key list lives inside MainActivity, so main itself is passed as the screen.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_unused_access_key));
        listGoesOnAfterFailures(main, fail, R.id.mRecyclerViewAccessKeyUsed, R.id.swipeRefreshAccessKeyUsed,
                R.id.progress_access_keyUsed, R.id.et_searchAccessKeyUsed, R.id.btn_searchAccessKeyUsed,
                backend.data.where("access_keys", "status", "unused").size(), "MMTK0012");
    }
}
