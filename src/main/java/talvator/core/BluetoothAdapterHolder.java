/*
 * Looks up the default Bluetooth adapter once, at construction, and answers profile connection
 * queries from it.
 */
package talvator.core;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;

public class BluetoothAdapterHolder {
    final BluetoothAdapter bluetoothAdapter;

    public BluetoothAdapterHolder() {
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    @SuppressLint("MissingPermission")
    public int getProfileConnectionState(int profile) {
        // getDefaultAdapter gives null on a device without Bluetooth; that case reports
        // STATE_DISCONNECTED instead of calling through.
        return bluetoothAdapter == null ? BluetoothAdapter.STATE_DISCONNECTED : bluetoothAdapter.getProfileConnectionState(profile);
    }
}
