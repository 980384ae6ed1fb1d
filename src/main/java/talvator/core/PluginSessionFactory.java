/*
 * Builds BngCoordinateInputView instances from five injected providers. get pulls one value from
 * each provider and hands them to the static provide, which calls the constructor, so each get
 * makes a new view instead of reusing one. create is a static shorthand for the constructor.
 * provide can be called directly when the five dependencies are already at hand.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@PluginScope("com.galdetix.android.bng.di.PluginScope")
public final class PluginSessionFactory implements ObjectFactory2<BngCoordinateInputView> {
   /**
    * Providers are stored without being resolved; none of them is read until get is called.
    */
   private final Provider<PluginContext> contextProvider;
   private final Provider<MessageSink> notifierProvider;
   private final Provider<PreferencesRepository> preferencesProvider;
   private final Provider<GarsConverter> garsConverterProvider;
   private final Provider<DestroyableRegister> destroyableRegisterProvider;

   public PluginSessionFactory(Provider<PluginContext> contextProvider, Provider<MessageSink> notifierProvider, Provider<PreferencesRepository> preferencesProvider, Provider<GarsConverter> garsConverterProvider, Provider<DestroyableRegister> destroyableRegisterProvider) {
      this.contextProvider = contextProvider;
      this.notifierProvider = notifierProvider;
      this.preferencesProvider = preferencesProvider;
      this.garsConverterProvider = garsConverterProvider;
      this.destroyableRegisterProvider = destroyableRegisterProvider;
   }

   public static PluginSessionFactory create(Provider<PluginContext> contextProvider, Provider<MessageSink> notifierProvider, Provider<PreferencesRepository> preferencesProvider, Provider<GarsConverter> garsConverterProvider, Provider<DestroyableRegister> destroyableRegisterProvider) {
      return new PluginSessionFactory(contextProvider, notifierProvider, preferencesProvider, garsConverterProvider, destroyableRegisterProvider);
   }

   public static BngCoordinateInputView provide(PluginContext context, MessageSink notifier, PreferencesRepository preferences, GarsConverter garsConverter, DestroyableRegister destroyableRegister) {
      return new BngCoordinateInputView(context, notifier, preferences, garsConverter, destroyableRegister);
   }

   @Override
   public BngCoordinateInputView get() {
      // Providers are read left to right in constructor-argument order: context, notifier,
      // preferences, GARS converter, then destroyable register.
      return provide(this.contextProvider.get(), this.notifierProvider.get(), this.preferencesProvider.get(), this.garsConverterProvider.get(), this.destroyableRegisterProvider.get());
   }
}
