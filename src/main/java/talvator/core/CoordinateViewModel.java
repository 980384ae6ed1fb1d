/*
 * Turns a latitude and longitude into display text in whichever coordinate format the preferences'
 * region list gives for that spot. Preference listeners re-read the grid or force a fresh format,
 * and setLocation reformats only when the position actually moves. updateDisplay maps the SRID
 * code at the location to a formatter, and each formatter reports through setResult, which stores
 * the text and status and raises the selectedLocation property. Address lookups are asynchronous
 * and throttled by the preferred lookup frequency. A reply is kept only while a location is set
 * and the format there is still ADDRESS.
 */
package talvator.core;

import androidx.annotation.VisibleForTesting;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.galdetix.coremap.maps.coords.GeoPoint;

public class CoordinateViewModel extends BaseObservable implements Disposable {

    /**
     * Three spaces, placed between the easting and northing parts by formatCoordinates.
     */
    @VisibleForTesting
    protected static final String SEPARATOR = "   ";
    /**
     * A RAM ROD word shorter than this many characters counts as not set.
     */
    private static final int RAM_WORD_LENGTH = 10;
    final PreferencesRepository preferences;
    final NativeCoordinateDisplay formatter;
    final ReverseGeocoder addressResolver;
    RamRodCoordinateFormatter ramWordFormatter;
    /**
     * The three listener fields hold the lambdas handed to the preferences, each forwarding to one
     * of the onLocationChanged, onSettingsChanged or onFormatChanged handlers.
     */
    Completable locationListener;
    Completable datumListener;
    Completable formatListener;
    /**
     * NaN in either coordinate means no location is set; hasLocation checks both.
     */
    double latitude = Double.NaN;
    double longitude = Double.NaN;
    @Bindable
    RegionList currentGrid;
    private String displayText;
    /**
     * Start time of the request behind the last accepted address reply; 0 lets the first lookup
     * pass the throttle.
     */
    private long lastUpdateTime = 0;
    private final GarsConverter garsFormatter;
    /**
     * Remains INITIALISING until the first setResult call.
     */
    GridStatus status = GridStatus.INITIALISING;

    /**
     * Calls {@link #registerListeners()} and registers this instance with the cleaner
     */
    @MemberMarker
    CoordinateViewModel(
            PreferencesRepository preferences,
            DestroyableRegister cleaner,
            NativeCoordinateDisplay formatter,
            ReverseGeocoder resolver, GarsConverter garsConverter, RamRodCoordinateFormatter ramRodFormatter) {
        // The grid is read before the listeners are registered, so the first settings callback
        // finds it already set.
        currentGrid = preferences.getCoordSystem();

        this.preferences = preferences;
        this.formatter = formatter;
        this.addressResolver = resolver;
        this.garsFormatter = garsConverter;
        this.ramWordFormatter = ramRodFormatter;

        registerListeners();
        // The instance is registered with the cleaner only after its listeners exist.
        cleaner.register(CoordinateViewModel.this);
    }

    private void registerListeners() {

        locationListener = () -> onLocationChanged();
        preferences.addSelfCoordListener(locationListener);

        datumListener = () -> onSettingsChanged();
        preferences.addCoordSystemListener(datumListener);

        formatListener = () -> onFormatChanged();
        preferences.addGeocoderListener(formatListener);
    }

    private String formatCoordinates(String easting, String northing, boolean northingFirst) {
        if (northingFirst) {
            // With easting "123" and northing "456", northing-first gives "N 456   E 123" and the
            // other order gives "E 123   N 456".
            return String.format("N %s%sE %s", northing, SEPARATOR, easting);
        } else {
            return String.format("E %s%sN %s", easting, SEPARATOR, northing);
        }
    }

    private boolean isRamWordInvalid() {
        // For example, a word of 9 characters is invalid and one of 10 or more is valid.
        return preferences.getRamrodWord().length() < RAM_WORD_LENGTH;
    }

    private void onLocationChanged() {
        // Only the enabled property is announced; the display text is not recomputed.
        notifyPropertyChanged(TypeCodes.enabled);
    }

