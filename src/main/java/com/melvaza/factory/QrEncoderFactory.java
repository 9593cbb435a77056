/*
 * Static factories that configure zxing_util Encoder instances for black codes on a white
 * background with no padding, sized in density-independent pixels converted by DeviceInfo.dp2px.
 * Each call builds and returns a new Encoder, so callers share no encoder state.
 */
package com.melvaza.factory;

import android.graphics.Color;

import com.teltenia.zxing_util.Encoder;

import fine.device.DeviceInfo;

public class QrEncoderFactory {

    /**
     * 构造一维码生成器
     * @return 一维码生成器
     */
    public static Encoder buildBarEncoder(){
        // The bar code output is wide and short, 280 by 80 dp, to suit a one-dimensional code.
        Encoder mEncoder = new Encoder.Builder()
                .setBackgroundColor(Color.WHITE)
                .setCodeColor(Color.BLACK)
                .setOutputBitmapPadding(0)
                .setOutputBitmapWidth(DeviceInfo.dp2px(280))
                .setOutputBitmapHeight(DeviceInfo.dp2px(80))
                .build();
        return mEncoder;
    }

    /**
     * 构造二维码生成器
     * @return 二维码生成器
     */
    public static Encoder buildQREncoder(){
        int outputBitmapWidth = DeviceInfo.dp2px(200);
        // The height copies the already converted width, so the QR bitmap is square at 200 dp per
        // side, and rounding in dp2px cannot make the two sides differ.
        int outputBitmapHeight = outputBitmapWidth;
        Encoder mEncoder = new Encoder.Builder()
                .setBackgroundColor(Color.WHITE)
                .setCodeColor(Color.BLACK)
                .setOutputBitmapPadding(0)
                .setOutputBitmapWidth(outputBitmapWidth)
                .setOutputBitmapHeight(outputBitmapHeight)
                .build();
        return mEncoder;
    }
}
