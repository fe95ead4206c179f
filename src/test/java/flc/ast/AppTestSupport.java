/*
 * Gives the Robolectric tests one set of helpers: starting at the home screen, following the
 * screen each tap starts, draining the main looper, reading toasts and granting permissions. It
 * also feeds inputs: MediaStore rows through an in-memory provider, videos made by ffmpeg, and a
 * local resource server process. Screens are built through setup() followed by idle(), so their
 * posted work has run before a test looks at them. Two static fields outlive single tests: the
 * server process, started once and ended by a shutdown hook, and the Application that last
 * received the MediaStore provider.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import flc.ast.activity.HomeActivity;
import jian.ping.zpcl.R;

/** What the app's tests share: starting at the home, following the screens, waiting, toasts, media and the server. */
public final class AppTestSupport {
    /**
     * Set under the class lock, so tests racing into ensureResServer start at most one process per
     * JVM.
     */
    private static Process sServer;
    /**
     * The Application the provider was last registered with; a new Application in a later test
     * registers a new provider whose database starts empty.
     */
    private static Application sMediaApp;

    private AppTestSupport() {
    }

    public static HomeActivity startHome() {
        // setup() creates, starts and resumes the screen and makes it visible; idle() then runs
        // what it posted.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** Builds the screen that from started last, checking that it is of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built with the very intent the app sent, so its extras reach the new screen.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs only the tasks already due on the paused main looper; delayed ones wait for idleFor
        // or waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's tasks, delayed ones too, until the condition holds. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        // The deadline uses wall time, because background threads progress in real time and not on
        // the looper's clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            // A condition that is already true on entry returns at once, with no looper run.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs delayed tasks too, moving the looper clock past them, so main-thread callbacks
            // from background work that finished during the sleep run here.
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    /** The text of the latest toast (utilcode shows its own view), or null. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast without its own view gives null, and so does a view that lacks
        // android.R.id.message.
        if (toast == null || toast.getView() == null) return null;
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    public static void grant(String... permissions) {
        // Granted on the shadow application, so ContextCompat.checkSelfPermission passes and no
        // prompt is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** MediaStore as a device answers it: (_data, date_added) rows per media kind. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, which lives only as long as this provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE media (kind TEXT, _data TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the caller's selection and args and filters by kind alone. Projection and
            // sortOrder pass through, so any date_added order comes from the caller.
            return db.query("media", projection, "kind = ?", new String[]{uri.getPathSegments().get(1)}, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Stamps the row with its collection's kind, so images and videos share one table.
            values.put("kind", uri.getPathSegments().get(1));
            db.insert("media", null, values);
            // Returns the collection uri, not a row uri; addMedia doesn't read it.
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Lists a file in the device's MediaStore collection (images or videos), added at the given time. */
    public static void addMedia(Uri collection, File file, long dateAdded) {
        Application app = RuntimeEnvironment.getApplication();
        if (sMediaApp != app) {
            // Registered under MediaStore.AUTHORITY, so the app's MediaStore queries through the
            // content resolver reach this provider.
            Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
            sMediaApp = app;
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        app.getContentResolver().insert(collection, row);
    }

    /** A short real video with sound, made by ffmpeg. */
    public static File makeVideo(File dir, String name, int width, int height, int seconds) throws Exception {
        File out = new File(dir, name);
        // Two lavfi inputs, a test pattern and a 440 Hz tone of the same length, are muxed into
        // one file; -y overwrites an earlier file of the same name.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-pix_fmt", "yuv420p", "-shortest", out.getAbsolutePath()).redirectErrorStream(true).start();
        // Reads ffmpeg's merged output to its end before waiting, so a full pipe can't stall it.
        String log = new String(p.getInputStream().readAllBytes());
        assertTrue("ffmpeg timed out", p.waitFor(60, TimeUnit.SECONDS));
        // A non-zero exit fails with ffmpeg's own log as the message.
        assertEquals(log, 0, p.exitValue());
        return out;
    }

    /** Starts the resource server stand-in (stubs/resserver) at the app's setting, unless it already answers. */
    public static void ensureResServer() throws Exception {
        // The address comes from the app's res_server string, so the server listens on the host
        // and port the app calls.
        Uri server = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.res_server));
        // A server that already answers, started by an earlier test or from outside, is reused.
        if (isOpen(server.getHost(), server.getPort())) return;
        synchronized (AppTestSupport.class) {
            if (sServer == null) {
                // The port goes to server.py as its only argument, and the server's output is
                // discarded.
                sServer = new ProcessBuilder("python3", "stubs/resserver/server.py", String.valueOf(server.getPort()))
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                // The hook ends the server when the test JVM exits.
                Runtime.getRuntime().addShutdownHook(new Thread(sServer::destroy));
            }
        }
        // Polls every 50 ms, for up to 10 s, until the port accepts connections.
        long end = System.currentTimeMillis() + 10000;
        while (!isOpen(server.getHost(), server.getPort())) {
            assertTrue("the resource server did not start", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    private static boolean isOpen(String host, int port) {
        try (Socket socket = new Socket()) {
            // A 200 ms connect timeout keeps each probe short, and any failure, refused or
            // unresolved, reads as closed.
            socket.connect(new InetSocketAddress(host, port), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
