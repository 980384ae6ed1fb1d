package talvator.core;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.galdetix.android.gbr.facade.ui.checkbox.TriCheckBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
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
}
