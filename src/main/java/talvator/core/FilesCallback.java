package talvator.core;

import java.io.File;

/** Receives the files chosen in a file dialog, or the cancel. */
public interface FilesCallback {
    void onFilesSelected(File[] files);

    void onCancel();
}
