/*
 * A LinearLayout that inflates its bound layout and passes that binding both itself and a new
 * EntryViewModel. It lets the user pick a date and a time through the platform picker dialogs. The
 * view model is passed as each dialog's callback, so picked values go straight into it and on to
 * the ZonedTimeListeners registered here. The display zone starts as the device's zone and is kept
 * both in this view and in the view model. The entry zone is stored only in the view model.
 */
package com.galdetix.android.gbr.facade.ui.dtg;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import talvator.core.BindingBase;
import talvator.core.EntryViewModel;
import talvator.core.ZonedTimeListener;

import com.galdetix.android.maps.MapView;

import java.time.ZonedDateTime;
import java.util.TimeZone;

// region Explanation
/**
 * DTG entry control.
 * <pre>
 *   Description:
 *     A control that allows you to enter a date/time (ZonedDateTime)
 *     through date and time picker dialogs.
 * </pre>
 *
 */
// endregion

@RequiresApi(api = Build.VERSION_CODES.O)
public class DateTimeEntry extends LinearLayout {

  private EntryViewModel viewModel;
  private String displayZoneId;
  /**
   * fontSize is public and starts at this value; nothing in this class changes it afterwards.
   */
  private final float defaultTextSize = 39.375f;
  public Float fontSize = this.defaultTextSize;

  // region Constructors
  public DateTimeEntry(Context context) {
    super(context);
    // Each constructor takes the device's default time-zone id at construction time; later changes
    // to the device zone are not picked up.
    this.displayZoneId = TimeZone.getDefault().getID();
    this.bindLayout();
  }

  public DateTimeEntry(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.displayZoneId = TimeZone.getDefault().getID();
    this.bindLayout();
  }

  public DateTimeEntry(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.displayZoneId = TimeZone.getDefault().getID();
    this.bindLayout();
  }
  // endregion

  // region View
  private void bindLayout() {
    // Inflating with attachToParent true adds the layout's views as children of this control.
    BindingBase binding = BindingBase.inflate(
      (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
      this,
      true
    );
    // Every API method uses viewModel, and each constructor makes sure it exists by calling
    // bindLayout.
    this.viewModel = new EntryViewModel();
    binding.setDateTimeEntry(this);
    binding.setViewModel(this.viewModel);
  }
  // endregion

  // region API
  public void addChangeListener(ZonedTimeListener l) {
    this.viewModel.addListener(l);
  }

  public void removeChangeListener(ZonedTimeListener l) {
    this.viewModel.removeListener(l);
  }

  /**
   * reset only removes listeners; the current date and time stay in the view model.
   */
  public void reset() {
    this.viewModel.clearListeners();
  }

  public void showDatePicker() {
    int year = this.viewModel.getDateTime().getYear();
    // DatePickerDialog counts months from 0, while java.time counts them from 1 to 12. For
    // example, March has getValue 3 and is passed as 2.
    int month = this.viewModel.getDateTime().getMonth().getValue() - 1;
    int day = this.viewModel.getDateTime().getDayOfMonth();
    DatePickerDialog p = new DatePickerDialog(
      MapView.getMapView().getContext(),
      this.viewModel,
      year,
      month,
      day
    );
    p.show();
  }

  public void showTimePicker() {
    int hour = this.viewModel.getDateTime().getHour();
    int minute = this.viewModel.getDateTime().getMinute();
    TimePickerDialog tp = new TimePickerDialog(
      MapView.getMapView().getContext(),
      this.viewModel,
      hour,
      minute,
      true
    );
    tp.show();
  }

  public ZonedDateTime getDateTime() {
    return this.viewModel.getDateTime();
  }

  /**
   * Shorthand for setting the date/time in the same timezone we're displaying things in.
   *
   * @param epochMilli milliseconds since the epoch
   */
  public void setDateTime(long epochMilli) {
    // The epoch value is placed in displayZoneId, so it appears in the zone that is currently
    // being displayed.
    this.viewModel.setDateTime(epochMilli, this.displayZoneId);
  }

  public void setDisplayTimeZone(String zoneId) {
    // Both copies of the zone are updated, so later calls to setDateTime use the new display zone
    // as well.
    this.displayZoneId = zoneId;
    this.viewModel.displayTimeZone = zoneId;
  }

  public void setEntryTimeZone(String zoneId) {
    // The entry zone is kept apart from the display zone; this view stores no copy of it.
    this.viewModel.entryTimeZone = zoneId;
  }
  // endregion
}
