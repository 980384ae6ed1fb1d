package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galdetix.android.bng.plugin.R;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The RAM word of the day set in its dialog; a word with a repeated letter or of the wrong length is refused. */
@RunWith(RobolectricTestRunner.class)
public class RamrodDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aWordOfTenDifferentLettersIsSavedOthersAreRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginContext plugin = PluginContext.of(activity);
        Logger2 logger = new AtakLogger();
        MessageSink sink = new MessageSink() {
            public void showMessage(String message, int duration) { }
            public void setBadge(int resId, int duration) { }
        };
        CoordinateSystemRepository systems = new CoordinateSystemRepository(
                new CrsXmlParser(new CoordinateCalculatorFactory(new ProjectionProvider(), new ProjectionChecker()), sink, logger),
                plugin, new DestroyableRegister(), logger, sink, new FileObserverFactory(tmp.getRoot()), tmp.getRoot());
        BngSettings settings = new BngSettings(HostContext.create(activity), systems, "BNG");

        new RamrodDialog(plugin, settings).show(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText word = dialog.findViewById(R.id.ramRodWod);
        Button save = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        word.setText("PLUMBAGESS");
        assertFalse(save.isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ramRodWarning).getVisibility());
        UiAdaptersTest.assertShownApart((View) word.getParent(), word, dialog.findViewById(R.id.ramRodWarning));
        word.setText("PLUMBAGE");
        assertFalse(save.isEnabled());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ramRodWarning).getVisibility());

        word.setText("PLUMBAGEST");
        assertTrue(save.isEnabled());
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PLUMBAGEST", settings.getRamrodWord());
    }
}
