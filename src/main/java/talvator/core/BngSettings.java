/*
 * Reads and writes grid, self-coordinate display, coordinate-system and geocoder settings in the
 * host's default SharedPreferences, and returns a fixed default whenever a key is absent. The
 * chosen coordinate system is stored only as a name. That name is resolved against a cached list
 * taken from CoordinateSystemRepository, which onEvent refreshes when the repository reports a
 * file change, and the stored name is reset to the default once it no longer matches. Each
 * add...Listener method wraps a Completable in a SharedPreferences callback that runs it only for
 * its own keys, and removeAllListeners unregisters every wrapper.
 */
package talvator.core;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Color;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

/**
 * A concrete implementation of {@link PreferencesRepository} that persists
 * preferences to the ATAK settings repository.
 *
 * <p>Each preference has an associated default value. If the internal preference
 * lookup fails, the default value will be returned.
 *
 * <p>This specific implementation makes use of the ATAK default shared preferences
 * instance.
 */
@PluginMarker2
public class BngSettings implements PreferencesRepository, EventListener
{
    // Default grid colour -- yellow.
    private final static int defaultColour = Color.YELLOW;

    // Shared preferences keys.
    private static final String mapCenterKey = "map_center_designator";
    /**
     * Unlike most keys here, this one has no package prefix and is package-visible; it holds a
     * position string, with bottom_right as the default, bottom_bar and none also checked.
     */
    static final String selfCoordInfoKey = "self_coord_info_display";
    /**
     * Keys are the "com.galdetix.android.bng." prefix plus a suffix, so enableBngKey is
     * "com.galdetix.android.bng.enableBngPref". Renaming a suffix leaves stored values behind, and
     * reads fall back to the defaults.
     */
    static final String enableBngKey = String.format("com.galdetix.android.bng.%s", "enableBngPref");
    /**
     * Holds the chosen coordinate system's name, which is matched against RegionList.getName()
     * rather than storing the system itself.
     */
    static final String chooseCoordKey = String.format("com.galdetix.android.bng.%s", "chooseCoordinateSystem");
    private static final String quadrantColourKey = String.format("com.galdetix.android.bng.%s", "garsQuadrantColour");
    private static final String cellColourKey = String.format("com.galdetix.android.bng.%s", "garsCellColour");
    private static final String singleColourKey = String.format("com.galdetix.android.bng.%s", "overlays.gars.singleColour");
    private static final String numpadColourKey = String.format("com.galdetix.android.bng.%s", "garsNumpadColour");
    private static final String showByDefaultKey = String.format("com.galdetix.android.bng.%s", "garsShowByDefault");

    // Self-coordinate display values.
    private static final String defaultCoordPosition = "bottom_right";
    /**
     * A stored self-coordinate value equal to this hides the display; any other value, including
     * the bottom_right default, shows it.
     */
    private static final String noneValue = "none";
    private static final String barPositionValue = "bottom_bar";

    // Use Android shared prererences for storage.
    private final SharedPreferences prefs;

    // List of listeners registered against the shared prefs instance.
    private final List<OnSharedPreferenceChangeListener> listeners;

    /**
     * Supplies the available coordinate systems and reports file changes back to this object
     * through onEvent.
     */
    private final CoordinateSystemRepository coordSystemRegistry;
    /**
     * Cached snapshot of the registry's systems, replaced only in the constructor and in onEvent;
     * every lookup by name searches this list, not the registry.
     */
    private List<RegionList> coordSystems;
    /**
     * Fallback system name that is written back whenever the stored choice cannot be resolved.
     */
    private final String defaultSystemName;

    public BngSettings(final HostContext context,
                       final CoordinateSystemRepository coordSystemRegistry,
                       final String defaultSystemName) {
        this.prefs = context.getDefaultSharedPreferences();
        this.coordSystemRegistry = coordSystemRegistry;
        this.defaultSystemName = defaultSystemName;
        // Registers this object for file-change events before the listener list and system cache
        // below are assigned.
        coordSystemRegistry.watchFile(this);

        listeners = new ArrayList<>();
        // Seeds the cache so getCoordSystem can resolve names before any file-change event
        // arrives.
        coordSystems = coordSystemRegistry.getSystems();
    }

    /**
     * Returns true if and only if the BNG preference is enabled.
     */
    @Override
    public boolean isBngEnabled() {
        // Defaults to true, so the grid counts as enabled until the user turns it off.
        return prefs.getBoolean(enableBngKey, true);
    }

