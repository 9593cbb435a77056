// Stand-in for PhotoPicker (me.iwf.photopicker), a gallery and camera photo picker that can't be
// had here: the builder starts the stand-in PhotoPickerActivity for a result.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 1;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /** The stand-in shows no photo grid. */
        public PhotoPickerBuilder setGridColumnCount(int columnCount) {
            return this;
        }

        /** The stand-in shows no preview. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(PhotoPickerActivity.EXTRA_PHOTO_COUNT, photoCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
