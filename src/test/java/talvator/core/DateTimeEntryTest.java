package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.robolectric.RuntimeEnvironment;

import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.gbr.facade.ui.dtg.DateTimeEntry;
import com.galdetix.android.maps.MapView;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DateTimeEntryTest {
    @Test
    public void aDtgPickedInTheEntryZoneReadsBackInTheDisplayZone() {
        // Built as the library's mapper builds it from the inflated date_time layout.
        DateTimeEntryBinding binding = new DateTimeEntryBinding(null, LayoutInflater.from(
                RuntimeEnvironment.getApplication()).inflate(ResourceIds.LayoutIds.date_time, null));
        EntryViewModel model = new EntryViewModel();
        model.entryTimeZone = "Europe/London";
        model.displayTimeZone = "UTC";
        List<ZonedDateTime> heard = new ArrayList<>();
        model.addListener(heard::add);
        binding.setViewModel(model);

        // What the date and time pickers hand back: 5 July 2024 (month 6 from 0), 14:07 in London (BST).
        model.onDateSet(null, 2024, 6, 5);
        model.onTimeSet(null, 14, 7);
        binding.executePendingBindings();

        assertEquals("051307ZJUL24", binding.textField.getText().toString());
        assertEquals(2, heard.size());
        assertEquals(13, heard.get(1).withZoneSameInstant(java.time.ZoneOffset.UTC).getHour());
    }

    @Test
    public void eachButtonShowsAnImageAndATapOnItOpensItsOwnPicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MapView(activity);
        DateTimeEntry entry = new DateTimeEntry(activity);
        activity.setContentView(entry);
        ShadowLooper.idleMainLooper();
        ImageButton time = entry.findViewById(ResourceIds.ViewIds.btnTime);
        ImageButton date = entry.findViewById(ResourceIds.ViewIds.btnDate);
        assertNotNull(time.getDrawable());
        assertNotNull(date.getDrawable());

        tap(entry, time);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        tap(entry, date);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    /** A finger down and up at the centre of target, sent through root as the screen would. */
    private static void tap(ViewGroup root, View target) {
        Rect r = new Rect(0, 0, target.getWidth(), target.getHeight());
        root.offsetDescendantRectToMyCoords(target, r);
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }
}