    /**
     * Returns true if and only if the user has set the preference to designate
     * ATAK map center with coordinates.
     */
    @Override
    public boolean isMapCenterDesignated() {
        return prefs.getBoolean(mapCenterKey, false);
    }

    /**
     * Returns true unless the user has set the self-coordinate display
     * preference to none.
     */
    @Override
    public boolean isSelfCoordDisplayed() {
        // Example: with nothing stored the value is bottom_right, which is not none, so this
        // returns true; storing none makes it false.
        return !noneValue.equals(prefs.getString(selfCoordInfoKey, defaultCoordPosition));
    }

    /**
     * Returns true if and only if the user has set the preference to display the position
     * of the located subject using the bottom bar.
     */
    @Override
    public boolean isBottomBarPosition() {
        // Only the exact value bottom_bar matches, so the bottom_right default returns false.
        return barPositionValue.equals(prefs.getString(selfCoordInfoKey, defaultCoordPosition));
    }

    @Override
    public boolean isShowByDefault() {
        return prefs.getBoolean(showByDefaultKey, false);
    }

    @Override
    public void setShowByDefault(boolean showByDefault) {
        prefs.edit()
                .putBoolean(showByDefaultKey, showByDefault)
                .apply();
    }

    @Override
    public boolean hasValidCoordSystem() {
        // getCoordSystem may rewrite the stored choice to the default as a side effect; if the
        // default is also missing from the cache it returns null and this line throws
        // NullPointerException.
        String name = getCoordSystem().getName();
        return !CoordinateFormat2.isSupportedLabel(name);
    }

    @Override
    public String getRamrodWord() {
        // Stored as typed but uppercased on every read, so storing ab reads back AB; with nothing
        // stored the result is the empty string. The same key literal is repeated in setRamrodWord
        // and both must stay identical.
        return prefs.getString("com.galdetix.android.bng.ramrodword", "")
                .toUpperCase();
    }

    @Override
    public void setRamrodWord(String ramrodWord) {
        prefs.edit()
                .putString("com.galdetix.android.bng.ramrodword", ramrodWord)
                .apply();
    }

    @Override
    public int getQuadrantColour() {
        // isSingleColour defaults to true, so with nothing stored the quadrant colour comes from
        // the cell-colour key and the quadrant key's own value is ignored.
        if(isSingleColour()) {
            return prefs.getInt(cellColourKey, defaultColour);
        }
        return prefs.getInt(quadrantColourKey, defaultColour);
    }

    @Override
    public void setQuadrantColour(int colour) {
        // Writes the quadrant key even in single-colour mode, where getQuadrantColour does not
        // read it; apply() updates the in-memory value at once and persists to disk
        // asynchronously.
        prefs.edit()
                .putInt(quadrantColourKey, colour)
                .apply();
    }

    @Override
    public int getCellColour() {
        return prefs.getInt(cellColourKey, defaultColour);
    }

    @Override
    public void setCellColour(int colour) {
        prefs.edit()
                .putInt(cellColourKey, colour)
                .apply();
    }

    @Override
    public int getNumpadColour() {
        // Same rule as getQuadrantColour: in single-colour mode the cell colour is returned
        // instead of the numpad key's value.
        if(isSingleColour()) {
            return prefs.getInt(cellColourKey, defaultColour);
        }
        return prefs.getInt(numpadColourKey, defaultColour);
    }

    @Override
    public void setNumpadColour(int colour) {
        prefs.edit()
                .putInt(numpadColourKey, colour)
                .apply();
    }

    @Override
    public boolean isSingleColour() {
        // Defaults to true, which makes both the quadrant and the numpad colour follow the cell
        // colour until the user turns this off.
        return prefs.getBoolean(singleColourKey, true);
    }

    @Override
    public RegionList getCoordSystem() {
        // Uses the stored name, or the default name when none is stored, and searches the cached
        // list ignoring case.
        RegionList system = findSystemByName(prefs.getString(chooseCoordKey,defaultSystemName));
        if (system != null) {
            return system;
        }

        // The stored name matched no cached system, so the default is persisted and
        // coordinate-system listeners are notified before the second lookup.
        setCoordSystem(defaultSystemName);
        // Returns null if the default name is itself absent from the cache.
        return findSystemByName(defaultSystemName);
    }

