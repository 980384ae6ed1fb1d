package com.galdetix.android.bng.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.FrameLayout;

import atak.core.su;

import com.atak.plugins.impl.AbstractPlugin;
import com.galdetix.app.preferences.ToolsPreferenceFragment;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.maps.coords.GeoBounds;

import talvator.core.UiAdaptersTest;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The preference screen's reset item, through the start: cancel leaves the geocoder database, confirm resets it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseResetTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final File hostRoot = FileSystemUtils.getRoot();

    @After
    public void restoreRoot() {
        FileSystemUtils.setRoot(hostRoot);
    }

    @Test
    public void cancelLeavesTheGeocoderDatabaseConfirmResetsIt() throws Exception {
        FileSystemUtils.setRoot(tmp.getRoot());
        File folder = new File(tmp.getRoot(), "tools/geocoder");
        folder.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "GB.zip")))) {
            zip.putNextEntry(new ZipEntry("GB.txt"));
            zip.write(("2643743\tLondon\tLondon\t\t51.50853\t-0.12574\tP\tPPLC\tGB\t\tENG\tGLA\t\t\t8961989\t\t25"
                    + "\tEurope/London\t2024-01-01\n").getBytes(StandardCharsets.UTF_8));
        }
        // The geocoder searches in the keyboard's language.
        shadowOf((InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE))
                .setCurrentInputMethodSubtype(new InputMethodSubtype.InputMethodSubtypeBuilder().setLanguageTag("en-GB").build());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("com.galdetix.android.geocoder.isDefault", true).commit();
        AbstractPlugin plugin = StartExample.load();
        plugin.onStart();
        waitFor(() -> !new File(folder, "GB.zip").exists());
        su geocoders = su.a(RuntimeEnvironment.getApplication());
        GeoBounds london = new GeoBounds(51.6, -0.3, 51.4, 0.1);
        assertEquals(1, geocoders.a().a("London", london).size());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(0x7f7f0001);
        activity.setContentView(root);
        PreferenceFragment screen = ToolsPreferenceFragment.c("BritishNationalGrid").fragment;
        activity.getFragmentManager().beginTransaction().add(root.getId(), screen).commitNow();
        Preference reset = screen.findPreference("com.galdetix.android.geocoder.resetDatabase");

        reset.getOnPreferenceClickListener().onPreferenceClick(reset);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The warning, and below it the text and progress its group shows while a reset runs.
        View warning = dialog.findViewById(R.id.resetWarning);
        ViewGroup form = (ViewGroup) warning.getParent();
        form.getChildAt(1).setVisibility(View.VISIBLE);
        UiAdaptersTest.assertShownApart(form, warning, form.findViewById(R.id.resettingDatabaseText), form.findViewById(R.id.progressReset));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, geocoders.a().a("London", london).size());

        reset.getOnPreferenceClickListener().onPreferenceClick(reset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast("Successfully reset database!"));
        assertEquals(0, geocoders.a().a("London", london).size());
        plugin.onStop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
