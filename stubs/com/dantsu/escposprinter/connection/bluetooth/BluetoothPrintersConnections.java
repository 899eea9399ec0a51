// Stand-in for the DantSu ESC/POS thermal printer library (com.dantsu:escposprinter), written for this project; only the members the app calls.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The printers among the devices Android reports as bonded. */
public class BluetoothPrintersConnections {

    /** A connection per bonded device; null when there is no Bluetooth adapter. */
    @SuppressWarnings("deprecation")
    public BluetoothConnection[] getList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return null;
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        List<BluetoothConnection> list = new ArrayList<>();
        // Keeps every bonded device, while the library keeps only imaging-class devices.
        if (bonded != null) for (BluetoothDevice device : bonded) list.add(new BluetoothConnection(device));
        return list.toArray(new BluetoothConnection[0]);
    }

    /** The first bonded device, or null when the adapter is missing or none is bonded. */
    public static BluetoothConnection selectFirstPaired() {
        BluetoothConnection[] list = new BluetoothPrintersConnections().getList();
        return list == null || list.length == 0 ? null : list[0];
    }
}
