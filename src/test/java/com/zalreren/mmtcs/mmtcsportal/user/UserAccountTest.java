/*
 * Checks the member-side screens reached from UserMainActivity after logging in as ravi:
 * registered users, tasks, profile editing and viewing, password change, bank account and
 * agreement. menu() logs in and picks a menu item, keeping the home screen in main; open() then
 * builds whatever activity that item started from its intent. Lists are compared as text through
 * rows, which drops the loader row's null value, while PortalTest's watchRoute, scrollTo and
 * setOnline drive the failed and offline loads. Form tests type into fields, press submit and read
 * the toast, using awaitToast where the answer comes from the server.
 */
package com.zalreren.mmtcs.mmtcsportal.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalreren.mmtcs.mmtcsportal.PortalTest;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.RegisteredUserListAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.UserTaskAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.retrofit_provider.UserRetrofitService;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.RegisteredUserActivity;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserMainActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class UserAccountTest extends PortalTest {

    /**
     * Set by menu() to the home screen of the latest login; fillBank and the form tests type into
     * it, so menu() must run first.
     */
    private UserMainActivity main;

    private UserMainActivity menu(int id) {
        // Every call logs in as ravi again and replaces main.
        main = login("ravi", "ravi123", UserMainActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(id));
        // The condition is already true, so this wait returns on its first check and adds only
        // what waitUntil does in that one pass.
        waitUntil(() -> true);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The class is looked up by the started intent's component name; a missing class
            // becomes an AssertionError, so the test fails there without a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that the menu item starts. */
    private Activity open(int id) {
        // The menu item's activity is started through an intent on main, and the test builds that
        // activity itself from the same intent, so it gets the intent's extras.
        Intent intent = awaitStarted(menu(id));
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    /** The rows a list shows, without its loader row. */
    private static <T> String rows(List<T> items, Function<T, String> column) {
        // Values that map to null are dropped, then the list's toString gives text such as
        // "[meera, sita, neha]" to compare in one call.
        return items.stream().map(column).filter(Objects::nonNull).collect(Collectors.toList()).toString();
    }

    private static String tasks(UserTaskAdapter adapter) {
        // Rows with no task map to null and are dropped; the rest read as the task followed by its
        // status number, for example "Visit the Nashik centre 0".
        return rows(adapter.getAnalysisLists(), t -> t.getTask() == null ? null : t.getTask() + " " + t.getTaskStatus());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void registeredUsersListsMineAndSearchNarrowsThem() {
        UserMainActivity home = login("ravi", "ravi123", UserMainActivity.class);
        RegisteredUserActivity users = openTile(home, R.id.llRagisterList, RegisteredUserActivity.class);
        RegisteredUserListAdapter adapter = (RegisteredUserListAdapter) ((RecyclerView) users.findViewById(R.id.rvUserList)).getAdapter();
        // Ravi's registered users must appear in this order; searching "neha" then leaves one row,
        // whose centre id is MMT0043.
        waitUntil(() -> rows(adapter.getAnalysisLists(), u -> u.getUsername()).equals("[meera, sita, neha]"));
        type(users, R.id.etSearchAll, "neha");
        users.findViewById(R.id.imgSearch).performClick();
        waitUntil(() -> rows(adapter.getAnalysisLists(), u -> u.getCenterId()).equals("[MMT0043]"));
    }

    @Test
    public void registeredUsersKeepTheSearchAfterAnEmptyBoxAskAgainForAFailedPageAndGoOfflineCleanly() throws Exception {
        for (int i = 0; i < 10; i++) {   // ten more users under ravi, all found by "member"
            // Each copy of user 43 gets a user_id from 90 to 99, a username from member0 to
            // member9 and a u_id from MMT0090 to MMT0099.
            Map<String, Object> user = new LinkedHashMap<>(backend.data.find("users", "user_id", "43"));
            user.put("user_id", "9" + i);
            user.put("username", "member" + i);
            user.put("u_id", "MMT009" + i);
            backend.data.table("users").add(user);
        }
        UserMainActivity home = login("ravi", "ravi123", UserMainActivity.class);
        RegisteredUserActivity users = openTile(home, R.id.llRagisterList, RegisteredUserActivity.class);
        RecyclerView list = users.findViewById(R.id.rvUserList);
        RegisteredUserListAdapter adapter = (RegisteredUserListAdapter) list.getAdapter();
        waitUntil(() -> adapter.getAnalysisLists().size() > 10);
        type(users, R.id.etSearchAll, "member");
        users.findViewById(R.id.imgSearch).performClick();
        String members = "[member0, member1, member2, member3, member4, member5, member6, member7, member8, member9]";
        // The search must leave exactly the ten copies, in the order they were added.
        waitUntil(() -> rows(adapter.getAnalysisLists(), u -> u.getUsername()).equals(members));
        type(users, R.id.etSearchAll, "");
        // The blank search is expected to keep "member" as the filter, which the paging below
        // checks.
        users.findViewById(R.id.imgSearch).performClick();

        AtomicBoolean fail = new AtomicBoolean(true);
        AtomicInteger asked = watchRoute("api_ci/user_one/user_sponsor_details", fail);
        // The toast count is taken before scrolling, so the wait below can tell a new failure
        // toast from earlier ones.
        int toasts = ShadowToast.shownToastCount();
        // With fail set, the page asked for at the end of the list must fail once and show a
        // toast.
        scrollTo(list, adapter.getItemCount() - 1);
        waitUntil(() -> asked.get() == 1 && ShadowToast.shownToastCount() > toasts);
        fail.set(false);
        // Scrolling back up and down again asks for the failed page a second time, and this time
        // it is answered.
        scrollTo(list, 0);
        scrollTo(list, adapter.getItemCount() - 1);
        waitUntil(() -> asked.get() == 2);
        // The list is compared only after backend.idle holds and one more waitUntil pass; the
        // retried page must leave the ten members unchanged.
        waitUntil(backend::idle);
        waitUntil(() -> true);
        assertEquals(members, rows(adapter.getAnalysisLists(), u -> u.getUsername()));

        setOnline(false);
        // An offline pull must hide the loading dialog and end with no rows on screen.
        pull(users.findViewById(R.id.swipeRefresh));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> list.getChildCount() == 0);
    }

    @Test
    public void tasksListMineSearchAndAStatusChangeIsSeenOnReload() {
        menu(R.id.menu_task);
        RecyclerView list = main.findViewById(R.id.rvSupportTask);
        UserTaskAdapter adapter = (UserTaskAdapter) list.getAdapter();
        // Ravi's one task starts at status 0, and "report" matches nothing, so the search shows
        // "No record found".
        waitUntil(() -> tasks(adapter).equals("[Visit the Nashik centre 0]"));
        type(main, R.id.etSearchAll, "report");
        main.findViewById(R.id.imgSearch).performClick();
        assertEquals("No record found", awaitToast());
        type(main, R.id.etSearchAll, "nashik");
        main.findViewById(R.id.imgSearch).performClick();
        waitUntil(() -> tasks(adapter).equals("[Visit the Nashik centre 0]"));
        // The edit button sits on a bound row, so the test waits until position 0 has a view
        // holder.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnerStatus)).setSelection(1);
        waitUntil(() -> true);
        // Submitting the second spinner entry is expected to store status 2, which the row then
        // shows as "Wait For Approve".
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> ShadowToast.showedToast("Task status changed successfully"));
        // The reload is awaited through the adapter's data and then again for a bound row, before
        // the status text is read.
        waitUntil(() -> tasks(adapter).equals("[Visit the Nashik centre 2]"));
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Wait For Approve", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtUserTaskStatus)).getText());
    }

    @Test
    public void profileEditWithPhotoIsSeenOnTheNextView() throws Exception {
        Activity edit = open(R.id.menu_update_profile);
        // Waits until the form shows ravi's stored mobile number, so the load has finished before
        // any field is edited.
        waitUntil(() -> text(edit, R.id.edtMobile).equals("9800000002"));
        File png = new File(edit.getCacheDir(), "face.png");
        // A 4×4 RGB PNG is written to the cache directory to be the chosen photo.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // The file's Uri is delivered to the activity as a successful result for request code 203.
        shadowOf(edit).callOnActivityResult(203, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        type(edit, R.id.edtMobile, "9811111111");
        type(edit, R.id.edtCity, "Pune");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Profile updated successfully", awaitToast());

        // The profile screen is opened from main, the home screen of the last login, not from the
        // edit screen.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_profile));
        Intent intent = awaitStarted(main);
        Activity profile = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        waitUntil(() -> text(profile, R.id.tvMobile).equals("9811111111"));
        assertEquals("Pune", text(profile, R.id.tvCity));
        // The profile is fetched from the API for user "2" with the stored token, and the image at
        // its URL must match the written PNG byte for byte.
        String url = UserRetrofitService.getRetrofit().userProfile("2", AppPreference.getStringPreference(main, "APP_TOKEN"))
                .execute().body().getViewUserInfoData().get(0).getImgUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void changedPasswordLetsTheNewOneLogIn() {
        menu(R.id.menu_change_password);
        type(main, R.id.edtOldPass, "ravi123");
        type(main, R.id.edtNewPass, "newpass1");
        type(main, R.id.edtConfirmPass, "newpass1");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Password changed successfully", awaitToast());
        // Logging in with the new password is the check; the old password is not tried again.
        login("ravi", "newpass1", UserMainActivity.class);
    }

    @Test
    public void bankAccountIsAddedAndTheFormCleared() {
        menu(R.id.menu_add_bank);
        fillBank("1234567890", "1234567890", "HDFC0CAG123");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Bank account added successfully", awaitToast());
        // After the account is added, the account number field is emptied.
        assertEquals("", text(main, R.id.edtAccountNumber));
    }

    @Test
    public void agreementShowsTheUsersNameInTheChosenLanguage() {
        Activity agreement = open(R.id.menu_agreement);
        agreement.findViewById(R.id.btn_generate).performClick();
        // With no language chosen, the generate button only shows a toast, which is read at once
        // with no wait.
        assertEquals("Please select language", ShadowToast.getTextOfLatestToast());
        RadioGroup languages = agreement.findViewById(R.id.rg_language);
        // The second radio button is checked by taking the id of the group's child at index 1.
        languages.check(languages.getChildAt(1).getId());
        agreement.findViewById(R.id.btn_generate).performClick();
        assertEquals("Agreement generated successfully", awaitToast());
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.wv_agreement);
        // The agreement is read from the data last loaded with a base URL into the dialog's
        // WebView, and it must contain the user name and the expected word in the chosen language.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("ravi") && html.contains("फ्रैंचाइज़ी"));
    }

    @Test
    public void profileFormRefusesShortMobileAndPinCode() {
        Activity edit = open(R.id.menu_update_profile);
        waitUntil(() -> text(edit, R.id.edtMobile).equals("9800000002"));
        // A five-digit mobile number is refused first; the number is then restored, so the
        // four-digit pin code is the only invalid field in the second try.
        type(edit, R.id.edtMobile, "98000");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter valid mobile number !!", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edtMobile, "9800000002");
        type(edit, R.id.edtPincode, "4220");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter valid pincode !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileFormCancelClosesIt() {
        Activity edit = open(R.id.menu_update_profile);
        edit.findViewById(R.id.btnCancel).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void bankFormRefusesMismatchedAccountsAndABadIfsc() {
        menu(R.id.menu_add_bank);
        // The two account numbers differ only in the last digit, so the match check refuses them
        // before the IFSC is looked at.
        fillBank("1234567890", "1234567891", "SBIN0001234");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Account number doesn't match !!", ShadowToast.getTextOfLatestToast());
        // SBINA001234 has the letter A as its fifth character, where the codes accepted in these
        // tests have 0.
        fillBank("1234567890", "1234567890", "SBINA001234");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter valid IFSC Code !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordFormRefusesAShortOneAndTheServerAWrongOldOne() {
        menu(R.id.menu_change_password);
        type(main, R.id.edtOldPass, "ravi123");
        // A three-character password is refused on the device before any request; the second
        // attempt passes that check, and the server refuses the wrong old password.
        type(main, R.id.edtNewPass, "abc");
        type(main, R.id.edtConfirmPass, "abc");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Password length minimum must 6 or more than !!", ShadowToast.getTextOfLatestToast());
        type(main, R.id.edtOldPass, "wrong1");
        type(main, R.id.edtNewPass, "newpass1");
        type(main, R.id.edtConfirmPass, "newpass1");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Old password is wrong", awaitToast());
    }

    private void fillBank(String account, String again, String ifsc) {
        // Only the account numbers and IFSC change between calls; branch, bank and holder always
        // get the same values, typed into main.
        type(main, R.id.edtAccountNumber, account);
        type(main, R.id.edtReAccountNumber, again);
        type(main, R.id.edtIFSCCode, ifsc);
        type(main, R.id.edtBranchAddress, "College Road, Nashik");
        type(main, R.id.edtBankName, "State Bank");
        type(main, R.id.edtAccountHolderName, "Ravi");
    }
}
