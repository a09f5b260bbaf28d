/*
 * Drives the login screen and the session it stores: admin and user logins land on different home
 * activities, and bad input is refused with a toast or a field error. After a successful login,
 * the stored User_Id, User_Type and APP_TOKEN preferences are checked. The forgot-password screen
 * is reached through the intent the login screen starts. Logout is checked on the device, through
 * the cleared token, and on the server, by replaying the old token against the logout endpoint.
 */
package com.zalreren.mmtcs.mmtcsportal.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalreren.mmtcs.mmtcsportal.PortalTest;
import com.zalreren.mmtcs.mmtcsportal.R;
import com.zalreren.mmtcs.mmtcsportal.admin.retrofit_provider.RetrofitService;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.ForgotPasswordActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.LoginActivity;
import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.MainActivity;
import com.zalreren.mmtcs.mmtcsportal.user.ui.activity.UserMainActivity;
import com.zalreren.mmtcs.mmtcsportal.utils.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.io.IOException;

public class LoginTest extends PortalTest {

    @Test
    public void adminLoginOpensMainActivityAndStoresTheSession() {
        MainActivity main = login("admin", "admin123", MainActivity.class);
        // The admin account's id is stored as the string "1", and a non-empty token is kept under
        // APP_TOKEN for later requests.
        assertEquals("1", AppPreference.getStringPreference(main, "User_Id"));
        assertFalse(AppPreference.getStringPreference(main, "APP_TOKEN").isEmpty());
    }

    @Test
    public void userLoginOpensUserMainActivity() {
        UserMainActivity home = login("ravi", "ravi123", UserMainActivity.class);
        // A stored User_Type of "user" goes with landing on UserMainActivity rather than the admin
        // MainActivity.
        assertEquals("user", AppPreference.getStringPreference(home, "User_Type"));
    }

    @Test
    public void wrongPasswordShowsTheServerErrorAndStays() {
        // The activity is built directly rather than through login, because this test needs the
        // login screen itself to stay open after the failed attempt.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, "admin");
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The toast text is the message the server returned; no activity is started and the screen
        // is not finishing, so the user can try again.
        assertEquals("Invalid username or password", awaitToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyUserNameIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the user-name check is the one that fires, and its message is
        // set as the error on the email field.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter User Name", ((EditText) login.findViewById(R.id.et_email)).getError().toString());
    }

    @Test
    public void forgotPasswordAnswersKnownAndUnknownEmails() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        // An unknown address gets the not-registered toast and the screen stays open, so the same
        // activity is reused for the known address that follows.
        type(forgot, R.id.et_email, "nobody@portal.test");
        forgot.findViewById(R.id.btn_submit).performClick();
        assertEquals("Email id is not registered", awaitToast());
        type(forgot, R.id.et_email, "ravi@portal.test");
        forgot.findViewById(R.id.btn_submit).performClick();
        assertEquals("Password reset link sent to your email", awaitToast());
        // Only the known address closes the screen after its success toast.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws IOException {
        MainActivity main = login("admin", "admin123", MainActivity.class);
        // The token is read before logging out, because logout clears the stored value to an empty
        // string.
        String token = AppPreference.getStringPreference(main, "APP_TOKEN");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
        Intent intent = awaitStarted(main);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("", AppPreference.getStringPreference(main, "APP_TOKEN"));
        // Calling the logout endpoint again with the old token shows that the server no longer
        // accepts that session.
        String reply = RetrofitService.getRetrofit().getLogout("1", token).execute().body().string();
        assertTrue(reply.contains("session id is wrong"));
    }
}
