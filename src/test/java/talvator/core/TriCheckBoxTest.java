package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import com.galdetix.android.gbr.facade.ui.checkbox.TriCheckBox;
import com.galdetix.android.gbr.facade.ui.nstatecheckbox.NStateCheckBox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TriCheckBoxTest {
    @Test
    public void tapsCycleTheStatesAndTellTheListener() {
        TriCheckBox box = new TriCheckBox(RuntimeEnvironment.getApplication(), null);
        List<CheckState> heard = new ArrayList<>();
        box.setOnTriCheckChangedListener((b, s) -> heard.add(s));
        box.setStateNoNotify(CheckState.INDETERMINATE);
        box.getChildAt(0).performClick();
        box.getChildAt(0).performClick();
        box.getChildAt(0).performClick();
        assertEquals(List.of(CheckState.UNCHECKED, CheckState.CHECKED, CheckState.UNCHECKED), heard);
        assertEquals(false, box.isChecked());
    }

    @Test
    public void theThreeStatesLookApartUnderTheBoxTint() {
        TriCheckBox box = new TriCheckBox(RuntimeEnvironment.getApplication(), null);
        List<Bitmap> seen = new ArrayList<>();
        for (CheckState state : CheckState.values()) {
            box.setStateNoNotify(state);
            Bitmap shown = pixels(((ImageView) box.getChildAt(0)).getDrawable());
            for (Bitmap other : seen) {
                assertFalse(state + " looks like another state", shown.sameAs(other));
            }
            seen.add(shown);
        }
    }

    /** The drawable as drawn, tint included, at 24 x 24. */
    static Bitmap pixels(Drawable d) {
        Bitmap b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 24, 24);
        d.draw(new Canvas(b));
        return b;
    }

    @Test
    public void nStateBoxCyclesItsStatesAndTellsTheBinding() {
        NStateCheckBox box = new NStateCheckBox(RuntimeEnvironment.getApplication(), null);
        ToolDescriptor[] states = {state("off", Color.GRAY), state("on", Color.GREEN), state("auto", Color.BLUE)};
        box.setStates(states);
        box.setState(states[2]);
        List<String> heard = new ArrayList<>();
        NStateCheckBox.setListeners(box, () -> heard.add(NStateCheckBox.getStateForBinding(box).getTitle()));
        box.getChildAt(0).performClick();
        box.getChildAt(0).performClick();
        assertEquals(List.of("off", "on"), heard);
        assertEquals("on", box.getLabelText());
    }

    private static ToolDescriptor state(String title, int colour) {
        return new ToolDescriptor() {
            public Drawable loadIcon(Context context) { return new ColorDrawable(colour); }
            public String getTitle() { return title; }
            public int getColour() { return colour; }
        };
    }
}
