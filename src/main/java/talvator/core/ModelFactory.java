/*
 * Factory whose get builds a new PluginModel on every call, while the factory itself is a lazily
 * created singleton. The nested holder class is initialised, and INSTANCE created, only on the
 * first getInstance call.
 */
package talvator.core;

@ClassList
@TypeMarker3
@PluginScope("com.galdetix.android.bng.di.PluginScope")
public final class ModelFactory implements ObjectFactory2<PluginModel> {

    public static ModelFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static PluginModel provideModel() {
        return new PluginModel();
    }
    @Override
    public PluginModel get() {
        return provideModel();
    }

    private static final class SingletonHolder {

        private static final ModelFactory INSTANCE = new ModelFactory();

        static ModelFactory getInstance() {
            return INSTANCE;
        }
    }

}
