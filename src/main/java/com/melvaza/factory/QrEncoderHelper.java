/*
 * Builds a QR code Encoder that draws opaque black codes on opaque white, with no padding and a
 * 350 by 350 output size.
 */
package com.melvaza.factory;

import com.teltenia.zxing_util.Encoder;

public class QrEncoderHelper {

    public static Encoder buildEncoder(){
        Encoder mEncoder = new Encoder.Builder()
                .setBackgroundColor(0xFFFFFFFF)//背景色
                .setCodeColor(0xFF000000)//二维码颜色
                .setOutputBitmapPadding(0)//边框宽度
                .setOutputBitmapWidth(350)//宽
                .setOutputBitmapHeight(350)//高
                .build();
        return mEncoder;
    }
}
