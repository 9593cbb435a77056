/*
 * Shrinks large images and uploads them to the server one after another for the complaint form.
 * synUploadAll takes the head of a path list, passes it through compress, sends the result with
 * syncUploadImage, and when a URL comes back moves to the next path by calling itself; an empty
 * list ends the chain with the collected URLs. Each step resumes in a callback, so callers must
 * wait for FinishUploadAll rather than for the method to return. A failed upload stops the chain,
 * cancels the loading view and never calls FinishUploadAll.
 */
package com.melvaza.pages.complaint.add;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.melvaza.app.SJAPP;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.ResponseMessage;

import fine.context.ContextWrap;
import fine.log.LogUtil;
import fine.toast.MyToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import quick.statusview.IShowProgress;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ImgUtil {
    /**
     * Files of 1 MiB or less are handed back unchanged. Larger ones are scaled so the longer side
     * is 1280 px, e.g. 4000x3000 gives scale 0.32 and 1280x960. They are then re-encoded as JPEG
     * of at most 1 MiB. The callback runs when Glide delivers the bitmap; if loading or writing
     * fails, the original file is handed back.
     */
    public static void compress(final File inFile, final FinishCompress finishCompress){
        LogUtil.d(inFile.length()/1024+"kb");

        if(inFile.length()>1024*1024){
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image dimensions without decoding pixels, to work out the target size
            // before Glide loads it.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(inFile.getAbsolutePath(), options);
            int height = options.outHeight;
            int width = options.outWidth;
            LogUtils.d("w h ");
            LogUtils.d(height);
            LogUtils.d(width);
            int max = Math.max(height, width);
            // The scale fits the longer side to 1280 px; an image over 1 MiB whose longer side is
            // below 1280 px gets a scale above 1, e.g. 1000 px gives 1.28.
            float scale =1280f/ max;
            LogUtils.d(max);
            LogUtils.d(scale);
            Glide.with(ContextWrap.context)
                    .load(inFile)
                    .asBitmap()
                    .centerCrop()
                    .override((int)( width*scale), (int)(height*scale))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ByteArrayOutputStream baos=new ByteArrayOutputStream();
                            int sca=100;
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            LogUtils.d( "baos.size()="+baos.size()/1024);
                            // Re-encodes at quality 100, 99, 98 and so on until the JPEG fits in 1
                            // MiB, so the highest quality that fits is kept.
                            while(baos.size()>1048576){
                                baos.reset();
                                sca=sca-1;
                                resource.compress(Bitmap.CompressFormat.JPEG, sca, baos);
                                LogUtils.d( "baos.size()="+baos.size()/1024);
                            }
                            // Written to the app's external cache as temp_ plus the source name,
                            // so compressing the same file again overwrites the earlier result.
                            File outputFile = new File(SJAPP.getSjapp().getExternalCacheDir(),"temp_"+inFile.getName());

                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(outputFile);
                                fos.write(baos.toByteArray());
                                baos.flush();
                                baos.close();
                                fos.flush();
                                fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On a write failure the original file is handed back, so the
                                // upload can still go ahead.
                                finishCompress.finish(inFile);
                                return;
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            LogUtils.d("compress inFile:"+inFile.length()/1024+"kb" );
                            LogUtils.d("compress outputFile:"+outputFile.length()/1024+"kb" );
                            LogUtils.d("compress img ="+ outputFile.getAbsolutePath());
                            finishCompress.finish(outputFile);

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            LogUtils.d(e);
                            finishCompress.finish(inFile);
                        }
                    });
        }else{
            finishCompress.finish(inFile);
        }

    }

    /**
     * Uploads photos in list order, consuming photos from the front and appending each returned
     * URL to dest, so both lists are changed; dest.size()+1 in the toasts is the 1-based number of
     * the image being handled. Example: with three paths there are three compress-and-upload
     * rounds, then finishUploadAll receives dest with three URLs.
     */
    public static void synUploadAll(final List<String> photos,final List<String> dest, final FinishUploadAll finishUploadAll, final IShowProgress iShowProgress){
        if(photos.size()>0){
            String s = photos.get(0);
            File inFile = new File(s);
            MyToast.show("正在压缩图片"+(dest.size()+1));
            compress(inFile, new FinishCompress() {
                @Override
                public void finish(File inFile) {
                    MyToast.show("正在上传图片"+(dest.size()+1));
                    syncUploadImage(inFile, new FinishUpload() {
                        @Override
                        public void finish(String url) {
                            MyToast.show("图片"+(dest.size()+1)+"上传成功");
                            photos.remove(0);
                            dest.add(url);
                            synUploadAll(photos,dest,finishUploadAll,iShowProgress);
                        }

                    }, iShowProgress);
                }
            });
        }else{
            finishUploadAll.finish(dest);
        }
    }

    public static void syncUploadImage(final File file,final FinishUpload finishUpload, final IShowProgress iShowProgress) {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("file", file.getName(),fileBody);
        ApiClient.getApi()
                .images(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseMessage<String>>() {
                    @Override
                    public void call(ResponseMessage<String> responseMessage) {
                        if(responseMessage.isSuccess()){
                            String data = responseMessage.getData();
                            finishUpload.finish(data);
                        }else{
                            MyToast.show(responseMessage.getMessage());
                            iShowProgress.cancelLoadingView();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.d(throwable);
                        iShowProgress.cancelLoadingView();
                    }
                });
    }

   /**
    * Receives the file to upload, either the compressed copy or the original.
    */
   public interface FinishCompress{
        public void finish(File file);
    }
    /**
     * Receives the URL returned for one uploaded image.
     */
    public interface FinishUpload{
        public void finish(String url);
    }
    /**
     * Receives all URLs once every image is uploaded.
     */
    public interface FinishUploadAll{
        public void finish(List<String> urls);
    }
}
