/*
 * Scan page built on the zxing CaptureFragment that looks up each decoded code and opens the
 * returned product. After 1200 ms it checks whether the camera opened, then sets the hint text and
 * shows the flash icon only on success. isOpen is shared by the flash click listener, onResume and
 * reset, so the flash state is reapplied whenever scanning restarts. Lookup failures and missing
 * network pause the capture fragment and then restart it through reset, so scanning can continue.
 */
package com.melvaza.ui.scan;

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
import com.z.rx.OnFail;
import com.z.rx.RxViewHelp;

import fine.device.MyNetWorkConnect;
import fine.dialog.SimpleDialog;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;

import rx.functions.Action1;

@Layout(value = R.layout.scan_fragment)
public class ScanFragment extends FineFragment {

    @Bind(R.id.titlebar)
    SuperTitlebar superTitlebar;

    /**
     * Kept as a field because the delayed camera check, reset and Module all reach it after this
     * method returns.
     */
    private CaptureFragment captureFragment;
    /**
     * Shared flash state, written by the click listener and read by toggle.
     */
    private boolean isOpen = false;

    @Override
    protected void onFinishedCreate() {
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_main);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                LogUtils.d("result=" + result);
                module.searchByEANCode(result.trim());

            }

            @Override
            public void onAnalyzeFailed() {
                LogUtils.d("onAnalyzeFailed");
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

        // Runs after the capture fragment has had 1200 ms to open the camera. A non-null camera
        // gets the scan hint, a cleared viewfinder background and a visible flash icon; otherwise
        // a failure hint is shown. Exceptions, such as a null view from getView, are printed and
        // ignored.
        weakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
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

        // Hidden here so the icon stays hidden until the delayed check above finds a camera.
        superTitlebar.getRightIconIV().setVisibility(View.GONE);//先设置为不可见。当摄像头启动成功之后再次设置为可见

        RxViewHelp.clicks(superTitlebar.getRightIconIV()).subscribe(new Action1<View>() {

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
     * Posting the call delays it until after the current resume work, then reapplies the saved
     * flash state.
     */
    @Override
    public void onResume() {
        super.onResume();
        weakHandler.post(new Runnable() {
            @Override
            public void run() {
                toggle();
            }
        });

    }

    /**
     * Exceptions from the flash call are printed and swallowed, so a missing camera cannot crash
     * resume or reset.
     */
    private void toggle() {
        try {
            if (isOpen == true) {
                CodeUtils.isLightEnable(true);
            } else {
                CodeUtils.isLightEnable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置 重新打开界面
     */
    private void reset() {
        // Resumes the capture fragment so it scans again, then restores the flash state, which a
        // pause may have lost.
        captureFragment.onResume();
        toggle();
    }

    Module module = new Module();
    /**
     * Runs the delayed camera check and the posted flash restore.
     */
    WeakHandler weakHandler = new WeakHandler();

    class Module {
        /**
         * 查询
         **/
        public void searchByEANCode(String result) {
            boolean netWorkConnected = MyNetWorkConnect.isNetWorkConnected(context);
            LogUtils.d("netWorkConnected" + netWorkConnected);
            // With no network, a toast is shown and no request is made. Scanning is then
            // restarted so further codes can be read.
            if (!netWorkConnected) {
                MyToast.showNoNetError();
                // Pausing before reset makes reset's onResume restart the capture fragment.
                captureFragment.onPause();
                reset();
            } else {
                ApiClient.getApi().productByEANCode(result)
                        .compose(ComposeHelper.responseWithDialogAndMsg(statusViewHelp, new OnFail() {

                            @Override
                            public void onDataFail(ResponseMessage t) {
                                // On a data failure the server message is shown in a dialog that
                                // touches outside cannot dismiss, and capture is paused while it
                                // is open. Dismissing the dialog calls reset, which resumes
                                // scanning.
                                final SimpleDialog simpleDialog = new SimpleDialog(context);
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
                                // A network failure restarts scanning at once, without a dialog.
                                reset();
                            }
                        }))
                        .subscribe(new Action1<SearchByEANResp>() {
                            @Override
                            public void call(SearchByEANResp searchByEANResp) {
                                // On success the product is opened with code 31 and the returned
                                // sn.
                                Director.directTo(31, searchByEANResp.sn);
                            }
                        });
            }

        }
    }
}
