/*
 * Builds the plugin's settings screen on top of PluginPreferenceFragment. onCreate fills the
 * coordinate-system list from the repository and attaches a click handler to each preference: text
 * dialogs read from assets, colour palettes that store GARS colours in settings, the
 * database-reset dialog, the ramrod-word dialog and copies made by the file store. Two listeners
 * registered on the settings object keep enabled states current after load: one for the GARS
 * quadrant and number pad preferences, one for the address lookup frequency. All collaborators
 * except the file store sit in static fields written by the full constructor and reused by the
 * no-argument one. Subclasses supply several preference keys and the geocoder flag through
 * abstract hooks.
 */
package talvator.core;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.Toast;

import com.galdetix.android.bng.plugin.ResourceIds;
import com.galdetix.android.gui.ColorPalette;
import com.galdetix.android.gui.PanCheckBoxPreference;
import com.galdetix.android.gui.PanEditTextPreference;
import com.galdetix.android.gui.PanListPreference;
import com.galdetix.android.preference.PluginPreferenceFragment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;

/**
 * Subclasses must implement the five abstract hooks near the end of the class; onCreate calls two
 * of them, and configureResetDatabaseClick calls the rest.
 */
public abstract class BngPreferenceFragment extends PluginPreferenceFragment {
    public final static String IS_DEFAULT_KEY = "com.galdetix.android.geocoder.isDefault";
    public final static String REVERSE_MAX_DISTANCE_KEY = "com.galdetix.android.geocoder.reverseSearchMaxDistance";
    public final static String DEFAULT_MAX_DISTANCE = "5000";
    public final static String GEOCODER_CATEGORY = "geocoder";
    /**
     * The single %s is replaced by a key suffix, so each key built from it shares the
     * "com.galdetix.android.bng." prefix.
     */
    public static final String PREFERENCE_KEY_FORMAT = "com.galdetix.android.bng.%s";
    /**
     * Built from PREFERENCE_KEY_FORMAT, so the key is "com.galdetix.android.bng.userGuide".
     */
    private static final String USER_GUIDE_KEY = String.format(PREFERENCE_KEY_FORMAT, "userGuide");
    private static final String COORDINATE_SYSTEM_KEY = String.format(PREFERENCE_KEY_FORMAT, "chooseCoordinateSystem");
    // GARS Settings constant keys
    private static final String GARS_QUADRANT_KEY = String.format(PREFERENCE_KEY_FORMAT, "overlays.gars.quadrant");
    /**
     * The same pattern gives the GARS keys, for example
     * "com.galdetix.android.bng.overlays.gars.cell".
     */
    private static final String GARS_CELL_KEY = String.format(PREFERENCE_KEY_FORMAT, "overlays.gars.cell");
    private static final String GARS_NUMPAD_KEY = String.format(PREFERENCE_KEY_FORMAT, "overlays.gars.numpad");
    private static final String GARS_SINGLE_COLOUR_KEY = String.format(PREFERENCE_KEY_FORMAT, "overlays.gars.singleColour");
    // Name section constant strings
    private static final String TOOL_PREFS_TITLE = "Tool Preferences";
    private static final String TDAL_PREFS_TITLE = "TDAL Preferences";
    private static final String SELECT_COLOUR_TITLE = "Select Colour";

    public static final String RAMROD_WORD_KEY = "com.galdetix.android.bng.ramrodword";

    private static final String RESET_DATABASE_KEY = "com.galdetix.android.geocoder.resetDatabase";

    public static final String ADDRESS_LOOKUP_FREQUENCY_KEY = "com.galdetix.android.geocoder.addressLoookupFrequency";

    /**
     * Static, like the collaborators below, so that the no-argument constructor can pass them on.
     * Only the full constructor sets them.
     */
    private static PluginContext pluginContext = null;

    /**
     * Per-instance, unlike the static collaborators; it serves both the user guide copy and the
     * asset copy made for the coordinate system key.
     */
    private UserGuideCopier fileStore;

    public static final String TAG = "w";

    private static Logger2 logger;

    private static MessageSink toaster;

    private static DatabaseResetDialog resetDatabaseDialog;

    private static CoordinateSystemRepository repository;

    private static PreferencesRepository settings;

    /**
     * Runs the full constructor with the collaborators it was last given, so it requires the full
     * constructor to have run earlier in this process; until then they are null here.
     */
    public BngPreferenceFragment() {
        this(pluginContext, repository, resetDatabaseDialog, settings, logger, toaster);
    }

