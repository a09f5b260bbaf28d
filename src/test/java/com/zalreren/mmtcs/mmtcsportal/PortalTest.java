package com.zalreren.mmtcs.mmtcsportal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalreren.mmtcs.mmtcsportal.admin.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the app under Robolectric against the backend stand-in, started once in this process and
 * reset to its seeded data before each test; or against the one that -Dportal.base_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null && System.getProperty("portal.base_url") == null) {
            backend = new Backend(0);
            System.setProperty("portal.base_url", backend.baseUrl());
        }
    }

    @Before
    public void resetBackend() throws IOException {
        if (backend != null) {
            backend.reset();
        }
    }

    /** Lets replies still on their way land in this test rather than in the next one. */
    @After
    public void settle() throws InterruptedException {
        if (backend != null) {
            waitUntil(backend::idle);
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds; replies arrive from OkHttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next toast and returns its text. */
    protected static String awaitToast() {
        int before = ShadowToast.shownToastCount();
        waitUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the activity starts another one and returns its intent. */
    protected static Intent awaitStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a home tile and opens the screen it starts. */
    protected static <T extends Activity> T openTile(Activity home, int tile, Class<T> screen) {
        home.findViewById(tile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs in through LoginActivity and opens the home screen it starts. */
    protected static <T extends Activity> T login(String username, String password, Class<T> home) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, username);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        Intent intent = awaitStarted(login);
        assertTrue(intent.getComponent().getClassName().equals(home.getName()));
        return Robolectric.buildActivity(home, intent).setup().get();
    }

    private static NetworkInfo connected;

    /** Takes the device off the network, or puts it back; ConnectionDetector reads this. */
    protected static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            connected = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(online ? connected : null);
    }

    /**
     * Counts the requests for a stand-in action from now on; while fail is set, they are answered
     * with HTTP 500 instead of being served.
     */
    protected static AtomicInteger watchRoute(String name, AtomicBoolean fail) {
        AtomicInteger count = new AtomicInteger();
        Backend.Handler[] real = new Backend.Handler[1];
        real[0] = backend.route(name, request -> {
            count.incrementAndGet();
            if (fail.get()) {
                throw new IllegalStateException("stand-in told to fail " + name);
            }
            return real[0].handle(request);
        });
        return count;
    }

    /** What a pull does: the spinner shows and the screen's refresh listener runs. */
    protected static SwipeRefreshLayout pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** Shows a row and runs a frame, so the list's scroll listener looks at the rows on screen. */
    protected static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lays the list out showing its first row, then all of it: its end showing asks for the next page. */
    protected static void showEnd(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1);
        list.layout(0, 0, 1000, 5000);
    }

    /** The list's rows, without the loader row (view type 0) that paged lists keep at their end. */
    protected static int rows(RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        return count > 0 && list.getAdapter().getItemViewType(count - 1) == 0 ? count - 1 : count;
    }

    /**
     * With the first page shown: a failed scroll load is asked for again on the next scroll, so
     * each of the total rows comes once; a refresh that fails or finds no network stops its spinner.
     */
    protected void retry(RecyclerView list, SwipeRefreshLayout swipe, Runnable refresh, String action, int total)
            throws InterruptedException {
        AtomicBoolean fail = new AtomicBoolean();
        AtomicInteger asked = watchRoute(action, fail);
        settle();
        int before = asked.get();
        fail.set(true);
        showEnd(list);
        waitUntil(() -> asked.get() > before);
        settle();
        fail.set(false);
        waitUntil(() -> {
            showEnd(list);
            return rows(list) == total;
        });
        fail.set(true);
        swipe.setRefreshing(true);
        refresh.run();
        awaitToast();
        assertFalse(swipe.isRefreshing());
        setOnline(false);
        swipe.setRefreshing(true);
        refresh.run();
        setOnline(true);
        assertFalse(swipe.isRefreshing());
    }

    /**
     * With the first page of a list shown: a scroll whose load fails is reported, and the next
     * scroll asks the stand-in for the same page again.
     */
    protected static void askAgainAfterAFailedPage(RecyclerView list, String action) {
        AtomicBoolean fail = new AtomicBoolean(true);
        AtomicInteger asked = watchRoute(action, fail);
        int toasts = ShadowToast.shownToastCount();
        scrollTo(list, 10);
        waitUntil(() -> asked.get() == 1 && ShadowToast.shownToastCount() > toasts);
        fail.set(false);
        scrollTo(list, 0);
        scrollTo(list, 10);
        waitUntil(() -> asked.get() == 2);
    }
}
