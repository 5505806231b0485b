package com.raltedex.o2o;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.server.ShopServer;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.common.task.PriorityExecutor;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's Robolectric tests: the shop server replacement runs in the same JVM on the
 * port of the app's server_url setting, back on its data file and with nobody logged in before
 * each test. Screens are started as the system starts them, and the main looper is run until the
 * app's requests have been answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The screens launched by this test, closed after it so that none of them hears later tests' events. */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServer() {
        ShopServer.ensureStarted(URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        ShopServer.reset();
        LocalUserModelDao.deleteModel();
    }

    /** Runs the steps with the server replacement stopped, as without the network, then starts it again. */
    protected void withoutServer(Runnable steps) {
        ((HttpServer) System.getProperties().remove(ShopServer.class.getName())).stop(0);
        try {
            steps.run();
        } finally {
            ShopServer.ensureStarted(URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        }
    }

    @After
    public void closeScreens() {
        // What is still due runs first: ButterKnife takes taps again only from a posted task, and
        // a task lost with this test's looper would leave every later test's taps ignored.
        shadowOf(Looper.getMainLooper()).idle();
        // A view that left its window before that task ran (a dialog closed by its own tap) takes
        // the task with it: taps are let in again for the next test.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Logs the user in the way a user does it: LoginActivity, the two fields and the button.
     */
    protected void login(String userName, String password) {
        LoginActivity activity = launch(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        settle();
        assertNotNull("login refused: " + latestToast(), LocalUserModelDao.queryModel());
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Creates, starts, resumes and shows the activity, then settles.
     */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        settle();
        return controller.get();
    }

    /**
     * Runs the main looper until no request of xUtils is in flight and nothing more is due, for
     * five seconds at most. Delayed tasks (timers) are not waited for: the clock does not move.
     */
    protected void settle() {
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = requestsBusy() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            sleep();
        }
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            sleep();
        }
    }

    /**
     * The next activity the app started and the test has not looked at yet, or null.
     */
    protected Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The texts shown under root in layout order, one a line: each visible text view's text (an
     * empty field's hint).
     */
    protected String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() == 0 && tv instanceof EditText ? tv.getHint() : tv.getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static boolean requestsBusy() {
        try {
            Field field = Class.forName("org.xutils.http.HttpTask").getDeclaredField("HTTP_EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor pool = ((PriorityExecutor) field.get(null)).getThreadPoolExecutor();
            return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
