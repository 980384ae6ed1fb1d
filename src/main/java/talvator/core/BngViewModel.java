/*
 * Coordinate view model that adds a bindable GPS-availability flag and tightens the rule for when
 * it counts as enabled.
 */
package talvator.core;

import androidx.databinding.Bindable;

@PluginMarker2
public class BngViewModel extends CoordinateViewModel {
   @Bindable
   private boolean gpsAvailable = true;

   @MemberMarker
   public BngViewModel(PreferencesRepository preferencesRepository, DestroyableRegister destroyableRegister, NativeCoordinateDisplay coordinateDisplay, ReverseGeocoder reverseGeocoder, GarsConverter garsConverter, RamRodCoordinateFormatter ramRodFormatter) {
      super(preferencesRepository, destroyableRegister, coordinateDisplay, reverseGeocoder, garsConverter, ramRodFormatter);
   }

   @Override
   public boolean isEnabled() {
      // Enabled only when the base class is enabled and the preferences ask for the self
      // coordinate; the check short-circuits, so preferences are not read when the base is
      // disabled.
      return super.isEnabled() && this.preferences.isSelfCoordDisplayed();
   }

   public boolean isGpsAvailable() {
      return this.gpsAvailable;
   }

   public void setGpsAvailable(final boolean gpsAvailable) {
      this.gpsAvailable = gpsAvailable;
      // Without this notification, bound layouts keep showing the old flag value.
      this.notifyPropertyChanged(TypeCodes.gpsAvailable);
   }
}
