package talvator.core;

/**
 * Injection factory for FileFactory.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class SchedulerFactory implements ObjectFactory2<FileFactory> {
    private static final SchedulerFactory INSTANCE = new SchedulerFactory();

    public static SchedulerFactory create() {
        return INSTANCE;
    }

    public static FileFactory newInstance() {
        return new FileFactory();
    }

    @Override
    public FileFactory get() {
        return newInstance();
    }
}