    @Override
    public void setCoordSystem(String systemName) {
        prefs.edit()
                .putString(chooseCoordKey,  systemName)
                .apply();
        // Invokes every registered wrapper with chooseCoordKey, so only the coordinate-system
        // Completables pass their key filter and fire; SharedPreferences may also deliver its own
        // change callback for this write.
        notifyAllListeners();
    }

    @Override
    public void onEvent(FileChangeType event) {
        // Reloads first so that the cached list taken on the next line reflects the changed file.
        coordSystemRegistry.reloadSystems();
        coordSystems = coordSystemRegistry.getSystems();

        // With no stored choice the literal notfound is compared instead, which normally matches
        // no system and forces the default to be written.
        final String chosenName = prefs.getString(chooseCoordKey, "notfound");
        // Matching here is case-sensitive, whereas findSystemByName ignores case, so a stored name
        // that differs from a system's name only in case is replaced by the default.
        if (!coordSystems.stream()
                .filter(system -> matchesSystemName(chosenName, system))
                .findFirst().isPresent()) {
            setCoordSystem(defaultSystemName);
        }
    }

    @Override
    public void addSelfCoordListener(final Completable listener) {
        // The key filter lives in notifySelfCoordChanged, so this Completable fires for changes to
        // selfCoordInfoKey and enableBngKey only.
        OnSharedPreferenceChangeListener listener2 =
                ((prefs, key) -> notifySelfCoordChanged(listener, prefs, key));
        // Kept in the list so that removeAllListeners can unregister it, and so that it stays
        // strongly reachable, since SharedPreferences holds registered listeners only weakly.
        listeners.add(listener2);
        prefs.registerOnSharedPreferenceChangeListener(listener2);
    }

    @Override
    public void addSelfCoordDisplayListener(Completable listener) {
        // Unlike addSelfCoordListener, this fires only for selfCoordInfoKey and not when
        // enableBngKey changes.
        OnSharedPreferenceChangeListener listener2 =
                ((prefs, key) -> notifySelfCoordDisplayChanged(listener, prefs, key));
        listeners.add(listener2);
        prefs.registerOnSharedPreferenceChangeListener(listener2);
    }

    @Override
    public void addMapCenterListener(final Completable listener) {
        // Fires when either the enable flag or the map-center flag changes.
        OnSharedPreferenceChangeListener listener2 =
                ((prefs, key) -> notifyMapCenterChanged(listener, prefs, key));
        listeners.add(listener2);
        prefs.registerOnSharedPreferenceChangeListener(listener2);
    }

    @Override
    public void addGeocoderListener(Completable listener) {
        // Fires only for the geocoder isDefault key, which has no constant in this class.
        OnSharedPreferenceChangeListener listener2 =
                ((prefs, key) -> notifyGeocoderChanged(listener, prefs, key));
        listeners.add(listener2);
        prefs.registerOnSharedPreferenceChangeListener(listener2);
    }

    @Override
    public void addCoordSystemListener(Completable listener) {
        OnSharedPreferenceChangeListener listener2 =
                ((prefs, key) -> notifyCoordSystemChanged(listener, prefs, key));
        listeners.add(listener2);
        prefs.registerOnSharedPreferenceChangeListener(listener2);
    }

    @Override
    public int getAddressLookupFrequency() {
        // The value is stored as a string and parsed on each read; the default string 3 gives 3,
        // and a non-numeric stored value throws NumberFormatException.
        return Integer.parseInt(prefs.getString("com.galdetix.android.geocoder.addressLoookupFrequency", "3"));
    }

    @Override
    public void addQuadrantColourListener(Completable listener) {
        OnSharedPreferenceChangeListener listener2 =
                ((prefs, key) -> notifyQuadrantColourChanged(listener, prefs, key));
        listeners.add(listener2);
        prefs.registerOnSharedPreferenceChangeListener(listener2);
    }

    @Override
    public void addCellColourListener(Completable listener) {
        OnSharedPreferenceChangeListener listener2 =
                ((prefs, key) -> notifyCellColourChanged(listener, prefs, key));
        listeners.add(listener2);
        prefs.registerOnSharedPreferenceChangeListener(listener2);
    }

    @Override
    public void addNumpadColourListener(Completable listener) {
        OnSharedPreferenceChangeListener listener2 =
                ((prefs, key) -> notifyNumpadColourListener(listener, prefs, key));
        listeners.add(listener2);
        prefs.registerOnSharedPreferenceChangeListener(listener2);
    }

