// Stand-in for the DantSu ESC/POS thermal printer library (com.dantsu:escposprinter), written for this project; only the members the app calls.
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A printer of the given resolution and width. Printed text is appended to the file named by the
 * system property gatindo.printer.out (default: printer-output.txt in java.io.tmpdir).
 */
public class EscPosPrinter {
    public static final String OUTPUT_PROPERTY = "gatindo.printer.out";
    private static final Object LOCK = new Object();

    private final BluetoothConnection connection;
    private final int printerDpi;
    private final float printerWidthMM;
    private final int printerNbrCharactersPerLine;

    /** Throws IllegalStateException when connection is null (no paired printer). */
    public EscPosPrinter(BluetoothConnection connection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        if (connection == null) throw new IllegalStateException("Printer not connected: no paired Bluetooth printer");
        this.connection = connection.connect();
        this.printerDpi = printerDpi;
        this.printerWidthMM = printerWidthMM;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
    }

    public int getPrinterDpi() { return printerDpi; }

    public float getPrinterWidthMM() { return printerWidthMM; }

    public int getPrinterNbrCharactersPerLine() { return printerNbrCharactersPerLine; }

    /** The printable width in dots. */
    public int getPrinterWidthPx() { return Math.round(printerWidthMM * printerDpi / 25.4f); }

    /** Appends text to the output file; IOException when it can't be written. */
    public EscPosPrinter printFormattedText(String text) throws IOException {
        if (!connection.isConnected()) throw new IOException("Printer disconnected");
        String path = System.getProperty(OUTPUT_PROPERTY);
        File out = path != null && !path.isEmpty() ? new File(path) : new File(System.getProperty("java.io.tmpdir"), "printer-output.txt");
        synchronized (LOCK) {
            try (OutputStream os = new FileOutputStream(out, true)) {
                // Text is written as it stands, with no tag parsing or ESC/POS encoding, unlike
                // the library, which sends encoded commands to the printer.
                os.write(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            }
        }
        return this;
    }

    public void disconnectPrinter() { connection.disconnect(); }
}
