package quick.adapter.helper;

import android.content.Context;
import android.widget.ImageView;

/**
 * Holds the ImageHandle that the adapter helpers load their image urls through. The application
 * registers one at start; until then setImageUrl leaves the ImageView as it is.
 */
public class ImageHandler {

    private static ImageHandle imageHandle;

    public static void setImageHandle(ImageHandle handle) {
        imageHandle = handle;
    }

    public static void display(Context context, ImageView imageView, String url) {
        if (imageHandle != null) {
            imageHandle.display(context, imageView, url);
        }
    }
}
