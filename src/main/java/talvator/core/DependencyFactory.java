/*
 * Factory that builds a new PointChangeHandler on every get() call, taking a LoadingSession and a
 * DestroyableRegister from their providers at that moment. create only wraps the two providers.
 * newInstance builds a handler directly from ready values, so it needs no providers at all.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@Qualified
@Metadata2
public final class DependencyFactory implements ObjectFactory2<PointChangeHandler> {
   private final Provider<LoadingSession> sessionProvider;

   private final Provider<DestroyableRegister> registerProvider;

   public DependencyFactory(final Provider<LoadingSession> sessionProvider, final Provider<DestroyableRegister> registerProvider) {
      this.sessionProvider = sessionProvider;
      this.registerProvider = registerProvider;
   }

   public static DependencyFactory create(final Provider<LoadingSession> sessionProvider, final Provider<DestroyableRegister> registerProvider) {
      return new DependencyFactory(sessionProvider, registerProvider);
   }

   public static PointChangeHandler newInstance(final LoadingSession session, final DestroyableRegister register) {
      return new PointChangeHandler(session, register);
   }

   @Override
   public PointChangeHandler get() {
      // Both providers are queried on each call, so every handler gets whatever instances the
      // providers hand out at that time.
      return newInstance(this.sessionProvider.get(), this.registerProvider.get());
   }
}
