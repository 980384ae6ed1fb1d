package talvator.core;

/**
 * Injection factory for the watcher's ObservedFileFactory.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class DispatchersFactory implements ObjectFactory2<DataFileWatcher.ObservedFileFactory> {
    private static final DispatchersFactory INSTANCE = new DispatchersFactory();

    public static DispatchersFactory create() {
        return INSTANCE;
    }

    public static DataFileWatcher.ObservedFileFactory newInstance() {
        return new DataFileWatcher.ObservedFileFactory();
    }

    @Override
    public DataFileWatcher.ObservedFileFactory get() {
        return newInstance();
    }
}
