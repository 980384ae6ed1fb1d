/*
 * Turns two location broadcasts into the GPS-available flag of a BngViewModel: a location report
 * sets the flag from its reason extra, and a self-location-specified broadcast clears it.
 */
package com.galdetix.android.bng.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import talvator.core.MemberMarker;
import talvator.core.BngViewModel;

/**
 * A {@link BroadcastReceiver} that alerts when a GPS acquires or looses fix.
 */
public class GpsStatusChangedListener extends BroadcastReceiver {

  public static final String NO_GPS_REASON = "No GPS available";

  public static final String GPS_AVAILABLE_REASON = "GPS now available";

  public static final String EXTRA_REASON = "reason";

  private final BngViewModel locationViewModel;

  @MemberMarker
  public GpsStatusChangedListener(BngViewModel locationViewModel) {
    this.locationViewModel = locationViewModel;
  }

  private void handleReason(Intent intent) {
    String reason = intent.getStringExtra(EXTRA_REASON);
    // The comparison ignores case. A reason that is missing or not recognised leaves the GPS
    // state unchanged.
    if (reason != null) {
      if (reason.equalsIgnoreCase(NO_GPS_REASON)) {
        locationViewModel.setGpsAvailable(false);
      } else if (reason.equalsIgnoreCase(GPS_AVAILABLE_REASON)) {
        locationViewModel.setGpsAvailable(true);
      }
    }
  }

  private void markGpsUnavailable() {
    locationViewModel.setGpsAvailable(false);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Both actions are compared ignoring case, with the literal as receiver, so a broadcast with
    // no action matches neither branch and is ignored.
    if ("com.galdetix.cot.reporting.REPORT_LOCATION".equalsIgnoreCase(intent.getAction())) {
      handleReason(intent);
    } else if ("com.galdetix.android.map.SELF_LOCATION_SPECIFIED".equalsIgnoreCase(
        intent.getAction())) {
      // The flag is cleared whatever extras the broadcast carries, since handleReason is not used
      // on this path.
      markGpsUnavailable();
    }
  }
}
