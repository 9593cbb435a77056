/*
 * Carries one refresh: QR bitmap, barcode bitmap and formatted card number.
 */
package com.melvaza.ui.card_code;

import android.graphics.Bitmap;

public class EventCardRefresh {
    public Bitmap imageQrImage;
    public Bitmap imageBarcode;
    public String code;
}
