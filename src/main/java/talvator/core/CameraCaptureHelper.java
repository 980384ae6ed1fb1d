/*
 * Launches the device camera to write a photo into a chosen file, then reports that file's URI
 * back through a callback. start records the target file and the callback, registers
 * resultReceiver for the activity-finished broadcast, and fires the capture intent from the host
 * context, which must be an Activity. The receiver reacts only to broadcasts that carry this
 * helper's request code; it then unregisters itself and calls back only on RESULT_OK.
 * createOutputFile only builds a path and creates no directories.
 */
package talvator.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.filesystem.FileSystemUtils;

import java.io.File;
import java.util.UUID;

public class CameraCaptureHelper {
    private static final String TAG = "oi";
    private static final int CAPTURE_REQUEST_CODE = 2999;
    private static final String ACTIVITY_FINISHED_ACTION = "com.galdetix.android.ACTIVITY_FINISHED";
    private static final String EXTRA_REQUEST_CODE = "requestCode";
    private static final String EXTRA_RESULT_CODE = "resultCode";

    private final Context context;
    private final BroadcastManager broadcastManager;
    private final IntentFactory intentFactory;
    private final AtakBroadcast.DocumentedIntentFilter intentFilter;
    private final FileShareHelper uriProvider;
    private final Logger2 logger;
    private final MessageSink toaster;

    /**
     * Each start call sets both fields, so a second start before the first result arrives replaces
     * the file and the callback.
     */
    private File outputFile;
    private UriCallback callback;

    public CameraCaptureHelper(MapViewFacade mv, BroadcastManager broadcastManager, FileShareHelper shareHelper, Logger2 logger, MessageSink toaster) {
        this.context = mv.getHostContext().getContext();
        this.broadcastManager = broadcastManager;
        this.uriProvider = shareHelper;
        this.logger = logger;
        this.toaster = toaster;
        this.intentFactory = broadcastManager.getIntentFactory();
        this.intentFilter = new AtakBroadcast.DocumentedIntentFilter(ACTIVITY_FINISHED_ACTION, "Fired when ATAK is ready to process a captured image");
    }

    /**
     * If the context is not an Activity, the cast throws, and any launch failure is handled the
     * same way: the receiver registered by start is removed, the user sees a long toast, and the
     * callback is never called.
     */
    private void launchCamera(Context context, File file) {
        Intent intent = intentFactory.intentForAction(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriProvider.getFileUri(context, file));
        try {
            Activity activity = (Activity)context;
            activity.startActivityForResult(intent, CAPTURE_REQUEST_CODE);
        } catch (Exception ex) {
            logger.logErrorThrowable(TAG, "Cannot open camera", ex);
            broadcastManager.unregisterReceiver(resultReceiver);
            toaster.showMessage("Cannot capture image", Toast.LENGTH_LONG);
        }
    }

    public void start(File outputFile, UriCallback completedCallback) {
        this.outputFile = outputFile;
        this.callback = completedCallback;
        // The receiver is registered before the camera launches so that the result broadcast
        // cannot arrive with nothing listening.
        broadcastManager.registerReceiver(resultReceiver, intentFilter);
        launchCamera(context, this.outputFile);
    }

    final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseBundle bundle = intent.getExtras();

            if (bundle != null) {
                // A missing key reads as 0, which never equals 2999, so other broadcasts are
                // ignored.
                int requestCode = bundle.getInt(EXTRA_REQUEST_CODE);
                int resultCode = bundle.getInt(EXTRA_RESULT_CODE);

                if (requestCode == CAPTURE_REQUEST_CODE) {
                    broadcastManager.unregisterReceiver(this);
                    // A cancelled or failed capture still unregisters but never calls the
                    // callback.
                    if (resultCode == Activity.RESULT_OK) {
                        callback.onUriReceived(uriProvider.getFileUri(context, outputFile));
                    }
                }
            }
        }
    };

    public File createOutputFile(String subDir) {
        //setup file output
        File toolsDirectory = new File(FileSystemUtils.getRoot(), "tools");
        File photoDirectory = new File(toolsDirectory, subDir);
        // Yields root/tools/<subDir>/<random UUID>.jpg, so repeated calls for the same subDir give
        // distinct names.
        return new File(photoDirectory, UUID.randomUUID().toString() + ".jpg");
    }

}
