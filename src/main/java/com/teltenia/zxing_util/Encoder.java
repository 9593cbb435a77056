/*
 * Turns text into a Bitmap with ZXing. The Builder holds colors, padding and size, and build
 * copies them into final fields. encodeQr and encodeBar differ only in the format passed to
 * encode, which draws the matrix pixel by pixel with the padding around it. formatBarCode is a
 * separate string helper.
 */
package com.teltenia.zxing_util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes and CODE_128 bar codes into Bitmaps of a set size and colors, through ZXing.
 * Build one with Encoder.Builder.
 */
public class Encoder {

    private final int backgroundColor;
    private final int codeColor;
    private final int padding;
    private final int width;
    private final int height;

    private Encoder(Builder builder) {
        backgroundColor = builder.backgroundColor;
        codeColor = builder.codeColor;
        padding = builder.padding;
        width = builder.width;
        height = builder.height;
    }

    public Bitmap encodeQr(String content) {
        return encode(content, BarcodeFormat.QR_CODE);
    }

    public Bitmap encodeBar(String content) {
        return encode(content, BarcodeFormat.CODE_128);
    }

    /**
     * The code fills the size less padding on each side; null when ZXing cannot encode content.
     */
    private Bitmap encode(String content, BarcodeFormat format) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Margin is set to zero because the padding is added by hand below; UTF-8 lets non-ASCII
        // text be encoded.
        hints.put(EncodeHintType.MARGIN, 0);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format,
                    Math.max(1, width - 2 * padding), Math.max(1, height - 2 * padding), hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int codeWidth = matrix.getWidth();
        int codeHeight = matrix.getHeight();
        // The bitmap is sized from the matrix ZXing returns, not from the requested size, so it
        // can differ when the matrix does; a 280-wide matrix with padding 10 gives 300.
        int w = codeWidth + 2 * padding;
        int h = codeHeight + 2 * padding;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int cx = x - padding;
                int cy = y - padding;
                // Coordinates are shifted by the padding, so each pixel in the padding band gets
                // the background color.
                boolean dark = cx >= 0 && cy >= 0 && cx < codeWidth && cy < codeHeight && matrix.get(cx, cy);
                pixels[y * w + x] = dark ? codeColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // pixels is row-major with stride w, matching the y * w + x index above.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Splits code into groups of 4 characters joined by separator, e.g. "1234567890123" with " "
     * gives "1234 5678 9012 3".
     */
    public static String formatBarCode(String code, String separator) {
        if (code == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // An empty code gives an empty string, and the separator goes only between groups, never
        // at either end.
        for (int i = 0; i < code.length(); i += 4) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(code, i, Math.min(i + 4, code.length()));
        }
        return builder.toString();
    }

    public static class Builder {
        /**
         * width and height start at 0, so without their setters the code is requested at 1 by 1.
         */
        private int backgroundColor = 0xFFFFFFFF;
        private int codeColor = 0xFF000000;
        private int padding;
        private int width;
        private int height;

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setCodeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        public Builder setOutputBitmapPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setOutputBitmapWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setOutputBitmapHeight(int height) {
            this.height = height;
            return this;
        }

        public Encoder build() {
            return new Encoder(this);
        }
    }
}
