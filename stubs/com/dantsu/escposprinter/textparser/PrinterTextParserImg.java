// Stand-in for the DantSu ESC/POS thermal printer library (com.dantsu:escposprinter), written for this project; only the members the app calls.
package com.dantsu.escposprinter.textparser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import com.dantsu.escposprinter.EscPosPrinter;

/** Turns images into the hexadecimal form printed inside <img></img>. */
public class PrinterTextParserImg {

    /**
     * The drawable drawn on white at its intrinsic size (scaled down to the printer width) as an
     * ESC/POS raster image, in hex: "1D763000", width in bytes and height (little endian), then
     * the rows, 1 bit per dot (1 = dark), 8 dots per byte, left dot in the high bit.
     * Empty for a null drawable or one without a size.
     */
    public static String bitmapToHexadecimalString(EscPosPrinter printer, Drawable drawable) {
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) return "";
        int w = Math.min(drawable.getIntrinsicWidth(), printer.getPrinterWidthPx());
        int h = Math.max(1, Math.round((float) drawable.getIntrinsicHeight() * w / drawable.getIntrinsicWidth()));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        int bytesPerRow = (w + 7) / 8;
        StringBuilder hex = new StringBuilder(16 + h * bytesPerRow * 2);
        hex.append("1D763000");
        appendByte(hex, bytesPerRow & 0xFF);
        appendByte(hex, bytesPerRow >> 8);
        appendByte(hex, h & 0xFF);
        appendByte(hex, h >> 8);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x0 = 0; x0 < w; x0 += 8) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = x0 + bit;
                    if (x < w && isDark(row[x])) b |= 0x80 >> bit;
                }
                appendByte(hex, b);
            }
        }
        bitmap.recycle();
        return hex.toString();
    }

    private static boolean isDark(int argb) {
        int luminance = (Color.red(argb) * 299 + Color.green(argb) * 587 + Color.blue(argb) * 114) / 1000;
        return Color.alpha(argb) > 127 && luminance < 128;
    }

    private static void appendByte(StringBuilder sb, int b) {
        sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
          .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
    }
}
