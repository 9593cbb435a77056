/*
 * Pane for the photo of the front of the ID card. A tap opens PhotoPicker for one image under
 * REQUEST_CODE, and CardApplyFragment routes the resulting path to render. render decides whether
 * to upload the original or a smaller JPEG copy. The chosen file is exposed through getFile, which
 * the fragment's submit step checks for null. Unlike the back pane, the Glide load here has no
 * fitCenter step before the 850 x 540 target.
 */
package com.melvaza.pages.card_apply;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gfeng.sanjiang.R;
import com.melvaza.app.SJAPP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.iwf.photopicker.PhotoPicker;

import quick.adapter.recycler.AdapterHelper;

public class IdCardFrontPaneAdapt extends AdapterHelper {

    public IdCardFrontPaneAdapt(View itemView) {
        super(itemView);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setGridColumnCount(3)
                        .setPreviewEnabled(false)
                        .start(getActivity(), REQUEST_CODE);
            }
        });
    }

    /**
     * Identifies this pane's picker result and must stay distinct from the back pane's 777.
     */
    public static final int REQUEST_CODE = 555;
    private File file;

    public File getFile() {
        return file;
    }

    public void render(String path) {
        final File inFile = new File(path);
        // Images over 200 KB are re-encoded as a smaller JPEG in the cache dir
        if (inFile.length() > 1024 * 200) {
            // For example, a 500 KB photo (512000 bytes) is above 204800 and is decoded here,
            // while a 150 KB one is used unchanged.
            Glide.with(getContext()).load(inFile)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(850, 540) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Written to the external cache dir as temp_ plus the source name.
                            // Both panes use the same naming, so choosing the same picture for
                            // front and back makes them share one temp file.
                            final File outputFile = new File(SJAPP.getSjapp().getExternalCacheDir(), "temp_" + inFile.getName());
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(outputFile);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Returning here leaves file as it was, so a failed write never
                                // replaces the last good choice.
                                return;
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Set inside the asynchronous callback, so getFile changes only once
                            // Glide finishes; a submit before that sees the old value.
                            file = outputFile;

                            LogUtils.d("font inFile:" + inFile.length() / 1024 + "kb");
                            LogUtils.d("font outputFile:" + outputFile.length() / 1024 + "kb");
                            LogUtils.d("font inFile:" + file.getAbsolutePath());
                            Glide.with(getContext()).load(outputFile).into((ImageView) getView(R.id.idCardFrontImg));
                            setVisible(R.id.idCardInfo, false);

                        }
                    });
        } else {
            // At or under the limit, the picked file itself is kept and uploaded.
            file = inFile;
            LogUtils.d("font inFile:" + inFile.length() / 1024 + "kb");
            LogUtils.d("font outputFile:" + file.length() / 1024 + "kb");
            LogUtils.d("font inFile:" + file.getAbsolutePath());
            Glide.with(getContext()).load(file).into((ImageView) getView(R.id.idCardFrontImg));
            setVisible(R.id.idCardInfo, false);
        }
    }
}
