package talvator.core;

import dagger.Provides;

/**
 * Module for the watcher of the tools folder "coordinate_systems", which holds the custom
 * coordinate_systems.xml; the register stops it on destroy.
 */
@PluginModule
public interface FileObserverModule {
    @Provides
    static FileObserverFactory provide(FileUtil fileUtil, DestroyableRegister destroyableRegister) {
        FileObserverFactory observer = new FileObserverFactory(fileUtil.getToolsFile("coordinate_systems"));
        destroyableRegister.register(observer);
        return observer;
    }
}
