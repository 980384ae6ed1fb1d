package talvator.core;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.galdetix.android.gbr.facade.ResourceIds;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
