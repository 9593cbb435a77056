/*
 * Runs a camera barcode scanner inside a child capture fragment, looks up each decoded code over
 * the network, and opens a product page for the match. A decode hands the trimmed text to the
 * inner Module, which checks connectivity and calls the EAN lookup. On success it navigates; after
 * any failure it restarts scanning through reset. The flash button stays hidden until a delayed
 * check finds an open camera, and isOpen holds the wanted torch state so toggle can reapply it on
 * every resume and reset.
 */
package com.melvaza.pages.scan;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.apkfuns.logutils.LogUtils;
import com.badoo.mobile.util.WeakHandler;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.search.SearchByEANResp;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.z.rx.ComposeHelper;
import com.z.rx.OnDataFail;
import com.z.rx.RxViewHelp;

import fine.device.MyNetWorkConnect;
import fine.dialog.SimpleDialog;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;

import rx.functions.Action1;

@Layout(R.layout.scan_fragment)
public class ScanFragment extends FineFragment {

    @Bind(R.id.titlebar)
    SuperTitlebar superTitlebar;

    /**
     * Wanted torch state, flipped by the title bar button and pushed to the light again by toggle
     * after a resume or reset.
     */
    private boolean isOpen = false;
    private CaptureFragment captureFragment;

    Module module = new Module();
    WeakHandler weakHandler = new WeakHandler();

    @Override
    protected void onFinishedCreate() {
        // 初始化融合二维码的fragment
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_main);
        /**
         * 扫描结果
         */
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                LogUtils.d("result=" + result);
                // Trimmed so surrounding whitespace in the decoded text never reaches the lookup;
                // scanning restarts only through Module's reset paths.
                module.searchByEANCode(result.trim());

            }

            @Override
            public void onAnalyzeFailed() {
                LogUtils.d("onAnalyzeFailed");
            }
        });

        // 替换我们的扫描控件
        getChildFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

        // Checks the camera 1200 ms after setup, not at once, giving the capture fragment time to
        // open it. With a camera, the hint text changes, the viewfinder background is cleared and
        // the flash button appears; without one, a failure hint is shown. Any exception, such as
        // the capture fragment having no view, is printed and ignored.
        weakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断相机能否启动
                Camera camera = CameraManager.get().getCamera();
                LogUtils.d("camera" + camera);
                try {
                    if (camera != null) {
                        ((TextView) captureFragment.getView().findViewById(R.id.textInfo)).setText("将条形码放入框内扫描");
                        captureFragment.viewfinderView.setBackgroundDrawable(null);
                        superTitlebar.getRightIconIV().setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) captureFragment.getView().findViewById(R.id.textInfo)).setText("启动相机失败，请检查设备并开放权限");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1200);

        // Hidden synchronously here, before the delayed check runs, so the flash button cannot be
        // used until a camera is confirmed.
        superTitlebar.getRightIconIV().setVisibility(View.GONE);
        RxViewHelp.clicks(superTitlebar.getRightIconIV()).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                // Each click flips isOpen and the icon together, so the icon matches the state
                // that toggle later reapplies.
                if (!isOpen) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Posted instead of run inline, so the stored torch state is applied after the current
        // resume pass has finished.
        weakHandler.post(new Runnable() {
            @Override
            public void run() {
                toggle();
            }
        });

    }

    /**
     * Errors from the light call are printed and swallowed, so a failed torch change cannot break
     * resume or reset.
     */
    private void toggle() {
        try {
            if (isOpen) {
                CodeUtils.isLightEnable(true);
            } else {
                CodeUtils.isLightEnable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts scanning by resuming the capture fragment directly, then reapplies the torch; every
     * failure path in Module ends here.
     */
    private void reset() {
        captureFragment.onResume();
        toggle();
    }

    class Module {
        public void searchByEANCode(String result) {
            boolean netWorkConnected = MyNetWorkConnect.isNetWorkConnected(context);
            LogUtils.d("netWorkConnected" + netWorkConnected);
            if (!netWorkConnected) {
                MyToast.showNoNetError();
                reset();
            } else {
                ApiClient.getApi().productByEANCode(result)
                        .compose(ComposeHelper.responseWithDialogAndMsg(statusViewHelp, new OnDataFail() {
                            // A server-side failure shows its message in a modal dialog and pauses
                            // the capture fragment, so no new scan fires while the dialog is open;
                            // dismissing it resets. A network failure resets straight away.
                            @Override
                            public void onDataFail(ResponseMessage t) {
                                SimpleDialog simpleDialog = new SimpleDialog(context);
                                simpleDialog.setCanceledOnTouchOutside(false);
                                simpleDialog.setTitle(t.getMessage());
                                simpleDialog.setBtns_text(new String[]{"确定"});
                                simpleDialog.show();
                                captureFragment.onPause();
                                simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        reset();
                                    }
                                });
                            }

                            @Override
                            public void onNetworkFail(Throwable throwable) {
                                reset();
                            }
                        }))
                        .subscribe(new Action1<SearchByEANResp>() {
                            @Override
                            public void call(SearchByEANResp searchByEANResp) {
                                // The success path navigates with the product sn and does not call
                                // reset.
                                Director.directTo(31, searchByEANResp.sn);
                            }
                        });
            }
        }
    }
}
