package com.evrifen.ghshome;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.evrifen.ghshome.bean.LoginBean;
import com.evrifen.ghshome.bean.RoomListBean;
import com.evrifen.ghshome.models.home.home_fragment.HomeFragment;
import com.evrifen.ghshome.models.main.MainActivity;
import com.evrifen.ghshome.models.mine.mine_fragment.MineFragment;
import com.evrifen.ghshome.tools.Contract;
import com.evrifen.ghshome.tools.GsonManager;
import com.evrifen.ghshome.tools.HawkProperty;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared test steps: the in-process backend, a real login through it, and letting replies arrive. */
public final class TestSupport {
    /** Everything the backend prints, where its SMS codes can be read. */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    private TestSupport() {
    }

    /** Waits for the application's settings thread, starts a fresh backend on a free port and points the app at it. */
    public static BackendServer startBackend() throws Exception {
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (ReadConfigInfoThread.class.getSimpleName().equals(thread.getName())) {
                thread.join();
            }
        }
        BackendServer server = BackendServer.start(0);
        Contract.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        Contract.ImageBasePath = Contract.BASE_URL + "images/";
        return server;
    }

    /** The last SMS code the backend printed for this mobile. */
    public static String smsCode(String mobile) {
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(OUT.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Logs in by SMS code over HTTP and stores the reply as the app does. */
    public static LoginBean login(String mobile) throws Exception {
        post(Contract.LOGIN_SMS_CODE, "mobile", mobile, "codeType", Contract.SMS_CODE_TYPE_BINDMOBILE);
        String reply = post(Contract.LOGIN_BY_TEL_NO, "mobile", mobile, "smsCode", smsCode(mobile));
        LoginBean bean = GsonManager.getInstance().parseJsonToBean(reply, LoginBean.class);
        Hawk.put(HawkProperty.IS_LOGIN, bean);
        return bean;
    }

    /** Stores the logged-in user's room whose roomId is given as the current village. */
    public static RoomListBean.DataBean chooseRoom(int roomId) throws Exception {
        String reply = post(Contract.LOGIN_USER_ROOMS, "userId", String.valueOf(UserInfoUtil.getInstance().getUserId()));
        for (RoomListBean.DataBean room : GsonManager.getInstance().parseJsonToBean(reply, RoomListBean.class).getData()) {
            if (room.getRoomId() == roomId) {
                UserInfoUtil.getInstance().saveCurrentVillageBean(room);
                return room;
            }
        }
        throw new AssertionError("no room " + roomId);
    }

    /** A synchronous POST with the stored token, as the backend sees the app's requests. */
    public static String post(String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(Contract.BASE_URL + path)
                .header("Authorization", "bearer " + UserInfoUtil.getInstance().getUserToken())
                .post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    public static MainActivity launchHome() throws Exception {
        return launchHomeController().get();
    }

    /** Starts the launcher with new tab fragments (the singletons of an earlier test hold its activity). */
    public static ActivityController<MainActivity> launchHomeController() throws Exception {
        for (Class<?> holder : new Class<?>[]{Class.forName(HomeFragment.class.getName() + "$FirstFragmentHolder"),
                Class.forName(MineFragment.class.getName() + "$Holder")}) {
            Field field = holder.getDeclaredField("instatce");
            field.setAccessible(true);
            field.set(null, field.getType().newInstance());
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Runs the main looper until no request is in flight and nothing is queued (10 s at most). */
    public static void idle() throws InterruptedException {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    private static final class Tee extends PrintStream {
        Tee(PrintStream out) {
            super(out, true);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            super.write(buf, off, len);
            synchronized (OUT) {
                OUT.write(buf, off, len);
            }
        }
    }
}
