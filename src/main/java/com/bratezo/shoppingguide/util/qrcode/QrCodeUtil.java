/*
 * Encodes the text with ZXing into a 300 px square bit matrix, then copies it pixel by pixel into
 * a bitmap.
 */
package com.bratezo.shoppingguide.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtil {
    private static final int SIZE = 300;

    /**
     * The QR code of the text as a black-on-white bitmap, or null when the text can't be encoded.
     */
    public static Bitmap createQrCode(String text) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        } catch (WriterException | IllegalArgumentException e) {
            // Encoding failures, such as text too long for a QR code, give null instead of an
            // exception.
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // RGB_565 is enough because only black and white occur, and it uses half the memory of
        // ARGB_8888.
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.RGB_565);
    }
}
