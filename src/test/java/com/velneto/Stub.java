package com.velneto;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.utils.CacheUtils;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The tests' side of the host: one stub server for the run, the app's singletons fresh for each
 * test, and waiting while a request is in flight.
 */
public final class Stub {

    private static StubServer server;

    /** The running server with its store back at the seed; the app's database and cache fresh. */
    public static synchronized StubServer server() {
        try {
            if (server == null) {
                server = new StubServer().start(0);
                System.setProperty(Api.SERVER_PROPERTY, server.url());
            }
            // the last test's requests still in flight answer into the last test's state first
            settle();
            server.store.reset();
            LebaoDataBase.getInstance(LebaosApplication.getInstance()).closeDB();
            clear(LebaoDataBase.class, "lebaoDataBase");
            clear(CacheUtils.class, "instance");
            // ButterKnife takes one tap a frame: a tap at the end of the last test left taps off
            Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.setBoolean(null, true);
            // so does the app's own double-tap guard, its last tap on another test's clock
            Field lastTap = CommonUtil.class.getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0);
            LebaoDataBase.getInstance(LebaosApplication.getInstance()).openDB();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until no request is in flight and nothing waits to run on it. */
    public static void settle() {
        try {
            Field executor = Api.class.getDeclaredField("executor");
            executor.setAccessible(true);
            ThreadPoolExecutor requests = (ThreadPoolExecutor) executor.get(Api.getInstance(null));
            waitFor(() -> requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting");
    }

    /** The text of the Snackbar the activity shows last, or null. */
    public static String snack(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return snack(activity.getWindow().getDecorView(), null);
    }

    private static String snack(View view, String last) {
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                last = snack(((ViewGroup) view).getChildAt(i), last);
            }
        }
        return last;
    }

    /** A listener that keeps the last reply. */
    public static class Reply implements ILoadPVListener {
        public Object value;

        @Override
        public void onLoadComplete(Object object) {
            value = object;
        }

        @Override
        public void onLoadComplete(Object object, Class itemClass) {
            value = object;
        }

        /** Waits for the reply and takes it, so that the next call can be waited for. */
        public Object take() {
            waitFor(() -> value != null);
            Object v = value;
            value = null;
            return v;
        }
    }

    /** Logs in through the app's own presenter and keeps the user as the login screen does. */
    public static UserInfoModel login(String account, String password) {
        Reply reply = new Reply();
        new UserPresenter(reply).login(LebaosApplication.getInstance(), account,
                MD5.MD5Pwd(account, password), LebaosApplication.getInstance().getThisImei(), "15");
        UserInfoModel user = (UserInfoModel) reply.take();
        user.getData().setPassword(password);
        LebaoDataBase.getInstance(LebaosApplication.getInstance()).setCurAccount(account);
        LebaoDataBase.getInstance(LebaosApplication.getInstance()).saveUserInfo(user);
        return user;
    }
}
