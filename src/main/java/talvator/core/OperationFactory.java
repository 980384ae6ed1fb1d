/*
 * Supplies DialogFactory objects: one OperationFactory is created lazily in a nested holder class
 * on the first getInstance call, and every get call returns a new DialogFactory.
 */
package talvator.core;

@ClassList
@MemberMarker3
@PluginScope
public final class OperationFactory implements ObjectFactory2<DialogFactory> {

  public static OperationFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  private static final class SingletonHolder {
    private static final OperationFactory INSTANCE = new OperationFactory();

    static OperationFactory getInstance() {
      return INSTANCE;
    }
  }

  public static DialogFactory createOperation() {
    return new DialogFactory();
  }

  @Override
  public DialogFactory get() {
    return createOperation();
  }

}
