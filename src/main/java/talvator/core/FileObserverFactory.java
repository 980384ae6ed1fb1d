package talvator.core;

import android.os.FileObserver;

import java.io.File;

/**
 * Watches a folder (the tool folder holding coordinate_systems.xml) and hands each change, as a
 * {@link FileChangeType}, to the one listener set.
 */
public class FileObserverFactory extends FileObserver implements Disposable {
    private EventListener listener;

    public FileObserverFactory(File directory) {
        super(directory, MOVED_TO | MODIFY | DELETE);
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, String path) {
        if (listener != null) {
            listener.onEvent(FileChangeType.fromCode(event));
        }
    }

    @Override
    public void dispose() {
        stopWatching();
    }
}
