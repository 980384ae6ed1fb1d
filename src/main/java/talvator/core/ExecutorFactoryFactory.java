package talvator.core;

import dagger.internal.Factory;

@Scoped
@Qualified
@Metadata2
public final class ExecutorFactoryFactory implements Factory<ExecutorFactory> {
  /**
   * Returns one shared factory, but each get() still builds a new ExecutorFactory.
   */
  public static ExecutorFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Provides a new instane of the {@link ExecutorFactory}
   * @return a new instance of the {@link ExecutorFactory}
   */
  public static ExecutorFactory provideExecutorFactory() {
    return new ExecutorFactory();
  }

  @Override
  public ExecutorFactory get() {
    return provideExecutorFactory();
  }

  /**
   * The holder defers building the singleton until first use, and class initialisation keeps that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final ExecutorFactoryFactory INSTANCE = new ExecutorFactoryFactory();
  }
}
