package com.zalvefen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.files.AppExecutors;
import servers.CdnServer;
import servers.DictionaryServer;

/**
 * The program's start under Robolectric, its host here (README's start command; not a test).
 * Robolectric creates the manifest's Application; this starts the launcher activity as Android
 * would (with the CDN and dictionary stand-in servers on loopback), then each activity that one starts, runs the main looper until the
 * screen settles and writes what it shows to target/start/: the view tree as text and a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The app's outside servers, on loopback: their addresses are the settings the app reads.
        CdnServer cdn = CdnServer.start(new File("stubs/data/cdn"), 0);
        DictionaryServer dictionary = DictionaryServer.start(new File("stubs/data/dictionary.json"), 0);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent for another app (the notification permission request, say) is the system's to show.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("asked the system for " + intent.getAction());
                intent = null;
            }
        }
        // As a device would: the main looper keeps running, and the app's own pools finish their
        // work, until the screen has stayed the same for half a second (within a minute).
        View root = activity.getWindow().getDecorView();
        String screen = "";
        for (int same = 0, i = 0; same < 5 && i < 600; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            StringWriter now = new StringWriter();
            dump(root, "", new PrintWriter(now));
            same = now.toString().equals(screen) && !busy() ? same + 1 : 0;
            screen = now.toString();
        }
        File out = new File("target/start");
        out.mkdirs();
        try (PrintWriter text = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            text.println(activity.getClass().getName());
            text.print(screen);
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        cdn.stop();
        dictionary.stop();
        System.out.println("started " + activity.getClass().getName() + "; screen written to " + out.getAbsolutePath());
    }

    /** Whether the app's pools (AppExecutors) hold work queued or running. */
    private static boolean busy() {
        AppExecutors pools = AppExecutors.getInstance();
        for (ExecutorService pool : new ExecutorService[] {pools.backgroundExecutor(), pools.networkExecutor()}) {
            ThreadPoolExecutor threads = (ThreadPoolExecutor) pool;
            if (threads.getActiveCount() > 0 || !threads.getQueue().isEmpty()) return true;
        }
        return false;
    }

    private static void dump(View view, String indent, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