    @SuppressLint("ValidFragment")
    public BngPreferenceFragment(PluginContext pluginContext,
                                 CoordinateSystemRepository repository,
                                 DatabaseResetDialog resetDatabaseDialog,
                                 PreferencesRepository settings,
                                 Logger2 logger,
                                 MessageSink toaster) {
        // pluginContext must be non-null here, because its context is read before any field is
        // assigned.
        super(pluginContext.getContext(), ResourceIds.OtherResourceIds.preferences);
        // Each construction overwrites these statics, so every instance and every later
        // no-argument construction uses the collaborators passed in most recently.
        BngPreferenceFragment.pluginContext = pluginContext;
        BngPreferenceFragment.resetDatabaseDialog = resetDatabaseDialog;
        BngPreferenceFragment.settings = settings;
        BngPreferenceFragment.logger = logger;
        BngPreferenceFragment.toaster = toaster;
        this.fileStore = new UserGuideCopier("coordinate_systems", BngPreferenceFragment.pluginContext);
        BngPreferenceFragment.repository = repository;
        // A weak reference lets the settings listener run without keeping the fragment reachable;
        // once the fragment is collected the callback does nothing. Each construction adds one
        // more listener.
        final WeakReference<BngPreferenceFragment> fragmentRef = new WeakReference<>(this);
        BngPreferenceFragment.settings.addCoordSystemListener(() -> {
            BngPreferenceFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.refreshLookupFrequency();
            }
        });
    }

    private void populateCoordinateList() {
        // The cast result is used without a null check, so the preferences layout must contain
        // COORDINATE_SYSTEM_KEY as a PanListPreference.
        PanListPreference coordinateListPreference = (PanListPreference) findPreference(COORDINATE_SYSTEM_KEY);
        Collection<RegionList> coordsystems = repository.getSystems();
        int length = coordsystems.size();

        CharSequence[] entries = new CharSequence[length];
        CharSequence[] entryValues = new CharSequence[length];

        // One shared index fills both arrays, so entries[i] and entryValues[i] always describe the
        // same system in the repository's iteration order; an empty repository gives two empty
        // arrays.
        int i = 0;
        for (RegionList system : coordsystems) {
            // A system with no description is shown as "unknown", but its name is still stored as
            // the value.
            entries[i] = system.getDescription() != null ? system.getDescription() : "unknown";
            entryValues[i] = system.getName();
            i++;
        }


        // The list shows entries and stores the matching entryValues item, so the saved value is a
        // system name.
        coordinateListPreference.setEntries(entries);
        coordinateListPreference.setEntryValues(entryValues);
    }

    private boolean isAddressLookupEnabled() {
        PanListPreference listPreference = (PanListPreference) findPreference(COORDINATE_SYSTEM_KEY);

        if (listPreference != null) {
            // Only the exact value "ADDRESS" enables it; a null value or any other name, such as a
            // system's name, gives false. A missing preference also gives false.
            return "ADDRESS".equals(listPreference.getValue());
        }

        return false;
    }

    private void updateGarsEnabled(Preference quadrantPreference, Preference numpadPreference) {
        // Reads the stored single-colour flag, not the checkbox: when it is true, both preferences
        // are disabled.
        quadrantPreference.setEnabled(!settings.isSingleColour());
        numpadPreference.setEnabled(!settings.isSingleColour());
    }


    /**
     * handles a click on the user guide preference
     *
     * @param preference preference being clicked
     */
    private boolean onUserGuideClick(Preference preference) {
        copyUserGuide();
        // Returning true tells the preference framework that the click has been handled; every
        // click handler here does the same.
        return true;
    }

    /**
     * opens change log text
     *
     * @param preference preference being clicked
     */
    private boolean onChangeLogClick(Preference preference) {
        try {
            // The title comes from a string resource and the body from the "change_log.txt" asset;
            // any IOException while reading is logged and shown as a long toast, and no dialog
            // opens.
            String title = super.g_2.getString(ResourceIds.StringResourceIds.change_log_dialog_title);
            String body = readAssetText("change_log.txt");
            showTextDialog(this.getContext(), title, body);
        } catch (IOException e) {
            logger.logWarningThrowable(TAG, "Unable to open the change log!", e);
            toaster.showMessage("Unable to open the change log!", Toast.LENGTH_LONG);
        }

        return true;
    }


    /**
     * opens the reset database dialog
     *
     * @param preference preference being clicked
     */
    private boolean onResetDatabaseClick(Preference preference) {
        // Shows the dialog in this fragment's context; what a reset does is left to the dialog
        // object.
        resetDatabaseDialog.showDialog(this.getContext());
        return true;
    }

    /**
     * opens the RAM word of the day dialog
     *
     * @param preference preference being clicked
     */
    private boolean onRamrodWordClick(Preference preference) {
        // A component is built from the static plugin context and settings on every click and then
        // shown in this fragment's context.
        PluginComponentFactory.provideInstance(pluginContext, settings).show(this.getContext());
        return true;
    }

    /**
     * The palette label is ignored; the dialog is dismissed and only the colour int is stored.
     */
    private void onGarsCellColourSelected(AlertDialog dialog, int color, String label) {
        dialog.dismiss();
        settings.setCellColour(color);
    }

    /**
     * change color of GARS cell
     *
     * @param preference preference being clicked
     */
    private boolean onGarsCellColourClick(Preference preference) {
        // The palette opens with the stored cell colour preselected.
        ColorPalette colorPalette = new ColorPalette(this.getContext());
        colorPalette.setColor(settings.getCellColour());
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(SELECT_COLOUR_TITLE)
                .setView(colorPalette)
                .setCancelable(true)
                .show();

        // The listener is attached after show(), and it keeps a reference to this dialog so the
        // selection can dismiss it.
        colorPalette.setOnColorSelectedListener((color, label) -> onGarsCellColourSelected(dialog, color, label));
        return true;
    }

    private void onGarsQuadrantColourSelected(AlertDialog dialog, int color, String label) {
        dialog.dismiss();
        settings.setQuadrantColour(color);
    }

    /**
     * change color of GARS quadrant
     *
     * @param preference preference being clicked
     */
    private boolean onGarsQuadrantColourClick(Preference preference) {
        ColorPalette colorPalette = new ColorPalette(this.getContext());
        // Preselects the stored quadrant colour; the flow then matches the cell colour handler but
        // writes through setQuadrantColour.
        colorPalette.setColor(settings.getQuadrantColour());

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(SELECT_COLOUR_TITLE)
                .setView(colorPalette)
                .setCancelable(true)
                .show();

        colorPalette.setOnColorSelectedListener((color, label) -> onGarsQuadrantColourSelected(dialog, color, label));

        return true;
    }

    private void onGarsNumpadColourSelected(AlertDialog dialog, int color, String label) {
        dialog.dismiss();
        settings.setNumpadColour(color);
    }

    /**
     * change color of GARS Numpad
     *
     * @param preference preference being clicked
     */
    private boolean onGarsNumpadColourClick(Preference preference) {
        ColorPalette colorPalette = new ColorPalette(this.getContext());
        // Preselects the stored number pad colour, and the selection is written through
        // setNumpadColour.
        colorPalette.setColor(settings.getNumpadColour());

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(SELECT_COLOUR_TITLE)
                .setView(colorPalette)
                .setCancelable(true)
                .show();

        colorPalette.setOnColorSelectedListener((color, label) -> onGarsNumpadColourSelected(dialog, color, label));
        return true;
    }

    /**
     * Reads and opens the open source licences
     *
     * @param preference preference being clicked
     */
    private boolean onOssLicencesClick(Preference preference) {
        try {
            String title = super.g_2.getString(ResourceIds.StringResourceIds.oss_dialog_title);
            // Same flow as the change log, reading the "oss_licences.txt" asset and the OSS title
            // resource.
            String body = readAssetText("oss_licences.txt");
            showTextDialog(this.getContext(), title, body);
        } catch (IOException e) {
            logger.logWarningThrowable(TAG, "Unable to open the open source software list!", e);
            toaster.showMessage("Unable to open the open source software list!", Toast.LENGTH_LONG);
        }

        return true;
    }


    /**
     * Hands the coordinate system key to the file store.
     *
     * @param preference the target preference to be clicked.
     * @return always true
     */
    private boolean onCoordinateSystemClick(Preference preference) {
        this.fileStore.copyAsset(this.getCoordinateSystemKey());

        return true;
    }

    /**
     * Enables the address lookup frequency preference only while the address lookup is chosen
     */
    private void refreshLookupFrequency() {
        // Called once from onCreate and again by the coordinate-system listener set up in the
        // constructor; a missing preference is skipped.
        Preference lookupFrequency = findPreference(ADDRESS_LOOKUP_FREQUENCY_KEY);
        if (lookupFrequency != null) {
            lookupFrequency.setEnabled(isAddressLookupEnabled());
        }
    }

    /**
     * Limits the max distance to values between 100 and 1000000
     */
    private void configureMaxDistance() {
        PanEditTextPreference maxDistance = (PanEditTextPreference) super.findPreference(REVERSE_MAX_DISTANCE_KEY);

        maxDistance.a(100, 1000000);
    }

    /**
     * Sets the click handler of the subclass's reset preference when the geocoder is enabled.
     */
    private void configureResetDatabaseClick() {
        // When the geocoder is disabled the subclass's reset preference gets no click handler from
        // this method.
        if (isGeocoderEnabled()) {
            Preference autoLookupReset = super.findPreference(getResetPreferenceKey());

            if (autoLookupReset != null) {
                // A click on the reset preference runs onCoordinateSystemClick, which copies the
                // asset named by getCoordinateSystemKey().
                autoLookupReset.setOnPreferenceClickListener(this::onCoordinateSystemClick);
            } else {
                // A missing preference is logged at info level and also shown to the user as a
                // long toast.
                BngPreferenceFragment.logger.logInfo(TAG, "Unable to find the preference");
                toaster.showMessage("Unable to find the preference", android.widget.Toast.LENGTH_LONG);
            }
        }
    }

    private void showTextDialog(Context context, String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, null)
                .show();

        // Starts from a copy of the shown dialog's window attributes so every other setting is
        // kept, and changes only width and height to fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    private void copyUserGuide() {
        this.fileStore.copyUserGuide();
    }

    /**
     * Reads the text from an Asset in the APK into a String
     *
     * @param filePath the asset path to load
     * @return the content of the file.
     * @throws IOException if something goes wrong reading the asset
     */
    private String readAssetText(String filePath) throws IOException {
        // Both streams are closed by try-with-resources, including when reading throws.
        try (BufferedInputStream is = new BufferedInputStream(super.g_2.getAssets().open(filePath))) {
            try (ByteArrayOutputStream iO = new ByteArrayOutputStream()) {
                int b;
                // Copies one byte at a time until read() returns -1 at the end of the asset.
                while ((b = is.read()) != -1) {
                    iO.write(b);
                }
                // Decoding happens once over all bytes, so multi-byte UTF-8 characters are never
                // split; an empty asset returns "".
                return iO.toString("UTF-8");
            }
        }
    }

    /**
     * Read only when isGeocoderEnabled() returns true.
     */
    protected abstract String getResetPreferenceKey();

    /**
     * Names the asset the file store copies when the reset preference is clicked.
     */
    protected abstract String getCoordinateSystemKey();

    protected abstract boolean isGeocoderEnabled();

    /**
     * Looked up in onCreate and used without a null check, so the key must exist in the layout;
     * the same holds for getOssPreferenceKey.
     */
    protected abstract String getChangeLogPreferenceKey();

    protected abstract String getOssPreferenceKey();

    public String a() {
        return this.a(TOOL_PREFS_TITLE, TDAL_PREFS_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the lookups below, which expect the parent to have set up the preferences
        // already.
        super.onCreate(savedInstanceState);

        // Global Preferences
        Preference userGuide = findPreference(USER_GUIDE_KEY);
        Preference resetDatabase = findPreference(RESET_DATABASE_KEY);
        Preference ramrodWord = findPreference(RAMROD_WORD_KEY);

        // GARS Preferences
        Preference garsQuadrantPref = findPreference(GARS_QUADRANT_KEY);
        Preference garsCellPref = findPreference(GARS_CELL_KEY);
        Preference garsNumpadPref = findPreference(GARS_NUMPAD_KEY);
        PanCheckBoxPreference garsSingleColourPref = (PanCheckBoxPreference) findPreference(GARS_SINGLE_COLOUR_KEY);

        // Open-source licences and change log
        Preference ossReference = findPreference(getOssPreferenceKey());
        Preference changeLog = findPreference(getChangeLogPreferenceKey());

        // Disable quadrant and number pad preferences if needed at load time
        garsQuadrantPref.setEnabled(!garsSingleColourPref.isChecked());
        garsNumpadPref.setEnabled(!garsSingleColourPref.isChecked());

        final WeakReference<BngPreferenceFragment> fragmentRef = new WeakReference<>(this);
        final WeakReference<Preference> quadrantRef = new WeakReference<>(garsQuadrantPref);
        final WeakReference<Preference> numpadRef = new WeakReference<>(garsNumpadPref);
        // Weak references to the fragment and to both preferences; the update runs only while all
        // three are still reachable.
        settings.addSingleColourListener(() -> {
            BngPreferenceFragment fragment = fragmentRef.get();
            Preference quadrant = quadrantRef.get();
            Preference numpad = numpadRef.get();
            if (fragment != null && quadrant != null && numpad != null) {
                fragment.updateGarsEnabled(quadrant, numpad);
            }
        });

        // populateCoordinateList runs here, before refreshLookupFrequency, and both before
        // configureResetDatabaseClick, which is the only step that depends on the subclass's
        // geocoder flag.
        userGuide.setOnPreferenceClickListener(this::onUserGuideClick);
        populateCoordinateList();
        resetDatabase.setOnPreferenceClickListener(this::onResetDatabaseClick);
        ramrodWord.setOnPreferenceClickListener(this::onRamrodWordClick);
        garsCellPref.setOnPreferenceClickListener(this::onGarsCellColourClick);
        garsQuadrantPref.setOnPreferenceClickListener(this::onGarsQuadrantColourClick);
        garsNumpadPref.setOnPreferenceClickListener(this::onGarsNumpadColourClick);
        ossReference.setOnPreferenceClickListener(this::onOssLicencesClick);
        changeLog.setOnPreferenceClickListener(this::onChangeLogClick);
        this.configureMaxDistance();
        this.refreshLookupFrequency();

        this.configureResetDatabaseClick();
    }
}
