// Stand-in for PhotoPicker's picking screen: no gallery or camera here, so a test's own call to
// pick(paths) gives the chosen photos, returned under "SELECTED_PHOTOS"; back returns none.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    static final String EXTRA_PHOTO_COUNT = "PHOTO_COUNT";

    /** At most the count the picker was started with is kept. */
    public void pick(ArrayList<String> paths) {
        int count = Math.min(paths.size(), getIntent().getIntExtra(EXTRA_PHOTO_COUNT, 1));
        Intent data = new Intent();
        data.putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(paths.subList(0, count)));
        setResult(RESULT_OK, data);
        finish();
    }
}
