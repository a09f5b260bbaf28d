/*
 * Exercises the user's menu screens: centre search, payments, access keys, meeting reports,
 * documents and support tickets. Before each test, signIn logs in and grants storage permissions.
 * menu() selects an options item on that single UserMainActivity, and list, text and search read
 * or drive views found on it, so every screen is checked inside one activity. File pickers are
 * answered by returning a result for the activity's last started-for-result intent, carrying small
 * PNGs written to the cache dir. Assertions compare adapters, view visibility and toasts with
 * backend.data rows, some of which a test adds or reroutes first.
 */
package com.zalreren.mmtcs.mmtcsportal.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vlk.multimager.utils.Image;
import com.zalreren.mmtcs.mmtcsportal.PortalTest;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.adapters.meeting_report.MeetingReportAdapter;
import com.zalreren.mmtcs.mmtcsportal.admin.model.meeting_report.MeetingReportList;
import com.zalreren.mmtcs.mmtcsportal.constant.Constant;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.UserPaymentAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.UserSupportHistoryAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.access_key.UserRemainingKeyAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.adapter.access_key.UserTransferKeyAdapter;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import backend.Backend;

public class UserServicesTest extends PortalTest {
    /**
     * Set again before each test by signIn; every helper looks its views up on this activity.
     */
    private UserMainActivity main;

    @Before
    public void signIn() {
        main = login("ravi", "ravi123", UserMainActivity.class);
        // The upload and picture tests hand the app files from the cache dir, so storage
        // permissions are granted before any screen opens.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void menu(int id) {
        // The RoboMenuItem carries only the id, so the activity branches on the id alone.
        main.onOptionsItemSelected(new RoboMenuItem(id));
    }

