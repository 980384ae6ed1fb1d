/*
 * Fills four fields of a GeocoderMapComponent from providers: the destroyable register, the
 * offline geocoder, the preferences and the file watcher. onResult is the entry point. It takes
 * one value from each provider and assigns it straight to the component's field through the static
 * inject methods. The static methods can also set a single field without an injector instance.
 */
package talvator.core;

import javax.inject.Provider;
import com.galdetix.android.geocoder.GeocoderMapComponent;

@Scoped
@Qualified
public final class GeocoderMapComponentMembersInjector implements ResultCallback<GeocoderMapComponent> {
  /**
   * Each provider is read once per onResult call, so the component gets whatever that provider
   * returns at that moment.
   */
  private final Provider<DestroyableRegister> destroyableRegisterProvider;

  private final Provider<OfflineGeocoder> offlineGeocoderProvider;

  private final Provider<GeocoderPreferences> preferencesRepoProvider;

  private final Provider<DataFileWatcher> fileObserverProvider;

  public GeocoderMapComponentMembersInjector(
      Provider<DestroyableRegister> destroyableRegisterProvider,
      Provider<OfflineGeocoder> offlineGeocoderProvider,
      Provider<GeocoderPreferences> preferencesRepoProvider,
      Provider<DataFileWatcher> fileObserverProvider) {
    this.destroyableRegisterProvider = destroyableRegisterProvider;
    this.offlineGeocoderProvider = offlineGeocoderProvider;
    this.preferencesRepoProvider = preferencesRepoProvider;
    this.fileObserverProvider = fileObserverProvider;
  }

  /**
   * Returns the injector typed as a ResultCallback, so callers can hand it anywhere a component
   * result is delivered.
   */
  public static ResultCallback<GeocoderMapComponent> create(
      Provider<DestroyableRegister> destroyableRegisterProvider,
      Provider<OfflineGeocoder> offlineGeocoderProvider,
      Provider<GeocoderPreferences> preferencesRepoProvider,
      Provider<DataFileWatcher> fileObserverProvider) {
    return new GeocoderMapComponentMembersInjector(destroyableRegisterProvider, offlineGeocoderProvider, preferencesRepoProvider, fileObserverProvider);
  }

  @MemberBinding("com.galdetix.android.geocoder.GeocoderMapComponent.destroyableRegister")
  public static void injectDestroyableRegister(GeocoderMapComponent instance,
      DestroyableRegister destroyableRegister) {
    instance.destroyableRegister = destroyableRegister;
  }

  @MemberBinding("com.galdetix.android.geocoder.GeocoderMapComponent.fileObserver")
  public static void injectFileObserver(GeocoderMapComponent instance, DataFileWatcher fileObserver) {
    instance.fileObserver = fileObserver;
  }

  @MemberBinding("com.galdetix.android.geocoder.GeocoderMapComponent.offlineGeocoder")
  public static void injectOfflineGeocoder(GeocoderMapComponent instance,
      OfflineGeocoder offlineGeocoder) {
    instance.offlineGeocoder = offlineGeocoder;
  }

  @MemberBinding("com.galdetix.android.geocoder.GeocoderMapComponent.preferencesRepo")
  public static void injectPreferencesRepo(GeocoderMapComponent instance,
      GeocoderPreferences preferencesRepo) {
    instance.preferencesRepo = preferencesRepo;
  }

  /**
   * The order is destroyable register, offline geocoder, preferences, then file watcher. If a
   * provider throws, the fields after it stay unset.
   */
  @Override
  public void onResult(GeocoderMapComponent result) {
    injectDestroyableRegister(result, destroyableRegisterProvider.get());
    injectOfflineGeocoder(result, offlineGeocoderProvider.get());
    injectPreferencesRepo(result, preferencesRepoProvider.get());
    injectFileObserver(result, fileObserverProvider.get());
  }
}
