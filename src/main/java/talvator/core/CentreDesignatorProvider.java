/*
 * A coordinate view model for the map-centre designator that is enabled only while map-centre
 * designation is on and the coordinate system is valid. Each format update formats the inherited
 * latitude and longitude through the shared formatter and reports success. Address lookup is not
 * offered.
 */
package talvator.core;

import androidx.databinding.Bindable;

@PluginMarker2
public class CentreDesignatorProvider extends CoordinateViewModel {
    @MemberMarker
    public CentreDesignatorProvider(PreferencesRepository preferencesRepository, DestroyableRegister destroyableRegister, NativeCoordinateDisplay nativeCoordinateDisplay, ReverseGeocoder reverseGeocoder, GarsConverter garsConverter, RamRodCoordinateFormatter ramRodCoordinateFormatter) {
        super(preferencesRepository, destroyableRegister, nativeCoordinateDisplay, reverseGeocoder, garsConverter, ramRodCoordinateFormatter);
        // Changes of the map-centre and BNG switches notify bound property enabled, so bindings re-read their values.
        preferencesRepository.addMapCenterListener(this::notifyFlagChanged);
    }

    private void notifyFlagChanged() {
        notifyPropertyChanged(TypeCodes.enabled);
    }

    @Bindable
    @Override
    public boolean isEnabled() {
        // Both preferences must hold; bindings read this value when notifyFlagChanged announces
        // the enabled property.
        return preferences.isMapCenterDesignated() && preferences.hasValidCoordSystem();
    }

    @Override
    void updateAddress(boolean disableNotifications) {
        // A fixed text is set instead of a geocoded address, whatever disableNotifications says.
        setResult("NOT SUPPORTED", GridStatus.SUCCESS);
    }

    @Override
    void updateMgrs() {
        setResult(formatter.formatMgrs(latitude, longitude), GridStatus.SUCCESS);
    }

    @Override
    void updateDmDegrees() {
        // The same false flag goes to both the DM and DMS formatters.
        setResult(formatter.formatDegreesMinutes(latitude, longitude, false), GridStatus.SUCCESS);
    }

    @Override
    void updateDmsDegrees() {
        setResult(formatter.formatDegreesMinutesSeconds(latitude, longitude, false), GridStatus.SUCCESS);
    }

    @Override
    void updateRamWord() {
        updateRamWordText(false);
    }
}