    private void onSettingsChanged() {
        currentGrid = preferences.getCoordSystem();
        // A settings change does not force an address lookup, so the lookup throttle still
        // applies.
        updateDisplay(false);
        notifyPropertyChanged(TypeCodes.coordSystemGroup);
    }

    private void onFormatChanged() {
        // A format change forces an address lookup, skipping the throttle.
        updateDisplay(true);
        notifyPropertyChanged(TypeCodes.coordSystemGroup);
    }

    private void onAddressResolved(long time, String address) {
        // A reply is ignored once the location is cleared or the address format is no longer active.
        if (!hasLocation() || currentGrid == null) {
            return;
        }
        // Integer.MIN_VALUE means no SRID applies at the location, the same convention
        // updateDisplay uses.
        int code = currentGrid.getSridAt(latitude, longitude);
        if (Integer.MIN_VALUE == code || CoordinateFormat2.fromCode(code) != CoordinateFormat2.ADDRESS) {
            return;
        }
        setResult(address, GridStatus.SUCCESS);
        // The request time, not the reply time, is stored, and only accepted replies update it, so
        // a dropped reply does not restart the throttle window.
        this.lastUpdateTime = time;
    }

    private boolean isLocationChanged(double latitude, double longitude) {
        // Because NaN never equals itself, any call counts as a change while the stored position
        // is unset, and so does any call passing NaN.
        return (latitude != this.latitude || longitude != this.longitude);
    }

    private void updateDefaultFormat() {
        try {
            GridReference data = currentGrid.getTransformAt(latitude, longitude)
                    .toGridReference(latitude, longitude);

            // Easting and northing are padded with ZeroPadding to the digit counts the grid gives
            // at this location.
            String easting = ZeroPadding.padNumber(String.valueOf(data.getEasting()),
                    currentGrid.getXDigitsAt(latitude, longitude), true);

            String northing = ZeroPadding.padNumber(String.valueOf(data.getNorthing()),
                    currentGrid.getYDigitsAt(latitude, longitude), true);

            // Grid-reference style writes the source followed by easting and northing; otherwise
            // the labelled N/E form is used, in the order the grid requires.
            if (currentGrid.isGridRefUsedAt(latitude, longitude)) {
                setResult(String.format("%s %s %s", data.getSource(), easting, northing), GridStatus.SUCCESS);
            } else {
                setResult(formatCoordinates(easting, northing,
                        currentGrid.isNorthingFirstAt(latitude, longitude)), GridStatus.SUCCESS);
            }

        } catch (ProcessingException2 e) {
            // A transform failure clears the text and marks the location as out of area.
            setResult(null, GridStatus.OUT_OF_AREA);
        }
    }

    void updateMgrs() {
        setResult(formatter.formatMgrs(latitude, longitude), GridStatus.SUCCESS);
    }


    private void updateUtm() {
        setResult(formatter.formatUtm(latitude, longitude), GridStatus.SUCCESS);
    }

    private void updateDisplay(boolean forceUpdate) {
        // With no location or no grid, nothing is updated and the previous text and status stay in
        // place.
        if (hasLocation() && currentGrid != null) {
            int code = currentGrid.getSridAt(latitude, longitude);

            if (Integer.MIN_VALUE == code) {
                // A location with no SRID is shown as out of area.
                setResult(null, GridStatus.OUT_OF_AREA);
                return;
            }

            CoordinateFormat2 value = CoordinateFormat2.fromCode(code);

            switch (value) {
                case UTM:
                    updateUtm();
                    break;

                case DM_DEGREES:
                    updateDmDegrees();
                    break;

                case MGRS:
                    updateMgrs();
                    break;

                case DECIMAL_DEGREES:
                    updateDecimalDegrees();
                    break;

                case DMS_DEGREES:
                    updateDmsDegrees();
                    break;

                case ADDRESS:
                    updateAddress(forceUpdate);
                    break;

                case RAM_ROD:
                    updateRamWord();
                    break;

                case GLOBAL_AREA_REFERENCE_SYSTEM:
                    updateGars();
                    break;

                default:
                    // Any other format goes through the grid's own transform.
                    updateDefaultFormat();
            }
        }
    }

