/*
 * Shows the photo of the front of an ID card and keeps the file to upload. A click opens
 * PhotoPicker for one photo under REQUEST_CODE, and the hosting fragment's onActivityResult calls
 * render with the chosen path. render keeps files of 200 KB or less as they are and turns larger
 * ones into a JPEG copy, storing the result in file for getFile.
 */
package com.melvaza.ui.card_apply;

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

    /**
     * This code must differ from IdCardBackPaneAdapt.REQUEST_CODE (777) so the fragment can route
     * picker results to the right pane.
     */
    public static final int REQUEST_CODE = 555;

    /**
     * Null until a render succeeds. In the compressed branch it is set later, from Glide's
     * callback, not during the render call itself.
     */
    private File file;

    public File getFile() {
        return file;
    }

    public IdCardFrontPaneAdapt(View itemView) {
        super(itemView);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setGridColumnCount(3)
                        .setPreviewEnabled(false)
                        .start(getActivity(), REQUEST_CODE);

            }
        });
    }

    public void render(String imgurl) {


        final File inFile = new File(imgurl);

        // The threshold is 204800 bytes: a 204800-byte file stays as it is, and a 204801-byte file
        // is compressed. The target asks Glide for an 850x540 bitmap.
        if (inFile.length() > 200 * 1024) {
            Glide.with(getContext())
                    .load(inFile)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(850, 540) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                            // The copy is written to the external cache as temp_ plus the input
                            // file's name, so a file with the same name overwrites the earlier
                            // copy.
                            File file = new File(SJAPP.getSjapp().getExternalCacheDir(), "temp_" + inFile.getName());
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(file);
                                // If compress reports failure, the return leaves file as it was
                                // (null or the previous photo), and the pane keeps its old
                                // picture. The finally block still closes the stream.
                                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos)) {
                                    return;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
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

                            // The bitmap stays owned by Glide, which may hand it out again.
                            IdCardFrontPaneAdapt.this.file = file;

                            LogUtils.d("font inFile:" + inFile.length() / 1024 + "kb");
                            LogUtils.d("font outputFile:" + file.length() / 1024 + "kb");

                            LogUtils.d("font inFile:" + IdCardFrontPaneAdapt.this.getFile().getAbsolutePath());

                            Glide.with(getContext())
                                    .load(file)
                                    .into((ImageView) getView(R.id.idCardFrontImg));

                            // Hides idCardInfo once a picture is shown.
                            setVisible(R.id.idCardInfo, false);
                        }
                    });
        } else {
            // Files at or under the threshold are used directly, so no copy is made and both size
            // log lines match.
            File file = inFile;
            IdCardFrontPaneAdapt.this.file = file;

            LogUtils.d("font inFile:" + inFile.length() / 1024 + "kb");
            LogUtils.d("font outputFile:" + file.length() / 1024 + "kb");

            LogUtils.d("font inFile:" + this.getFile().getAbsolutePath());

            Glide.with(getContext())
                    .load(file)
                    .into((ImageView) getView(R.id.idCardFrontImg));

            setVisible(R.id.idCardInfo, false);
        }


    }
}
