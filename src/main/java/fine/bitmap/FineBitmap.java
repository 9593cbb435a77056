/*
 * Loads images into ImageViews with Glide, always bound to the application context rather than a
 * screen. The instance method lets this class serve as the quick adapter library's ImageHandle.
 */
package fine.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melvaza.app.SJAPP;
import com.melvaza.model.bean.IImg;

import quick.adapter.helper.ImageHandle;

public class FineBitmap implements ImageHandle {

    public static void display(ImageView view, String imageUrl) {
        Glide.with(SJAPP.getApp()).load(imageUrl).into(view);
    }

    public static void display(ImageView view, IImg imageUrl) {
        Glide.with(SJAPP.getApp()).load(imageUrl.getImgUrl()).into(view);
    }

    @Override
    public void display(Context context, ImageView imageView, String url) {
        Glide.with(SJAPP.getApp()).load(url).into(imageView);
    }

}
