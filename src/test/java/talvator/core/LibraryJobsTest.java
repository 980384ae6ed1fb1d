package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The log file, the geocoder's notifications and the host version check. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final Logger2 quiet = new AtakLogger();

    @Test
    public void logFileHoldsEachEntryAtItsLevelUntilDisposed() throws Exception {
        DestroyableRegister register = new DestroyableRegister();
        LogFileWriter log = new LogFileWriter(tmp.getRoot().getPath(), "bng", register);
        log.logInfo("T", "started");
        log.logWarningThrowable("T", "failed", new IllegalStateException("boom"));
        log.dispose();
        log.logError("T", "after dispose");

        File[] files = tmp.getRoot().listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith("-bng-debug.txt"));
        List<String> lines = Files.readAllLines(files[0].toPath());
        assertEquals("Successfully created new log file", lines.get(0));
        assertTrue(lines.get(1).endsWith(" INFO T started"));
        assertTrue(lines.get(2).contains(" WARN T failed Exception = boom Stack Trace = "));
        assertFalse(String.join("\n", lines).contains("after dispose"));
    }

    @Test
    public void geocodingProgressIsPostedOnItsChannel() {
        GeocodingNotifier notifier = new GeocodingNotifier(HostContext.create(context), new NotificationHelper());
        notifier.showProgress(25);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals("Geocoding Notification Channel",
                manager.getNotificationChannel("com.galdetix.android.geocoder.GEOCODING").getName());
        Notification posted = Shadows.shadowOf(manager).getNotification(54321);
        assertEquals(100, posted.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(25, posted.extras.getInt(Notification.EXTRA_PROGRESS));
    }

    @Test
    public void broadcastNotificationIsPostedAndCancelled() {
        new com.galdetix.android.maps.MapView(context);
        NotificationHelper helper = new NotificationHelper();
        helper.sendBroadcastNotification(7, android.R.drawable.ic_dialog_info, com.galdetix.android.util.af.b.a,
                "Import", "Done", new android.content.Intent("x"));

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals("Done", Shadows.shadowOf(manager).getNotification(7).extras.getString(Notification.EXTRA_TEXT));
        helper.cancelNotification(7);
        assertEquals(0, Shadows.shadowOf(manager).size());
    }

    @Test
    public void versionIsComparedByMajorThenMinorNumber() {
        Shadows.shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).versionName = "4.10.0";
        AppVersionChecker checker = new AppVersionChecker(HostContext.create(context), quiet);
        assertTrue(checker.isNewerThan(4.8));
        assertFalse(checker.isNewerThan(5.1));
    }
}
