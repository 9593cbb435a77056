// Stand-in for lib_zxing's CameraManager: this machine has no camera device, so none is open.
package com.uuzuche.lib_zxing.camera;

import android.hardware.Camera;

public final class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    public static CameraManager get() {
        return INSTANCE;
    }

    public Camera getCamera() {
        return null;
    }
}
