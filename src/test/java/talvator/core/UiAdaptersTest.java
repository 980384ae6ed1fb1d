package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.gbr.facade.ui.colourgrid.ColourGridButton;
import com.galdetix.android.maps.MapView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UiAdaptersTest {
    private Activity activity;
    private final List<String> log = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MapView(activity);
    }

    @Test
    public void aColourPickedFromTheGridReachesTheButton() {
        ColourGridButton button = new ColourGridButton(activity);
        ContrastCalculator contrast = new ContrastCalculator();
        ColourGridButton.setColourBlocks(button, Arrays.asList(new ColorContrastModel("Red", null, Color.RED, contrast),
                new ColorContrastModel("Blue", "sea", Color.BLUE, contrast)));

        button.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = dlg.findViewById(ResourceIds.ViewIds.rvColourBlocks);
        assertEquals(2, grid.getChildCount());
        // Only the labelled block shows its marker, and the marker has an image.
        assertEquals(View.GONE, ((ViewGroup) grid.getChildAt(0)).getChildAt(1).getVisibility());
        ImageView marker = (ImageView) ((ViewGroup) grid.getChildAt(1)).getChildAt(1);
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertNotNull(marker.getDrawable());
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dlg.isShowing());
        assertEquals("Blue", button.getText().toString());
        assertEquals("Blue", button.getColourGridViewModel().getSelectedColour().getTitle());
    }

    @Test
    public void aBindingArrayAdapterBindsEachRowAndReusesItsView() {
        List<ButtonItem> items = Arrays.asList(new ButtonItem("PTT1", "c1", false), new ButtonItem("PTT2", "c2", false));
        int layout = ResourceIds.LayoutIds.external_button_item;
        BindingArrayAdapter<ButtonItem, BaseItemBinding, BaseItemBinding> adapter =
                new BindingArrayAdapter<ButtonItem, BaseItemBinding, BaseItemBinding>(activity, PluginContext.of(activity), layout, layout, items) {
                    public void bindItem(ButtonItem item, BaseItemBinding holder) { bind(item, holder); }
                    public void bindDropDown(ButtonItem item, BaseItemBinding holder) { bind(item, holder); }
                    private void bind(ButtonItem item, BaseItemBinding holder) {
                        holder.setItem(item);
                        holder.executePendingBindings();
                    }
                };
        FrameLayout parent = new FrameLayout(activity);
        View row = adapter.getView(0, null, parent);
        BaseItemBinding first = (BaseItemBinding) row.getTag();
        assertEquals("PTT1", first.titleView.getText().toString());
        assertShownApart(row, first.titleView, first.subtitleView, first.checkBox);
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("PTT2", ((BaseItemBinding) row.getTag()).titleView.getText().toString());
        View dropDown = adapter.getDropDownView(1, null, parent);
        assertEquals("c2", ((BaseItemBinding) dropDown.getTag()).subtitleView.getText().toString());
    }

    /** Lays root out 400 px wide; each view must get room of its own, overlapping none of the others. */
    public static void assertShownApart(View root, View... views) {
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 400, root.getMeasuredHeight());
        List<Rect> placed = new ArrayList<>();
        for (View v : views) {
            Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
            ((ViewGroup) root).offsetDescendantRectToMyCoords(v, r);
            assertFalse(r.isEmpty());
            for (Rect other : placed) {
                assertFalse(r + " overlaps " + other, Rect.intersects(r, other));
            }
            placed.add(r);
        }
    }

    @Test
    public void aMultiChoiceClickIsForwardedToTheListener() {
        MultiChoiceListener listener = new MultiChoiceListener() {
            public void onConfirm() { }
            public void onCancel() { }
            public void toggle(DialogInterface d, Integer which, boolean on) { log.add("toggle " + which + " " + on); }
        };
        AlertDialog dlg = new AlertDialog.Builder(activity).setMultiChoiceItems(new CharSequence[]{"a", "b"},
                new boolean[2], new MultiChoiceAdapter(listener)).show();
        ShadowLooper.idleMainLooper();
        shadowOf(dlg.getListView()).performItemClick(1);
        assertEquals(Arrays.asList("toggle 1 true"), log);
    }

    @Test
    public void goingBackShowsThePreviousPageAndClosesTheRootWhenNoneIsLeft() {
        PageStack pages = new PageStack();
        DropDownReceiver root = new DropDownReceiver();
        pages.setRootDropDown(root);
        pages.push((payload, back) -> log.add("first " + payload + " " + back), "p1");
        pages.push((payload, back) -> log.add("second " + payload), "p2");

        pages.goBack();
        assertEquals(Arrays.asList("first p1 true"), log);
        assertFalse(root.isClosed());
        pages.goBack();
        assertTrue(root.isClosed());
    }
}
