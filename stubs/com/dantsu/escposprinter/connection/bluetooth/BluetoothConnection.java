// Stand-in for the DantSu ESC/POS thermal printer library (com.dantsu:escposprinter), written for this project; only the members the app calls.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;

/** A printer reached over Bluetooth (this stand-in opens no socket). */
public class BluetoothConnection {
    private final BluetoothDevice device;
    private boolean connected;

    public BluetoothConnection(BluetoothDevice device) { this.device = device; }

    public BluetoothDevice getDevice() { return device; }

    public BluetoothConnection connect() {
        // Always succeeds here, unlike the library's socket connect.
        connected = true;
        return this;
    }

    public BluetoothConnection disconnect() {
        connected = false;
        return this;
    }

    public boolean isConnected() { return connected; }
}
