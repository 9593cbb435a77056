/*
 * Embeds the zxing CaptureFragment in fl_my_container and sends each decoded string to the product
 * lookup by EAN code. A successful lookup opens the returned sn through Director. A title-bar icon
 * toggles the flash through CodeUtils.isLightEnable, and the icon image follows the on/off state
 * kept by its click listener.
 */
package com.melvaza.ui.scan;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.apkfuns.logutils.LogUtils;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.search.SearchByEANResp;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.z.rx.ComposeHelper;
import com.z.rx.RxViewHelp;

import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;

import rx.functions.Action1;

/**
 * 扫码页面.
 */
@Layout(value = R.layout.barcode_input_fragment)
public class BarCodeInputFragment extends FineFragment {

    @Bind(R.id.titlebar)
    SuperTitlebar superTitlebar;

    @Override
    protected void onFinishedCreate() {
        CaptureFragment captureFragment = new CaptureFragment();
        // The capture fragment is given the scan_main layout before it is attached.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_main);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                LogUtils.d("result="+result);
                // The decoded text is trimmed so surrounding whitespace is not sent as part of the
                // code.
                module.searchByEANCode(result.trim());
            }

            @Override
            public void onAnalyzeFailed() {
                LogUtils.d("onAnalyzeFailed");
            }
        });
        // replace keeps a single capture fragment in the container even if this method runs again.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

        RxViewHelp.clicks(superTitlebar.getRightIconIV()).subscribe(new Action1<View>() {
            // The flash state lives in this listener instance, so it starts as off each time
            // onFinishedCreate runs. It is not reapplied when the fragment resumes.
            private boolean isOpen=false;
            @Override
            public void call(View view) {
                if (isOpen == false) {
                    MyToast.show("正在打开闪光灯");
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                    superTitlebar.getRightIconIV().setImageResource(R.mipmap.flash_on);
                } else {
                    MyToast.show("正在关闭闪光灯");
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                    superTitlebar.getRightIconIV().setImageResource(R.mipmap.flash_off);
                }

            }
        });

    }

    /**
     * 开关闪光灯
     */
    public static void isLightEnable(boolean isEnable) {
        // Reads the camera from CameraManager and sets torch or off mode on its parameters. When
        // no camera is open, getCamera returns null and nothing is changed.
        if (isEnable) {
            Camera camera = CameraManager.get().getCamera();
            if (camera != null) {
                Camera.Parameters parameter = camera.getParameters();
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameter);
            }
        } else {
            Camera camera = CameraManager.get().getCamera();
            if (camera != null) {
                Camera.Parameters parameter = camera.getParameters();
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameter);
            }
        }
    }

    Module module = new Module();

    class Module {
        /**
         * 查询
         **/
        public void searchByEANCode(String result) {
            // The composed helper handles the status dialog and messages. Only a successful
            // response reaches the action below, which opens the product with code 31 and its sn.
            ApiClient.getApi().productByEANCode(result)
                    .compose(ComposeHelper.responseWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<SearchByEANResp>() {
                        @Override
                        public void call(SearchByEANResp searchByEANResp) {
                            Director.directTo(31, searchByEANResp.sn);
                        }
                    });
        }
    }
}
