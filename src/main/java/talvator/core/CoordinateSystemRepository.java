/*
 * Loads coordinate systems from two XML sources through CrsXmlParser: the bundled default asset
 * and an optional custom file in the given directory. reloadSystems runs in the constructor and
 * rebuilds the list, defaults first, and getSystems hands out that same list. The object also
 * wraps a file observer whose listener watchFile swaps, and it registers itself with the disposer.
 */
package talvator.core;

import android.os.FileObserver;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds the default and the custom coordinate systems.
 */
public class CoordinateSystemRepository implements Disposable {

    private static final String TAG = "w9";
    private static final String DEFAULT_FILE_NAME = "default_coordinate_systems.xml";
    private static final String CUSTOM_FILE_NAME = "coordinate_systems.xml";
    private final PluginContext pluginContext;
    private final MessageSink messageSink;
    private final Logger2 logger;
    private final File directory;
    private List<RegionList> systems;
    private final FileObserverFactory observerFactory;
    private final CrsXmlParser parser;

    public CoordinateSystemRepository(CrsXmlParser parser,
                                      PluginContext pluginContext,
                                      DestroyableRegister disposer,
                                      Logger2 logger,
                                      MessageSink messageSink,
                                      FileObserverFactory observerFactory,
                                      File directory
    ) {

        this.parser = parser;
        this.pluginContext = pluginContext;
        this.logger = logger;
        this.messageSink = messageSink;
        this.systems = new ArrayList<>();
        this.directory = directory;
        // Creates the directory if needed, so the custom file can be placed there; the return
        // value is not checked.
        this.directory.mkdirs();
        this.observerFactory = observerFactory;
        // Runs after every field is set, because loading uses the parser, plugin context, logger
        // and message sink.
        reloadSystems();
        disposer.register(this);
    }

    private List<RegionList> loadCustomSystems() {
        File rootFile = new File(this.directory.getAbsolutePath(), CoordinateSystemRepository.CUSTOM_FILE_NAME);
        // A missing custom file is normal and gives an empty list without any log or message.
        if (rootFile.exists()) {
            try (InputStream inputStream = new FileInputStream(rootFile)) {
                List<RegionList> systems = this.parser.parse(inputStream);

                this.logger.logDebug(TAG, String.format("Loaded %s custom coordinates:%n%s", systems.size(), this.formatNames(systems)));

                return systems;
            } catch (IOException | XmlPullParserException exception) {
                this.logger.logErrorThrowable(TAG, "Failed get input stream for custom coordinate reference system file.", exception);
                // Read or parse failures are logged and shown as a short toast with the exception
                // message, then an empty list is returned.
                this.messageSink.showMessage("Could not read custom coordinates file: " + exception.getMessage(), Toast.LENGTH_SHORT);
            }
        }
        return Collections.emptyList();
    }


    private List<String> formatNames(List<RegionList> systems) {
        return systems.stream().map(RegionList::getName).collect(Collectors.toList());
    }

    private List<RegionList> loadDefaultSystems() {
        try (InputStream inputStream = this.pluginContext.getAssets().open(CoordinateSystemRepository.DEFAULT_FILE_NAME)) {
            return this.parser.parse(inputStream);
        } catch (IOException | XmlPullParserException exception) {
            // Unlike the custom file, a failure here is only logged and shows no message to the
            // user.
            this.logger.logErrorThrowable(TAG, "Failed get input stream for default coordinate reference system file.", exception);
        }
        return Collections.emptyList();
    }

    public void watchFile(EventListener listener) {
        // FileObserverFactory is a FileObserver, so the factory itself is the observer being
        // restarted.
        FileObserver observer = this.observerFactory;

        if (observer != null) {
            // Watching stops before the listener is swapped and restarts after it, so the new
            // listener replaces any earlier one.
            observer.stopWatching();
            this.observerFactory.setListener(listener);
            observer.startWatching();
        }
    }

    public List<RegionList> getSystems() {
        // Returns the live list: removeSystem changes what callers see until the next reload.
        return this.systems;
    }

    @Override
    public void dispose() {

    }

    public boolean removeSystem(RegionList system) {
        // Removes from the current list only; the next reloadSystems reads both files again, so
        // the removed system returns if it is still in them.
        return this.systems.remove(system);
    }

    public void reloadSystems() {
        // A new list is built and then swapped in, so lists returned earlier by getSystems keep
        // their old contents. Defaults come first: with 3 defaults and 2 custom systems, the
        // customs land at indices 3 and 4, and no duplicates are removed.
        List<RegionList> systems = new ArrayList<>();
        systems.addAll(this.loadDefaultSystems());
        systems.addAll(this.loadCustomSystems());

        this.systems = systems;
    }
}
