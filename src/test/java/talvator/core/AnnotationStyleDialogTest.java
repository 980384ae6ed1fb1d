package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.gbr.facade.image.annotation.DrawImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnnotationStyleDialogTest {

    /** The library's mapper waits on bindings of other parts; until then its annotation layouts are mapped here. */
    static class AnnotationBindings extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == ResourceIds.LayoutIds.image_annotation_dialog) return new ImageAnnotationDialogBindingImpl(component, view);
            if (layoutId == ResourceIds.LayoutIds.annotation_dialog_settings) return new AnnotationDialogSettingsBinding(component, view);
            if (layoutId == ResourceIds.LayoutIds.image_annotation_button) return new ButtonRowBinding(component, view);
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }
    }

    /** The caller's drawing tool: each tap on the image adds a red dot stroke. */
    static class Pen extends DrawToolBase {
        Pen() {
            super("Pen", null, true, Collections.singletonList("Tap to draw"));
        }

        @Override protected void onStart() { }
        @Override protected void onStop() { }
        @Override public void onStateChanged(LabelRenderer renderer) { }

        @Override
        protected void onTap(Double x, Double y, DrawImageView imageView, MotionEvent event, float scale) {
            addRenderer(new Stroke(this, new Point(x.intValue(), y.intValue())));
        }
    }

    static class Stroke extends LabelRenderer {
        final Point at;

        Stroke(DrawToolBase pen, Point at) {
            super(pen);
            this.at = at;
        }

        @Override
        public void draw(Canvas canvas, Float orientation) {
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            canvas.drawCircle(at.x, at.y, 10 * getScale(), paint);
        }

        @Override public LabelRenderer copy() { return new Stroke(getTool(), at); }
        @Override public ArrayList<Point> computePoints() { return new ArrayList<>(Collections.singletonList(at)); }
    }

    private final List<String> outcome = new ArrayList<>();
    private final SelectionListener listener = new SelectionListener() {
        @Override public void onItemsSelected(List<LabelRenderer> nodes) { outcome.add("applied " + nodes.size()); }
        @Override public void onItemsDeselected(List<LabelRenderer> nodes) { outcome.add("saved " + nodes.size()); }
        @Override public void onCancel() { outcome.add("cancelled"); }
    };
    private final Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    /** The caller's renderer: the photo with the visible annotations drawn on it. */
    private final AnnotationCallback render = annotations -> {
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        for (LabelRenderer annotation : annotations) {
            if (annotation.isVisible()) annotation.draw(canvas, 0f);
        }
        return out;
    };
    private final Pen pen = new Pen();
    private AlertDialog shown;
    private DrawImageView image;
    private ViewGroup buttons;

    @Before
    public void open() throws Exception {
        Field mapper = DataBindingUtil.class.getDeclaredField("sMapper");
        mapper.setAccessible(true);
        ((MergedDataBinderMapper) mapper.get(null)).addMapper(new AnnotationBindings());

        photo.eraseColor(Color.WHITE);
        show(false);
    }

    private void show(boolean portrait) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnnotationStyleDialog dialog = new AnnotationStyleDialog(HostContext.of(activity), PluginContext.of(activity));
        shown = dialog.show(Collections.singletonList(pen), new ArrayList<>(), listener, render, "Save", "Apply", "Cancel", portrait);
        image = shown.findViewById(ResourceIds.ViewIds.imgAnnotateImage);
        buttons = shown.findViewById(ResourceIds.ViewIds.layoutButtons);
        settle(() -> image.getDrawable() != null);
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private int redPixels() {
        Bitmap shownBitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int red = 0;
        for (int x = 0; x < shownBitmap.getWidth(); x++) {
            for (int y = 0; y < shownBitmap.getHeight(); y++) {
                if (shownBitmap.getPixel(x, y) == Color.RED) red++;
            }
        }
        return red;
    }

    /** Taps the image at the centre of the view, which shows the photo fitted in its middle. */
    private void tapAndWait() throws InterruptedException {
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        settle(() -> redPixels() > 0);
    }

    private void clickTool(int row) {
        ((ViewGroup) buttons.getChildAt(row)).getChildAt(0).performClick();
    }

    private void press(int button) {
        shown.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void strokeDrawnThenUndoneChangesThePixels() throws Exception {
        assertEquals(0, redPixels());
        clickTool(2); // the pen, after erase and undo
        tapAndWait();
        // The two toggles, the tools, the settings below them and the image each show apart.
        ImageAnnotationDialogBinding form = DataBindingUtil.findBinding(image);
        UiAdaptersTest.assertShownApart(form.getRoot(), form.backButton, form.closeButton, form.scrollTop, form.scrollBottom, image);
        assertNotNull(form.backButton.getDrawable()); // the settings toggle shows an image
        // A dot of radius 10 covers about pi * 10^2 pixels.
        int red = redPixels();
        assertTrue("red pixels: " + red, red > 250 && red < 380);

        clickTool(1); // undo
        settle(() -> redPixels() == 0);
        assertEquals(0, redPixels());

        clickTool(2);
        tapAndWait();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("saved 1"), outcome);
    }

    @Test
    public void titleFollowsTheToolAndTheEyeFollowsVisibility() {
        ImageAnnotationDialogBinding form = DataBindingUtil.findBinding(image);
        clickTool(2); // the pen: only the prompt changes
        form.executePendingBindings();
        assertEquals("Tap to draw", form.titleText.getText().toString());
        form.closeButton.performClick(); // hides the annotations: only their visibility changes
        form.executePendingBindings();
        int eye = form.getModel().annotationsVisible ? ResourceIds.DrawableIds.ic_visible_true : ResourceIds.DrawableIds.ic_visible_false;
        assertEquals(eye, shadowOf(form.closeButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void portraitLayoutShowsTheImageToDrawOn() throws Exception {
        show(true);
        assertTrue(image.getHeight() > 0);
        clickTool(2);
        tapAndWait();
        assertTrue(redPixels() > 0);
    }

    @Test
    public void cancelReturnsNothing() throws Exception {
        clickTool(2);
        tapAndWait();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList("cancelled"), outcome);
    }

    @Test
    public void applyReportsTheSelectionWithoutCancelling() throws Exception {
        clickTool(2);
        tapAndWait();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Collections.singletonList("applied 1"), outcome);
    }
}
