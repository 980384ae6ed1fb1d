package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.galdetix.android.gbr.facade.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {
    /** What each dialog hands its caller. */
    static class Heard implements SingleChoiceListener, MultiChoiceListener, StringListReceiver,
            StringPairCallback, FilesCallback {
        final List<String> log = new ArrayList<>();

        public void onConfirm() { log.add("confirm"); }
        public void onCancel() { log.add("cancel"); }
        public void select(DialogInterface d, Integer i) { log.add("select " + i); }
        public void toggle(DialogInterface d, Integer i, boolean on) { log.add("toggle " + i + " " + on); }
        public void setItems(List<String> items) { log.add("texts " + items); }
        public void onStringPair(String a, String b) { log.add("pair " + a + " " + b); }
        public void onFilesSelected(File[] files) { log.add("files " + files[0].getName()); }
    }

    private Activity activity;
    private DialogFactory2 factory;
    private Heard heard;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        factory = new DialogFactory2(activity, PluginContext.of(activity), null);
        heard = new Heard();
    }

    private static void press(AlertDialog dlg, int button) {
        dlg.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachKindOfDialogHandsTheChoiceToTheCaller() {
        CharSequence[] items = {"alpha", "bravo"};
        shadowOf(factory.showSingleChoiceList("t", true, null, null, heard, items).getListView()).performItemClick(1);

        AlertDialog multi = factory.showCheckedMultiChoice("t", true, "OK", null, heard, items, new boolean[2]);
        shadowOf(multi.getListView()).performItemClick(0);
        press(multi, DialogInterface.BUTTON_POSITIVE);

        press(factory.showYesNoDialog("t", "m", true, "Yes", "No", heard), DialogInterface.BUTTON_POSITIVE);

        AlertDialog text = factory.showTextInput("t", "OK", "Cancel", heard, false, "", false);
        ((EditText) text.findViewById(ResourceIds.ViewIds.txtItemLabel)).setText("grid 1");
        press(text, DialogInterface.BUTTON_POSITIVE);

        press(factory.showSingleSpinnerDialog(factory.newConfig().setDescription("OK"), heard,
                Arrays.asList("x", "y"), 1), DialogInterface.BUTTON_POSITIVE);

        File[] files = {new File("a.tif"), new File("b.tif")};
        shadowOf(factory.showMultiFileDialogNoMulti("t", null, null, true, heard, files).getListView()).performItemClick(1);

        assertEquals(Arrays.asList("select 1", "toggle 0 true", "confirm", "confirm", "texts [grid 1]",
                "pair y null", "files b.tif"), heard.log);
    }

    @Test
    public void aOneItemListIsShrunkToItsRow() {
        AlertDialog multi = factory.showCheckedMultiChoice("t", true, "OK", null, heard, new CharSequence[]{"only"}, new boolean[1]);
        ShadowLooper.idleMainLooper();
        assertEquals(multi.getListView().getChildAt(0).getHeight(), ((View) multi.getListView().getParent()).getLayoutParams().height);
        shadowOf(multi.getListView()).performItemClick(0);
        press(multi, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("toggle 0 true", "confirm"), heard.log);
    }

    @Test
    public void aZoomableImageZoomsOnADoubleTap() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ImageView image = factory.showImage(photo, true).findViewById(ResourceIds.ViewIds.imgItem);
        ShadowLooper.idleMainLooper();
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        for (long t : new long[]{0, 100}) {
            image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        float[] matrix = new float[9];
        image.getImageMatrix().getValues(matrix);
        float fitted = Math.min(image.getWidth(), image.getHeight()) / 100f;
        assertTrue(matrix[Matrix.MSCALE_X] > fitted);
    }

    @Test
    public void cancelGivesNothingAndAnEmptyRequiredTextIsRefused() {
        factory.showYesNoDialog("t", "m", true, "Yes", "No", heard).cancel();
        press(factory.showOkCancel("t", "m", heard), DialogInterface.BUTTON_NEGATIVE);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("cancel", "cancel"), heard.log);

        AlertDialog text = factory.showTextInput("t", "OK", "Cancel", heard, false, "", true);
        EditText input = text.findViewById(ResourceIds.ViewIds.txtItemLabel);
        assertFalse(text.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        input.setText("x");
        input.setText("");
        assertFalse(text.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        input.setText("name");
        assertTrue(text.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    }

    @Test
    public void theStrokeWidthPanelShowsItsPresetBarBetweenItsTexts() {
        kotlin.Pair<StrokeWidthDialogBinding, SeekBar> panel = new SeekBarPanelFactory().inflatePanel(PluginContext.of(activity), 30);
        StrokeWidthDialogBinding binding = panel.getFirst();
        binding.executePendingBindings();
        assertEquals(30, panel.getSecond().getProgress());
        binding.titleText.setText("Thin");
        binding.valueText.setText("30");
        UiAdaptersTest.assertShownApart(binding.getRoot(), binding.titleText, binding.seekBar, binding.valueText);
    }
}
