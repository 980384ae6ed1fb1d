package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.FrameLayout;

import com.galdetix.android.gui.ColorPalette;
import com.galdetix.app.preferences.ToolsPreferenceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The plug-in's entry in the host's Tools preferences and the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void screenOpensWithItsItemsAndChangesReachTheListeners() {
        Context context = RuntimeEnvironment.getApplication();
        PluginContext plugin = PluginContext.of(context);
        Logger2 logger = new AtakLogger();
        MessageSink sink = new MessageSink() {
            public void showMessage(String message, int duration) { }
            public void setBadge(int resId, int duration) { }
        };
        CoordinateSystemRepository systems = new CoordinateSystemRepository(
                new CrsXmlParser(new CoordinateCalculatorFactory(new ProjectionProvider(), new ProjectionChecker()), sink, logger),
                plugin, new DestroyableRegister(), logger, sink, new FileObserverFactory(tmp.getRoot()), tmp.getRoot());
        BngSettings settings = new BngSettings(HostContext.create(context), systems, "BNG");
        List<String> heard = new ArrayList<>();
        settings.addCellColourListener(() -> heard.add("cell " + settings.getCellColour()));
        settings.addCoordSystemListener(() -> heard.add("system " + settings.getCoordSystem().getName()));

        ToolsPreferenceFragment.a entry = new BngPreferenceProvider()
                .createPreference(plugin, systems, null, settings, logger, sink);
        assertEquals("BritishNationalGrid", entry.key);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(0x7f7f0001);
        activity.setContentView(root);
        PreferenceFragment screen = entry.fragment;
        activity.getFragmentManager().beginTransaction().add(root.getId(), screen).commitNow();

        // The coordinate list holds every system of the default file, in file order.
        ListPreference systemList = (ListPreference) screen.findPreference("com.galdetix.android.bng.chooseCoordinateSystem");
        assertEquals(Arrays.asList("BNG", "MGRS", "UTM", "DD", "DM", "DMS", "ADDRESS", "GARS", "RamRod"),
                Arrays.asList(Arrays.stream(systemList.getEntryValues()).map(CharSequence::toString).toArray()));
        Preference lookupFrequency = screen.findPreference(BngPreferenceFragment.ADDRESS_LOOKUP_FREQUENCY_KEY);
        assertFalse(lookupFrequency.isEnabled());

        // Choosing ADDRESS reaches the listeners and enables the lookup frequency.
        systemList.setValue("ADDRESS");
        assertTrue(heard.contains("system ADDRESS"));
        assertTrue(lookupFrequency.isEnabled());

        // The cell colour item opens the palette; the colour picked is stored and announced.
        Preference cell = screen.findPreference("com.galdetix.android.bng.overlays.gars.cell");
        cell.getOnPreferenceClickListener().onPreferenceClick(cell);
        ColorPalette palette = findPalette(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        palette.a(Color.RED, "Red");
        assertTrue(heard.contains("cell " + Color.RED));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The RAM word item opens the RAM word dialog.
        Preference ramrodWord = screen.findPreference(BngPreferenceFragment.RAMROD_WORD_KEY);
        ramrodWord.getOnPreferenceClickListener().onPreferenceClick(ramrodWord);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(com.galdetix.android.bng.plugin.R.id.ramRodWod) != null);

        // The change log opens in a dialog from its asset; the user guide is installed and opened.
        Preference changeLog = screen.findPreference("com.galdetix.android.civ.bng.changelog");
        changeLog.getOnPreferenceClickListener().onPreferenceClick(changeLog);
        assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("Change log of the British National Grid plug-in."));
        Preference guide = screen.findPreference("com.galdetix.android.bng.userGuide");
        guide.getOnPreferenceClickListener().onPreferenceClick(guide);
        java.io.File installed = new java.io.File(Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getData().getPath());
        assertEquals("User Guide.pdf", installed.getName());
        assertTrue(installed.length() > 0);

        // After a rotation the system makes the screen again through the no-argument constructor.
        PreferenceFragment again = new PluginAboutFragment();
        activity.getFragmentManager().beginTransaction().replace(root.getId(), again).commitNow();
        Preference cellAgain = again.findPreference("com.galdetix.android.bng.overlays.gars.cell");
        cellAgain.getOnPreferenceClickListener().onPreferenceClick(cellAgain);
        findPalette(ShadowDialog.getLatestDialog().getWindow().getDecorView()).a(Color.BLUE, "Blue");
        assertEquals(Color.BLUE, settings.getCellColour());
    }

    private static ColorPalette findPalette(android.view.View view) {
        if (view instanceof ColorPalette) {
            return (ColorPalette) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ColorPalette found = findPalette(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
