package talvator.core;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The date-time group a DateTimeEntry edits: picked in the entry zone, shown as a DTG in the
 * display zone, and handed to the listeners on every change.
 */
public class EntryViewModel extends BaseObservable
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public String displayTimeZone = TimeZone.getDefault().getID();
    public String entryTimeZone = TimeZone.getDefault().getID();
    private ZonedDateTime dateTime = ZonedDateTime.now();
    private final List<ZonedTimeListener> listeners = new ArrayList<>();

    public ZonedDateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(long epochMilli, String zoneId) {
        update(ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMilli), ZoneId.of(zoneId)));
    }

    /** The DTG in the display zone. */
    @Bindable
    public String getText() {
        return DtgFormatter.formatDtg(dateTime.withZoneSameInstant(ZoneId.of(displayTimeZone)));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's months count from 0.
        update(dateTime.withZoneSameInstant(ZoneId.of(entryTimeZone))
                .withYear(year).withMonth(month + 1).withDayOfMonth(dayOfMonth));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        update(dateTime.withZoneSameInstant(ZoneId.of(entryTimeZone))
                .withHour(hourOfDay).withMinute(minute).withSecond(0).withNano(0));
    }

    private void update(ZonedDateTime dateTime) {
        this.dateTime = dateTime;
        notifyPropertyChanged(BR.displayDateTime);
        for (ZonedTimeListener l : new ArrayList<>(listeners)) {
            l.onTimeUpdated(dateTime);
        }
    }

    public void addListener(ZonedTimeListener l) {
        listeners.add(l);
    }

    public void removeListener(ZonedTimeListener l) {
        listeners.remove(l);
    }

    public void clearListeners() {
        listeners.clear();
    }
}
