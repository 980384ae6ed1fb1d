/*
 * A single shared factory, created lazily through a holder class, whose get returns a new
 * ProjectionProvider on every call.
 */
package talvator.core;

@ClassList
@TypeMarker3
@ScopeRef("com.galdetix.android.bng.di.PluginScope")
public final class SingletonFactory implements ObjectFactory2<ProjectionProvider> {
  public static SingletonFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static ProjectionProvider newInstance() {
    return new ProjectionProvider();
  }

  @Override
  public final ProjectionProvider get() {
    return newInstance();
  }

  private static final class InstanceHolder {

    static final SingletonFactory INSTANCE = new SingletonFactory();

    static SingletonFactory getInstance() {
      return INSTANCE;
    }
  }
}
