/*
 * Carries a refreshed card's QR bitmap, barcode bitmap and formatted number to event subscribers.
 */
package com.melvaza.pages.card_code;

import android.graphics.Bitmap;

public class EventCardRefresh {
    public Bitmap imageQrImage;
    public Bitmap imageBarcode;
    public String code;
}