    public String getCoordinateText() {
        // Reads the preferences directly rather than currentGrid, and returns "---" when no region
        // list is set.
        RegionList regionList = preferences.getCoordSystem();
        if (regionList != null) {
            return regionList.getNameAt(latitude, longitude);
        } else
            return "---";
    }

    @Bindable
    public String getDisplayText() {
        return displayText;
    }

    public GridStatus getStatus() {
        return status;
    }

    @Bindable
    public boolean isEnabled() {
        return preferences.isBngEnabled();
    }

    public boolean hasValidLocation() {
        return hasLocation();
    }

    boolean hasLocation() {
        return (!Double.isNaN(latitude) && !Double.isNaN(longitude));
    }

    void updateAddress(boolean forceUpdate) {
        long currentTime = System.currentTimeMillis();
        // Multiplying by 1000L gives a long millisecond product. With a frequency of 30, a lookup
        // runs only once more than 30000 ms have passed since lastUpdateTime, unless forceUpdate
        // is set.
        if (forceUpdate || (currentTime - lastUpdateTime) > preferences.getAddressLookupFrequency() * 1000L) {

            // The callback captures this call's start time, which onAddressResolved stores if it
            // accepts the reply.
            addressResolver.lookupAddressAsync(latitude, longitude,
                    address -> onAddressResolved(currentTime, address));
        }
    }

    public void setResult(String value, GridStatus status) {
        this.displayText = value;
        this.status = status;
        // Notifies on every call, even when the text and status are unchanged.
        notifyPropertyChanged(TypeCodes.selectedLocation);
    }

    void updateDecimalDegrees() {
        setResult(formatter.formatDegrees(latitude, longitude, true), GridStatus.SUCCESS);
    }

    void updateDmDegrees() {
        setResult(formatter.formatDegreesMinutes(latitude, longitude, true), GridStatus.SUCCESS);
    }

    void updateDmsDegrees() {
        setResult(formatter.formatDegreesMinutesSeconds(latitude, longitude, true), GridStatus.SUCCESS);
    }

    void updateGars() {
        setResult(garsFormatter.toGarsKeypad(latitude, longitude), GridStatus.SUCCESS);
    }

    void updateRamWord() {
        //by default request for humans
        updateRamWordText(true);
    }

    void updateRamWordText(final boolean forHuman) {
        // Without a usable word, a fixed message and RAM_WORD_NOT_SET are shown instead of a
        // coordinate.
        if (isRamWordInvalid()) {
            setResult("NO RAM WORD", GridStatus.RAM_WORD_NOT_SET);
        } else {
            setResult(
                    ramWordFormatter.formatCoordinate(new GeoPoint(latitude,longitude), forHuman, true),
                    GridStatus.SUCCESS
            );
        }
    }

    public void setLocation(double latitude, double longitude) {

        // Unchanged positions are ignored, so repeated fixes do not reformat the text or start
        // address lookups.
        if (isLocationChanged(latitude, longitude)) {
            this.latitude = latitude;
            this.longitude = longitude;
            updateDisplay(false);
        }
    }

    @Override
    public void dispose() {
        // Asks the preferences to remove all their listeners, not only the three this instance
        // added.
        preferences.removeAllListeners();
    }

    public void clearLocation() {
        this.latitude = Double.NaN;
        this.longitude = Double.NaN;
        // Clearing the position also clears the text and reports OUT_OF_AREA.
        setResult(null, GridStatus.OUT_OF_AREA);
        notifyPropertyChanged(TypeCodes.selectedLocation);
    }

    /**
     * Outcome of the last setResult call, read through getStatus.
     */
    public enum GridStatus {
        INITIALISING,
        ERROR,
        SUCCESS,
        OUT_OF_AREA,
        RAM_WORD_NOT_SET  //used when have used ram rod grid, but no ram word set
    }



}
