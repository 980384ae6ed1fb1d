package talvator.core;

/**
 * Builds a new PointChangeHandler on every get(), reading both providers each time.
 */
@ClassList
@Qualified
@Metadata2
public final class DependencyFactory implements ObjectFactory2<PointChangeHandler> {
   private final InstanceProvider<LoadingSession> sessionProvider;

   private final InstanceProvider<DestroyableRegister> registerProvider;

   public DependencyFactory(final InstanceProvider<LoadingSession> sessionProvider, final InstanceProvider<DestroyableRegister> registerProvider) {
      this.sessionProvider = sessionProvider;
      this.registerProvider = registerProvider;
   }

   public static DependencyFactory create(final InstanceProvider<LoadingSession> sessionProvider, final InstanceProvider<DestroyableRegister> registerProvider) {
      return new DependencyFactory(sessionProvider, registerProvider);
   }

   /**
    * Lets callers that already hold both dependencies build the handler without providers.
    */
   public static PointChangeHandler newInstance(final LoadingSession session, final DestroyableRegister register) {
      return new PointChangeHandler(session, register);
   }

   @Override
   public PointChangeHandler get() {
      return newInstance(this.sessionProvider.get(), this.registerProvider.get());
   }
}
