/*
 * Test harness that runs the app under Robolectric the way the system would. server() starts one
 * local BackEnd per JVM; freshStart clears, by reflection, the static state a previous test's app
 * left behind. launch fakes the task list, makes the playback service bindable and builds an
 * activity. run then advances the main looper in steps, starts any services the app queued and
 * returns the first activity the app starts. The service tables are keyed to the current
 * Application and reset when a new test brings a new one; texts and screenshot read back what the
 * window shows.
 */
package com.talvonix.product.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.player.PlaybackService;

import server.BackEnd;

/**
 * The host's part of running the app under Robolectric: the back end on this machine, activities and
 * services started the way the system starts them, time passing, and what a screen shows.
 */
public final class AppHost {
    public static final int PORT = 18080;
    /**
     * Null until the first server() call; from then on kept for the whole JVM.
     */
    private static BackEnd server;
    /** Services running in the current test's app, one instance per class, as the system keeps them. */
    private static final java.util.Map<Class<?>, Service> running = new java.util.HashMap<>();
    /**
     * The Application the running map belongs to; when the environment hands out a different one,
     * the map is cleared before use.
     */
    private static Application runningIn;

    private AppHost() {
    }

    /** The back-end replacement, started once per JVM on the port the app's addresses name. */
    public static synchronized BackEnd server() throws Exception {
        // synchronized plus the null check means repeated and concurrent calls share one instance;
        // the shutdown hook stops it when the JVM exits.
        if (server == null) {
            server = BackEnd.start(PORT);
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        return server;
    }

    /** The app's singletons that keep the cache of an earlier test's application (each test has its own app and files). */
    private static final String[] SINGLETONS = {"welcome.model.WelcomeService", "core.network.service.BaseService",
            "newsdetail.model.NewsDetailService", "newsdetail.model.FocusReporterDetailService", "newsdetail.model.VideoDetailService",
            "newsdetail.model.LivingDetailService", "search.model.SearchService", "memberCenter.model.MemberCenterService",
            "memberCenter.model.PersonnalInfoService", "home.model.NewsListService", "campaign.model.NewsActivityService",
            "question.model.QuestionService", "book.presenter.BookService", "sharesdk.ShareSDKUtils",
            "nightmode.util.NightModelManager"};

    /**
     * A new process: the back end up and the statics an earlier test's app left dropped (no reader signed in,
     * no service singletons, click guards re-armed, no sticky events); the device has an id, as a phone has.
     */
    public static void freshStart() throws Exception {
        // Each name in SINGLETONS is resolved under "com.talvonix.product." and must declare a
        // static field named "instance", or getDeclaredField throws and freshStart fails.
        server();
        ReaderApplication.isLogins = false;
        for (String name : SINGLETONS) {
            setStatic(Class.forName("com.talvonix.product." + name), "instance", null);
        }
        setStatic(com.talvonix.product.player.Player.class, "sInstance", null);
        // Butter Knife turns this flag off on a click and turns it back on from a posted task; if
        // an earlier test's looper never ran that task, every click here would be swallowed.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Resetting the stored click times to 0 keeps clicks recorded by an earlier test from
        // counting against this one.
        setStatic(com.talvonix.product.digital.utils.ViewUtil.class, "lastClickTime", 0L);
        setStatic(com.talvonix.product.util.ColumnUtils.class, "lastClickTime", 0L);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // Writes a fixed device id into the system settings so code that reads ANDROID_ID gets a
        // non-empty value.
        android.provider.Settings.System.putString(app().getContentResolver(),
                android.provider.Settings.System.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    private static void setStatic(Class<?> cls, String field, Object value) throws Exception {
        // getDeclaredField finds only fields declared on cls itself, not inherited ones;
        // setAccessible allows private fields, and the null receiver works because the field is
        // static.
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates, starts and resumes an activity for the intent, as the system does. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; the activity class is loaded from that name.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // the system's task list shows the activity on top of the app's task
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = intent.getComponent();
        task.baseActivity = intent.getComponent();
        task.numActivities = 1;
        // Replaces the task list with a single task whose top and base are this activity, for app
        // code that inspects running tasks.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Registered before setup so a bindService call made while the activity is created already
        // gets a binder.
        bindable(PlaybackService.class);
        // setup() drives the activity through create, start, resume and becoming visible before it
        // is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Lets the app run for up to {@code millis} of real time: the main looper with its clock, the
     * services it starts, and its background threads. Stops early when an activity is started.
     */
    public static Intent run(long millis) throws Exception {
        ShadowApplication app = shadowOf(app());
        // The deadline is wall-clock time, because the app's network and worker threads run in
        // real time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each pass advances the looper's clock by 100 ms while the loop is bounded by real
            // time (each pass sleeps only 20 ms), so the two clocks drift apart; a 300 ms call can
            // advance the looper clock by more than 300 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent service;
            // Queued services are drained before the activity check, so a service started during
            // this step runs within the same pass.
            while ((service = app.getNextStartedService()) != null) {
                startService(service);
            }
            // Only the first started activity is returned; any others stay queued for the next
            // call.
            Intent next = app.getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        // Null means no activity was started before the deadline.
        return null;
    }

    /**
     * Makes bindService reach the service as the system does: the service is created once per app
     * and its onBind binder handed to the connection (Robolectric otherwise hands null).
     */
    public static void bindable(Class<? extends Service> cls) {
        ComponentName name = new ComponentName(app(), cls);
        // BOUND records which Application the binding was registered for, so a new test's app
        // registers it again and an unchanged app skips the work.
        if (!BOUND.containsKey(name) || BOUND.get(name) != app()) {
            Intent intent = new Intent(app(), cls);
            // The service is created but never given a start command; only its onBind binder is
            // handed to bindService.
            Service service = Robolectric.buildService(cls, intent).create().get();
            shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
            BOUND.put(name, app());
        }
    }

    private static final Map<ComponentName, Application> BOUND = new HashMap<>();

    /** Runs a started service: an IntentService handles its intent on a worker thread. */
    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) throws Exception {
        // Intents without a component name are ignored.
        if (intent.getComponent() == null) {
            return;
        }
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        // A running instance from service() gets another onStartCommand with flags 0 and start id
        // 1 instead of being created again.
        Service existing = runningServices().get(cls);
        if (existing != null) {
            existing.onStartCommand(intent, 0, 1);
            return;
        }
        // For an IntentService, onHandleIntent is called by reflection on a new named thread;
        // exceptions there are printed, not rethrown, and the instance is not added to the running
        // map.
        if (IntentService.class.isAssignableFrom(cls)) {
            IntentService service = (IntentService) Robolectric.buildService(cls, intent).create().get();
            Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(service, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, "IntentService[" + cls.getSimpleName() + "]");
            worker.start();
        } else {
            // Any other service is created and started each time; it is not added to the running
            // map, so a later service() call builds a separate instance.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    private static java.util.Map<Class<?>, Service> runningServices() {
        // A reference comparison: each test gets its own Application, so the first use in a new
        // test clears the previous test's instances.
        if (runningIn != app()) {
            running.clear();
            runningIn = app();
        }
        return running;
    }

    /**
     * The running instance of a bound service: created once, as the system does, so that
     * bindService calls connect to its binder and startService calls reach the same instance.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Service> T service(Class<T> cls) {
        T service = (T) runningServices().get(cls);
        if (service == null) {
            service = Robolectric.buildService(cls).create().get();
            runningServices().put(cls, service);
            Intent bind = new Intent(app(), cls);
            // The instance's binder is registered so bindService calls for this class connect to
            // this same object.
            shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        }
        return service;
    }

    /** The texts a person sees on the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts a person sees in one view and its children. */
    public static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children; alpha and position
        // are not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones dropped, so callers can match whole strings
            // exactly.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Saves a PNG of the activity's window. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out yet is measured and laid out at 720×1280 before
        // drawing; otherwise its current size is used.
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file must have a parent path, because getParentFile() is used without a null check.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
