/*
 * Coordinate view model that looks up an address asynchronously and publishes it only if it still
 * applies. updateAddress starts a lookup at the current latitude and longitude. When the lookup
 * answers, reportSuccess checks that a location is still set and that the current grid's code at
 * that point still maps to the address format, and only then sets a SUCCESS result. sessionActive
 * is a plain flag with a getter and setter.
 */
package talvator.core;

@PluginMarker2
public class LoadingSession extends CoordinateViewModel {
    private boolean sessionActive;

    @MemberMarker
    public LoadingSession(PreferencesRepository preferencesRepository, DestroyableRegister destroyableRegister, NativeCoordinateDisplay coordinateDisplay, ReverseGeocoder reverseGeocoder, GarsConverter garsConverter, RamRodCoordinateFormatter ramRodFormatter) {
        super(preferencesRepository, destroyableRegister, coordinateDisplay, reverseGeocoder, garsConverter, ramRodFormatter);
    }

    private void reportSuccess(String address) {
        // A reply is ignored once the location is cleared or the address format is no longer active.
        if (!hasLocation() || currentGrid == null
                || CoordinateFormat2.fromCode(currentGrid.getSridAt(latitude, longitude)) != CoordinateFormat2.ADDRESS) {
            return;
        }
        setResult(address, CoordinateViewModel.GridStatus.SUCCESS);
    }

    @Override
    void updateAddress(boolean refresh) {
        // The coordinates are read when the lookup starts, but reportSuccess tests the grid at the
        // position that is current when the answer arrives.
        this.addressResolver.lookupAddressAsync(this.latitude, this.longitude, address -> reportSuccess(address));
    }

    public boolean getSessionActive() {
        return this.sessionActive;
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }
}