    private RecyclerView.Adapter<?> list(int id) {
        // Callers cast the result to the adapter they expect, so a screen showing a different
        // adapter under this id fails with a ClassCastException.
        return ((RecyclerView) main.findViewById(id)).getAdapter();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void fill(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    private void search(String keyword) {
        // Each searchable screen uses the same etSearchAll and imgSearch ids, so one helper serves
        // them all.
        type(main, R.id.etSearchAll, keyword);
        main.findViewById(R.id.imgSearch).performClick();
    }

    /** Answers the picker the screen started on the activity with the given result. */
    private void answerPicker(Intent result) {
        // getNextStartedActivityForResult takes the oldest pending start off the queue, so each
        // picker the screen opened needs exactly one call here.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    private File picture(String name) throws IOException {
        File file = new File(main.getCacheDir(), name);
        // An 8x8 all-black RGB PNG is enough to be a readable image file; its content is never
        // checked.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** What GalleryActivity returns for one picked file. */
    private Intent gallery(String name) throws IOException {
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(picture(name).getPath()));
        // The picked file's path is wrapped in a one-element Image list under the BUNDLE_LIST
        // extra.
        return new Intent().putParcelableArrayListExtra("BUNDLE_LIST", images);
    }

    @Test
    public void centreLocationCountsTheCentresOfACity() {
        menu(R.id.menu_center_location);
        search("nashik");
        waitUntil(() -> main.findViewById(R.id.llCity).getVisibility() == View.VISIBLE);
        // The search was typed in lower case, yet the city comes back capitalised, so the shown
        // name comes from the server row rather than the keyword.
        assertEquals("Nashik", text(R.id.tvCity));
        assertEquals("2", text(R.id.tvCenterCount));
    }

    @Test
    public void centreSearchRefusesAnEmptyKeyAndFindsNoUnknownCity() {
        menu(R.id.menu_center_location);
        search("");
        // An empty keyword is stopped with a toast before any request is made, so no wait is
        // needed.
        assertEquals("Enter keyword to search !!", ShadowToast.getTextOfLatestToast());
        search("Goa");
        waitUntil(() -> main.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void paymentsAndKeysSearchedByKeyword() {
        // AK-2001 is held by user 2 and never transferred, so it belongs in the remaining list.
        // AK-2002 was moved by user 2 to user 43, so it belongs only in the transferred list.
        backend.data.table("access_keys").add(accessKey("AK-2001", "2", ""));
        backend.data.table("access_keys").add(accessKey("AK-2002", "43", "2"));
        menu(R.id.menu_payment_release);
        UserPaymentAdapter payments = (UserPaymentAdapter) list(R.id.rvDeduction);
        // All payment releases of user 2 must be listed before searching, or the later count could
        // match a list that is still loading.
        waitUntil(() -> payments.getItemCount() == backend.data.where("payment_releases", "user_id", "2").size());
        search("pending");
        // Two rows match the keyword, and the first one's release date is checked as well, so the
        // order the server returns is part of the test.
        waitUntil(() -> payments.getItemCount() == 2 && "2019-09-05".equals(payments.getAnalysisLists().get(0).getReleaseDate()));

        menu(R.id.menu_remaining_key);
        UserRemainingKeyAdapter remaining = (UserRemainingKeyAdapter) list(R.id.rvDeduction);
        // Before searching, the seeded AK-1001 must come first with plan PRO, which shows the list
        // came from the server and not from an earlier screen.
        waitUntil(() -> remaining.getItemCount() > 0 && "AK-1001".equals(remaining.getAnalysisLists().get(0).getAccessKey()));
        assertEquals("PRO", remaining.getAnalysisLists().get(0).getPlan());
        search("2001");
        // The keyword matches only AK-2001, so the list narrows to that single key.
        waitUntil(() -> remaining.getAnalysisLists().stream().map(k -> k.getAccessKey()).filter(Objects::nonNull).collect(Collectors.toList()).toString().equals("[AK-2001]"));

        menu(R.id.menu_transfer_key);
        UserTransferKeyAdapter transferred = (UserTransferKeyAdapter) list(R.id.rvDeduction);
        // The first transferred key must be the seeded AK-1003 together with its stored username.
        waitUntil(() -> transferred.getItemCount() > 0 && "AK-1003".equals(transferred.getAnalysisLists().get(0).getAccessKey()));
        assertEquals("sita", transferred.getAnalysisLists().get(0).getUsername());
        search("neha");
        // The name search is expected to leave only AK-2002, the key transferred to user 43.
        waitUntil(() -> transferred.getAnalysisLists().stream().map(k -> k.getAccessKey()).filter(Objects::nonNull).collect(Collectors.toList()).toString().equals("[AK-2002]"));
    }

    private static Map<String, Object> accessKey(String key, String holder, String from) {
        // The AK-1001 row is copied into a new LinkedHashMap so the seeded row stays unchanged.
        // Its id, key, holder and transferrer are then replaced; an empty transferrer marks a key
        // that was never moved.
        Map<String, Object> row = new LinkedHashMap<>(backend.data.find("access_keys", "access_key", "AK-1001"));
        row.put("id", key);
        row.put("access_key", key);
        row.put("assigned_to", holder);
        row.put("transferred_by", from);
        return row;
    }

    @Test
    public void listsLeaveNoLoadingDialogOffline() throws Exception {
        menu(R.id.menu_support);
        UserSupportHistoryAdapter tickets = (UserSupportHistoryAdapter) list(R.id.rvSupportHistory);
        waitUntil(() -> tickets.getItemCount() > 0);
        setOnline(false);
        pull(main.findViewById(R.id.swipeRefresh));
        // After going offline, the failed refresh must close its loading dialog, and the ticket
        // list must end up with no rows on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.rvSupportHistory)).getChildCount() == 0);
        // Each of these lists is opened while offline, and none of them may leave its loading
        // dialog showing.
        for (int id : new int[]{R.id.menu_payment_release, R.id.menu_remaining_key, R.id.menu_transfer_key, R.id.menu_meeting_report}) {
            menu(id);
            waitUntil(() -> true);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void addedMeetingReportIsFoundWithItsPictures() throws IOException {
        menu(R.id.menu_add_meeting);
        // The add-meeting menu item opens the dialog and the report list together, so the dialog
        // is taken straight away while the list loads behind it.
        Dialog add = ShadowDialog.getLatestDialog();
        MeetingReportAdapter reports = (MeetingReportAdapter) list(R.id.rvDeduction);
        // Waiting for the seeded first report means the list has loaded before the dialog is
        // filled.
        waitUntil(() -> reports.getItemCount() > 0 && "Suresh Patil".equals(reports.getAnalysisLists().get(0).getName()));
        fill(add, R.id.edtUid, "MMT0100");
        fill(add, R.id.edtName, "Meena Rao");
        fill(add, R.id.edtEmail, "meena@portal.test");
        fill(add, R.id.edtMobile, "9822222222");
        fill(add, R.id.edtAddress, "7 River Road");
        // One image is picked per click, and each pick adds to the selection rather than replacing
        // it, giving the count of two checked next.
        for (String name : new String[]{"a.png", "b.png"}) {
            add.findViewById(R.id.llSelectImage).performClick();
            answerPicker(gallery(name));
        }
        assertEquals("2 file selected", ((TextView) add.findViewById(R.id.tvCountImg)).getText().toString());
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Meeting report added successfully", awaitToast());

        search("meena");
        waitUntil(() -> reports.getItemCount() > 0 && "Meena Rao".equals(reports.getAnalysisLists().get(0).getName()));
        MeetingReportList report = reports.getAnalysisLists().get(0);
        assertEquals(2, report.getPicture().size());
        // The stored picture URLs point to the uploads path, which is BASE_URL with "api/"
        // replaced by "uploads/".
        assertTrue(report.getPicture().get(0).startsWith(Constant.BASE_URL.replace("api/", "uploads/")));
    }

    @Test
    public void meetingDialogRefusesMissingFieldsAndPictures() {
        menu(R.id.menu_meeting_report);
        main.findViewById(R.id.fabAddMeeting).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.btnSubmit).performClick();
        // Fields are checked in order, with U-ID first, so an empty dialog reports only that
        // field.
        assertEquals("Enter U-ID !!", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.edtUid, R.id.edtName, R.id.edtEmail, R.id.edtMobile, R.id.edtAddress}) {
            fill(add, id, "x");
        }
        add.findViewById(R.id.btnSubmit).performClick();
        // With all five text fields filled, the next check is for at least one picture.
        assertEquals("Select image !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadedDocumentFillsItsSlotAndDeletingEmptiesIt() throws IOException {
        menu(R.id.menu_upload_document);
        main.findViewById(R.id.tvCertifier).performClick();
        // Tapping the certificate label opens a picker, and its answer becomes that slot's pending
        // file until submit.
        answerPicker(gallery("certificate.png"));
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Documents uploaded successfully", awaitToast());
        waitUntil(() -> main.findViewById(R.id.llCertifierImg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.tvCertifier).getVisibility());
        // Only the certificate slot changes; the PAN slot still shows its pick label.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvCompanyPan).getVisibility());

        main.findViewById(R.id.ivCertifierClose).performClick();
        assertEquals("Document deleted successfully", awaitToast());
        waitUntil(() -> main.findViewById(R.id.tvCertifier).getVisibility() == View.VISIBLE);
        // Deleting empties the slot again, bringing back the pick label and hiding the image.
        assertEquals(View.GONE, main.findViewById(R.id.llCertifierImg).getVisibility());

        main.findViewById(R.id.tvCompanyPan).performClick();
        answerPicker(gallery("pan.png"));
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Documents uploaded successfully", awaitToast());
        waitUntil(() -> main.findViewById(R.id.llCompanyPanImg).getVisibility() == View.VISIBLE);
        // Uploading to the PAN slot leaves the emptied certificate slot untouched, so each slot is
        // tracked on its own.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvCertifier).getVisibility());
    }

    @Test
    public void documentsShowThePickLabelsWhenTheServerHoldsNoRecord() {
        // The detail route now answers success with an empty data list, the case where the server
        // holds no document record.
        backend.route("api_ci/user_one/details_user_document", request -> {
            Map<String, Object> reply = Backend.ok("Document details");
            reply.put("data", new ArrayList<>());
            return reply;
        });
        menu(R.id.menu_upload_document);
        waitUntil(backend::idle);
        waitUntil(() -> true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvCertifier).getVisibility());
    }

    @Test
    public void raisedTicketWithAPictureIsListedAsPending() throws IOException {
        menu(R.id.menu_support);
        Dialog help = ShadowDialog.getLatestDialog();
        UserSupportHistoryAdapter tickets = (UserSupportHistoryAdapter) list(R.id.rvSupportHistory);
        // A first row with status "0" shows the seeded history has loaded before the new ticket is
        // raised.
        waitUntil(() -> tickets.getItemCount() > 0 && "0".equals(tickets.getAnalysisLists().get(0).getStatus()));
        fill(help, R.id.edtSubject, "Payout");
        fill(help, R.id.edtSubmitReport, "March payout missing");
        help.findViewById(R.id.llSelectImage).performClick();
        Intent picked = new Intent().setData(Uri.fromFile(picture("shot.png")));
        answerPicker(picked);   // the pick, then the crop (CropImageActivity returns a file uri too)
        answerPicker(picked);
        help.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Your ticket has been raised", awaitToast());
        // The new ticket must first reach the list unfiltered; the keyword search then has to
        // bring it to the top.
        waitUntil(() -> tickets.getAnalysisLists().stream().anyMatch(t -> "March payout missing".equals(t.getText())));
        search("payout");
        waitUntil(() -> tickets.getItemCount() > 0 && "March payout missing".equals(tickets.getAnalysisLists().get(0).getText()));
        // Status "0" is the pending state the test expects for a new ticket.
        assertEquals("0", tickets.getAnalysisLists().get(0).getStatus());
        // The picture was uploaded, so the stored ticket holds a full URL rather than a local
        // path.
        assertTrue(backend.data.find("support_tickets", "text", "March payout missing").get("upload_image").toString().startsWith("http"));

        main.findViewById(R.id.fabHelpDesk).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        fill(again, R.id.edtSubject, "Login");
        fill(again, R.id.edtSubmitReport, "Cannot log in");
        again.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Your ticket has been raised", awaitToast());
        // A ticket raised without a picture is stored with an empty upload_image.
        assertEquals("", backend.data.find("support_tickets", "text", "Cannot log in").get("upload_image"));
    }

    @Test
    public void helpDeskRefusesAnEmptySubject() {
        menu(R.id.menu_support);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        // Subject is the first field checked, so an untouched dialog reports it.
        assertEquals("Enter subject text !!", ShadowToast.getTextOfLatestToast());
    }
}
