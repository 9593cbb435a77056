/*
 * Asks the server for version info and decides whether to offer an upgrade. The first
 * runInBackground runs its own request, waits three seconds before starting it and shows an
 * upgrade dialog. The second runInBackground builds on execute, which yields only the data of
 * successful responses, and marks the update entry with a "new" tip. runInForeground sends the
 * request through ComposeHelper tied to a status view and shows a toast when no newer version
 * exists. In every path UpdateManager.$hasUpdate decides whether the versionCode counts as new,
 * and the dialog's upgrade button hands apkUrl to UpdateManager.$download.
 */
package com.melvaza.update;

import android.app.Activity;
import android.view.View;

import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.update.UpdateInfo;
import com.melvaza.model.bean.update.UpdateInfoResp;
import com.melvaza.views.widgets.info_pane.Info_Check_Update;
import com.z.rx.Action2Error;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog2;
import fine.dialog.TwoBtnVerticleDialog;
import fine.toast.MyToast;

import java.util.concurrent.TimeUnit;

import quick.statusview.StatusViewHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckUpdateCase {

    //在后台  访问网络  才有提示 说  发现新版本
    public void runInBackground(final Activity context) {
        ApiClient.getApi().checkForUpdate()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UpdateInfoResp, Boolean>() {
                    @Override
                    public Boolean call(UpdateInfoResp updateInfoResp) {
                        // An unsuccessful response is dropped here, so nothing reaches the
                        // subscriber and no dialog or message appears.
                        return updateInfoResp.isSuccess()?true:false;
                    }
                })
                .map(new Func1<UpdateInfoResp, UpdateInfo>() {
                    @Override
                    public UpdateInfo call(UpdateInfoResp updateInfoResp) {
                        // After the success check only the payload travels on, so later steps work
                        // on UpdateInfo alone.
                        return updateInfoResp.data;
                    }
                })
                .filter(new Func1<UpdateInfo, Boolean>() {
                    @Override
                    public Boolean call(UpdateInfo updateInfo) {
                        // Only versions that UpdateManager.$hasUpdate accepts go on, so an
                        // up-to-date app sees nothing in the background.
                        return UpdateManager.$hasUpdate(updateInfo.versionCode);
                    }
                })
                .delaySubscription(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateInfo>() {
                    @Override
                    public void call(final UpdateInfo updateInfo) {
                        // The activity may have closed during the delay and the request, and a
                        // dialog cannot be shown on an activity that is finishing.
                        if (!context.isFinishing()) {
                            // An optional update gets a two-button dialog whose first button
                            // starts the download and whose second leaves the app as it is.
                            if (!updateInfo.isForce()) {
                                TwoBtnVerticleDialog twoBtnVerticleDialog = new TwoBtnVerticleDialog(context);
                                twoBtnVerticleDialog.setTitle("发现新版本~");
                                twoBtnVerticleDialog.setContent(updateInfo.updateNote);
                                twoBtnVerticleDialog.setBtns_text(new String[]{"升级", "取消"});
                                twoBtnVerticleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                    @Override
                                    public void onClick1(View v) {
                                        UpdateManager.$download(context,updateInfo.apkUrl);
                                    }
                                });
                                twoBtnVerticleDialog.show();
                            } else {
                                SimpleDialog2 simpleDialog = new SimpleDialog2(context);
                                simpleDialog.setTitle("发现新版本~");
                                simpleDialog.setContent(updateInfo.updateNote);
                                simpleDialog.setBtns_text(new String[]{"升级"});
                                simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                    @Override
                                    public void onClick1(View v) {
                                        UpdateManager.$download(context,updateInfo.apkUrl);
                                    }
                                });
                                // A forced update cannot be closed by an outside tap or the back
                                // key, so upgrading is the only action offered.
                                simpleDialog.setCanceledOnTouchOutside(false);
                                simpleDialog.setCancelable(false);
                                simpleDialog.show();
                            }

                        }
                    }
                }, Action2Error.None());
    }

    //检查更新
    public Observable<UpdateInfo> execute() {
        // No request is sent until someone subscribes; the call runs on the IO scheduler and the
        // caller picks the thread that gets results.
        return ApiClient.getApi().checkForUpdate()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UpdateInfoResp, Boolean>() {
                    @Override
                    public Boolean call(UpdateInfoResp updateInfoResp) {
                        return updateInfoResp.isSuccess()?true:false;
                    }
                })
                .map(new Func1<UpdateInfoResp, UpdateInfo>() {
                    @Override
                    public UpdateInfo call(UpdateInfoResp updateInfoResp) {
                        return updateInfoResp.data;
                    }
                });

    }

    //在后台  访问网络  才有提示 说  发现新版本
    public void runInBackground(final Activity context,final Info_Check_Update check_to_update) {
        // Unlike the first overload, there is no delay and no dialog here, only the tip.
        execute()
        .filter(new Func1<UpdateInfo, Boolean>() {
            @Override
            public Boolean call(UpdateInfo updateInfo) {
                return UpdateManager.$hasUpdate(updateInfo.versionCode);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<UpdateInfo>() {
            @Override
            public void call(UpdateInfo updateInfo) {
                // The tip appears only when a newer version passed the filter; otherwise the entry
                // is left unchanged.
                check_to_update.showTip("new");

            }
        }, Action2Error.None());
    }


    //在前台  访问网络  没有就提示 已经是最新版本
    public void runInForeground(final Activity context, StatusViewHelper viewEngine) {
        ApiClient.getApi()
                .checkForUpdate()
                .compose(ComposeHelper.<UpdateInfoResp>doWithDialogAndMsg(viewEngine,true))
                .map(new Func1<UpdateInfoResp, UpdateInfo>() {
                    @Override
                    public UpdateInfo call(UpdateInfoResp updateInfoResp) {
                        return updateInfoResp.data;
                    }
                })
                .filter(new Func1<UpdateInfo, Boolean>() {
                    @Override
                    public Boolean call(UpdateInfo updateInfo) {
                        // The filter also gives feedback: when there is no update it shows a toast
                        // and drops the item, so subscribe runs only for a newer version.
                        if ( UpdateManager.$hasUpdate(updateInfo.versionCode) ) {
                            return true;
                        } else {
                            MyToast.show("已是最新版本！");
                            return false;
                        }
                    }
                })
                .subscribe(new Action1<UpdateInfo>() {
                    @Override
                    public void call(final UpdateInfo updateInfo) {
                        // The same optional and forced dialogs as in the background path, shown
                        // right away with no delay.
                        if (!updateInfo.isForce()) {
                            TwoBtnVerticleDialog twoBtnVerticleDialog = new TwoBtnVerticleDialog(context);
                            twoBtnVerticleDialog.setTitle("发现新版本~");
                            twoBtnVerticleDialog.setContent(updateInfo.updateNote);
                            twoBtnVerticleDialog.setBtns_text(new String[]{"升级", "取消"});
                            twoBtnVerticleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                @Override
                                public void onClick1(View v) {
                                    UpdateManager.$download(context,updateInfo.apkUrl);
                                }
                            });
                            twoBtnVerticleDialog.show();
                        } else {
                            SimpleDialog2 simpleDialog = new SimpleDialog2(context);
                            simpleDialog.setTitle("发现新版本~");
                            simpleDialog.setContent(updateInfo.updateNote);
                            simpleDialog.setBtns_text(new String[]{"升级"});
                            simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                @Override
                                public void onClick1(View v) {
                                    UpdateManager.$download(context,updateInfo.apkUrl);
                                }
                            });
                            simpleDialog.setCanceledOnTouchOutside(false);
                            simpleDialog.setCancelable(false);
                            simpleDialog.show();
                        }
                    }
                });
    }

}