    @Override
    public void addSingleColourListener(Completable listener) {
        OnSharedPreferenceChangeListener listener2 =
                ((prefs, key) -> notifySingleColourListener(listener, prefs, key));
        listeners.add(listener2);
        prefs.registerOnSharedPreferenceChangeListener(listener2);
    }

    @Override
    public void removeAllListeners() {
        // Unregisters every wrapper added through the add...Listener methods, then empties the
        // list, so a second call finds nothing to remove.
        for (OnSharedPreferenceChangeListener listener : listeners) {
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
        }
        listeners.clear();
    }

    private boolean isSingleColourKey(final String key) {
        return singleColourKey.equals(key);
    }

    private boolean isMapCenterKey(final String key) {
        // The enable flag counts as a map-center change too, so toggling the grid also notifies
        // map-center listeners.
        return enableBngKey.equals(key) || mapCenterKey.equals(key);
    }

    private boolean isCoordSystemKey(final String key) {
        return chooseCoordKey.equals(key);
    }

    private boolean isGeocoderKey(final String key) {
        return ("com.galdetix.android.geocoder.isDefault").equals(key);
    }

    private boolean isCellColourKey(final String key) {
        return cellColourKey.equals(key);
    }

    private boolean isNumpadColourKey(final String key) {
        return numpadColourKey.equals(key);
    }

    private boolean isQuadrantColourKey(final String key) {
        return quadrantColourKey.equals(key);
    }

    private boolean isSelfCoordKey(final String key) {
        return selfCoordInfoKey.equals(key) || enableBngKey.equals(key);
    }

    private void notifyCoordSystemChanged(Completable listener, final SharedPreferences prefs, final String key) {
        if (isCoordSystemKey(key)) {
            listener.onComplete();
        }
    }

    private void notifyGeocoderChanged(Completable listener, final SharedPreferences prefs, final String key) {
        if (isGeocoderKey(key)) {
            listener.onComplete();
        }
    }

    private void notifyMapCenterChanged(Completable listener, final SharedPreferences prefs, final String key) {
        if (isMapCenterKey(key)) {
            listener.onComplete();
        }
    }

    private void notifyCellColourChanged(Completable listener, final SharedPreferences prefs, final String key) {
        if (isCellColourKey(key)) {
            listener.onComplete();
        }
    }

    private void notifyNumpadColourListener(Completable listener, final SharedPreferences prefs, final String key) {
        if (isNumpadColourKey(key)) {
            listener.onComplete();
        }
    }

    private void notifyQuadrantColourChanged(Completable listener, final SharedPreferences prefs, final String key) {
        if (isQuadrantColourKey(key)) {
            listener.onComplete();
        }
    }

    private void notifySingleColourListener(Completable listener, final SharedPreferences prefs, final String key) {
        if (isSingleColourKey(key)) {
            listener.onComplete();
        }
    }

    private void notifySelfCoordChanged(Completable listener, final SharedPreferences prefs, final String key) {
        if (isSelfCoordKey(key)) {
            listener.onComplete();
        }
    }

    private static void notifySelfCoordDisplayChanged(Completable listener, final SharedPreferences prefs, final String key) {
        if (selfCoordInfoKey.equals(key)) {
            listener.onComplete();
        }
    }

    private void notifyListener(OnSharedPreferenceChangeListener listener) {
        // Simulates a change of chooseCoordKey for one wrapper and lets that wrapper's own key
        // filter decide whether its Completable runs.
        listener.onSharedPreferenceChanged(this.prefs, chooseCoordKey);
    }

    @VisibleForTesting
    protected List<RegionList> getCoordSystems() {
        // Returns the cached list itself, not a copy.
        return coordSystems;
    }

    private RegionList findSystemByName(String name) {
        for (RegionList system : coordSystems) {
            // Ignores case and returns the first match, so a stored osgb resolves to a system
            // named OSGB.
            if (name.equalsIgnoreCase(system.getName())) {
                return system;
            }
        }

        // Null tells getCoordSystem to fall back to the default name.
        return null;
    }

    private static boolean matchesSystemName(final String name, final RegionList system) {
        // Exact, case-sensitive comparison, used only by onEvent.
        return system.getName().equals(name);
    }

    private void notifyAllListeners() {
        listeners.forEach(listener -> notifyListener(listener));
    }

}
