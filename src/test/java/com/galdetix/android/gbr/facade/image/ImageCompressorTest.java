package com.galdetix.android.gbr.facade.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.galdetix.android.ipc.AtakBroadcast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import talvator.core.AtakLogger;
import talvator.core.BroadcastManager;
import talvator.core.CompressionLevel;
import talvator.core.DestroyableRegister;
import talvator.core.MediaFile;

@RunWith(RobolectricTestRunner.class)
public class ImageCompressorTest {
    private static final String REQUEST = "com.galdetix.android.gbr.imagecompression.external.request";
    private static final String RESULT = "com.galdetix.android.gbr.imagecompression.external.result";

    /** Timers that run on the main looper, so Robolectric's clock decides when the time-out fires. */
    static class LooperTimers extends ImageCompressor.CompressorHelper {
        @Override
        public Timer createTimer() {
            Handler handler = new Handler(Looper.getMainLooper());
            return new Timer(true) {
                @Override
                public void schedule(TimerTask task, long delay) {
                    handler.postDelayed(task, delay);
                }

                @Override
                public void cancel() {
                    handler.removeCallbacksAndMessages(null);
                    super.cancel();
                }
            };
        }
    }

    private final BroadcastManager broadcasts = new BroadcastManager();
    private final List<Intent> requests = new ArrayList<>();
    private final BroadcastReceiver compressorApp = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            requests.add(intent);
        }
    };
    private ImageCompressor compressor;
    private Uri result;
    private int failures;
    private final ImageCompressor.Callback callback = new ImageCompressor.Callback() {
        @Override
        public void onSuccess(Uri compressedFileUri) {
            result = compressedFileUri;
        }

        @Override
        public void onFailure() {
            failures++;
        }
    };

    @Before
    public void setUp() {
        broadcasts.registerSystemReceiver(compressorApp, new AtakBroadcast.DocumentedIntentFilter(REQUEST));
        compressor = new ImageCompressor(broadcasts, new AtakLogger(), new DestroyableRegister(), new LooperTimers());
    }

    @After
    public void tearDown() {
        compressor.dispose();
        broadcasts.unregisterSystemReceiver(compressorApp);
    }

    private UUID request() {
        return compressor.requestCompression(new MediaFile(Uri.parse("file:///sdcard/photo.jpg"), "photo", null),
                CompressionLevel.HIGH, true, false, true, callback);
    }

    @Test
    public void resultBroadcastReachesTheCallback() {
        UUID ticket = request();
        Intent sent = requests.get(0);
        assertEquals(ticket, sent.getSerializableExtra("ticketID"));
        assertEquals(Uri.parse("file:///sdcard/photo.jpg"), sent.getParcelableExtra("imageUri"));
        assertEquals("HIGH", sent.getStringExtra("compressionProfile"));

        Uri small = Uri.parse("file:///sdcard/photo-small.jpg");
        broadcasts.sendSystemBroadcast(new Intent(RESULT).putExtra("ticketID", ticket).putExtra("fileUri", small));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        assertEquals(small, result);
        assertEquals(0, failures);
    }

    @Test
    public void noResultTimesOutAfterThirtySeconds() {
        UUID ticket = request();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29_900));
        assertEquals(0, failures);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, failures);

        // A result after the time-out finds no callback.
        broadcasts.sendSystemBroadcast(new Intent(RESULT).putExtra("ticketID", ticket).putExtra("fileUri", Uri.EMPTY));
        assertNull(result);
        assertEquals(1, failures);
    }
}
