/*
 * Callback that loads the image at a URL into the given ImageView.
 */
package quick.adapter.helper;

import android.content.Context;
import android.widget.ImageView;

public interface ImageHandle {
    void display(Context context, ImageView imageView, String url);
}
