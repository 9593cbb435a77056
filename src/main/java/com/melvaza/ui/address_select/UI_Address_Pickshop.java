/*
 * Lets the user pick a store for self-pickup and save it as the selected address. The user enters
 * a consignee name and phone number and picks a store from a two-level picker of areas and their
 * stores, which is loaded from the server. The user's last pickup store is fetched at the same
 * time and shown in a history pane. `pickShops` holds the loaded list that the picker callbacks
 * index into. `reqSavePickshop` gathers the store id when a store is picked and the name and
 * mobile on OK. On a successful save, or a tap on the history pane, `MyAddress` receives the
 * record and the screen finishes.
 */
package com.melvaza.ui.address_select;

import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;

import com.bigkoo.pickerview.TipsPickerView;
import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.dialog.MyPickerForShops;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.MyPickShopResp;
import com.melvaza.model.bean.address.PickShop;
import com.melvaza.model.bean.address.PickShopsListResp;
import com.melvaza.model.reqbean.ReqSavePickshop;
import com.melvaza.views.adapter.address.StorehistoryPane;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.InfoRightArrowSelect;
import com.melvaza.views.widgets.info_pane.InfoRightIconDisplay;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.z.rx.Action2Error;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.device.SoftInput;
import fine.fragment.FineFragment;
import fine.fragment.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

import yi.logic.MyValidateGroup;

@Layout(R.layout.address_select_store)
public class UI_Address_Pickshop extends FineFragment{
    @BindAdapter(R.id.name_pane) Info_Edit_Clear name_pane;
    @BindAdapter(R.id.phone_pane) Info_Edit_Clear phone_pane;
    @Bind(R.id.store_pane) InfoRightArrowSelect store_pane;
    @Bind(R.id.detail_address_pane) InfoRightIconDisplay detail_address_pane;
    @Bind(R.id.btn_ok) ButtonOK_2 buttonOK;
    @BindAdapter(R.id.address_Pane) StorehistoryPane storehistoryPane;
    /**
     * Created in onFinishedCreate; its isInit and showDelay flags tie the store click to the
     * asynchronous load in onLoadData.
     */
    private MyPickerForShops pwOptions;
    /**
     * Stays null until getPickShops returns code 1, so the picker callbacks, which index into it,
     * can only run after a successful load.
     */
    private PickShopsListResp pickShops;
    /**
     * Filled in two steps: shopId when a store is confirmed in the picker, then consignee and
     * mobile when OK passes validation.
     */
    ReqSavePickshop reqSavePickshop = new ReqSavePickshop();

    @Override
    protected void onFinishedCreate() {
        name_pane.setName("收货人：");
        name_pane.setHint("请输入收货人姓名");
        phone_pane.setName("手机号码：");
        phone_pane.setHint("请输入手机号码");
        store_pane.setName("自提门店：");
        store_pane.setValueHint("请选择自提的门店");
        detail_address_pane.setName("详细地址：");
        buttonOK.setMaterialRipple(true, false);
        buttonOK.setText("保存并使用");

        // Prefills the phone field with the device's own line number; the user can still change
        // it.
        String line1Number = MyPhone.getLine1Number();
        phone_pane.setValue(line1Number);
        // Number input type plus a digits key listener limit the phone field to digit characters.
        phone_pane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);
        phone_pane.info2.setKeyListener(DigitsKeyListener.
                getInstance());

        // validateAll on OK checks the name, phone and store fields; the store field is filled
        // only by onOptionsSelect here, so saving requires a confirmed pick.
        final MyValidateGroup myValidateGroup = new MyValidateGroup();
        myValidateGroup.setTarget(buttonOK);
        myValidateGroup.add("not_null_1", name_pane.info2);
        myValidateGroup.add("phone", phone_pane.info2);
        myValidateGroup.add("not_null_3", store_pane.info2);

        pwOptions = new MyPickerForShops(context);

        pwOptions.setOnoptionsSelectListener(new TipsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the area index and option2 the store index within that area, e.g. 0
                // and 2 give the third store of the first area.
                PickShopsListResp.ShopAres shopAres = pickShops.data.get(options1);
                PickShop pickShop = shopAres.shops.get(option2);
                store_pane.setValue(shopAres.area + " " + pickShop.name);
                detail_address_pane.setValue(pickShop.address);
                reqSavePickshop.shopId = pickShop.shopId;
            }

            @Override
            public void onOptionsChanged(int options1, int option2) {
                // Runs while the user scrolls, before confirming, so the picker title and detail
                // label follow the store under focus.
                PickShop pickShop = pickShops.data.get(options1).shops.get(option2);
                pwOptions.setTitle(pickShop.name);
                pwOptions.setLabelDetalText(pickShop.address);
            }
        });

        store_pane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isInit is false until the list arrives; showDelay then makes the load callback
                // open the picker itself.
                if (pwOptions.isInit) {
                    pwOptions.show();
                } else {
                    MyToast.show("门店列表正在加载中..请稍后");
                    pwOptions.showDelay = true;
                }
            }
        });

        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and phone are copied into the request only after all fields validate; the
                // keyboard is hidden before the loading view appears.
                boolean b = myValidateGroup.validateAll();
                if (b) {
                    SoftInput.hideCurrentFocus(context);
                    reqSavePickshop.consignee = name_pane.getValue();
                    reqSavePickshop.mobile = phone_pane.getValue();
                    postData();
                }
            }
        });

        // Loading starts after the picker and listeners exist, since the success callback calls
        // init and possibly show on pwOptions.
        onLoadData();
    }

    @Override
    public void onLoadData() {
        // The store list and the last-used store are requested independently, and their responses
        // may arrive in either order.
        ApiClient.getApi().getPickShops()
                .compose(ComposeHelper.doInBackgroundAndMsg())//统一线程处理
                .subscribe(new Action1<PickShopsListResp>() {
                    @Override
                    public void call(PickShopsListResp pickShopsListResp) {
                        // Code 1 is success; otherwise the server message is shown, pickShops
                        // stays null and the picker stays uninitialized, so store clicks keep
                        // showing the loading toast.
                        if (pickShopsListResp.code == 1) {
                            pickShops = pickShopsListResp;
                            pwOptions.init(pickShops);
                            if (pwOptions.showDelay) pwOptions.show();
                        } else {
                            MyToast.show(pickShopsListResp.getMessage());
                        }
                    }
                }, Action2Error.None());

        ApiClient.getUserApi().getShopPick()
                .compose(ComposeHelper.<MyPickShopResp>doInBackgroundAndMsg())//统一线程处理
                .subscribe(new Action1<MyPickShopResp>() {
                    @Override
                    public void call(final MyPickShopResp myPickShopResp) {
                        // The history pane is shown and made clickable only when the server
                        // returns code 1 and a non-null record.
                        if (myPickShopResp.code == 1 && myPickShopResp.data != null) {
                            storehistoryPane.show();
                            storehistoryPane.render(myPickShopResp.data);
                            storehistoryPane.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postRunnableOnWeak(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A history tap reuses the stored record as the
                                            // selection directly, without another save request.
                                            MyAddress.setSelectAddress(myPickShopResp.data);
                                            finish();
                                        }
                                    });
                                }
                            });
                        }
                    }
                }, Action2Error.None());
    }

    private void postData() {
        // Errors are routed by show_err_view to the same statusViewHelp that shows the loading
        // view here.
        statusViewHelp.showLoadingView();
        ApiClient.getUserApi().savePickShops(reqSavePickshop)
                .compose(ComposeHelper.<MyPickShopResp>doWithDialogAndMsg(statusViewHelp))
                .subscribe(new Action1<MyPickShopResp>() {
                    @Override
                    public void call(MyPickShopResp baseBean) {
                        if (baseBean.code == 1) {
                            // The record returned by the server, not the local request, becomes
                            // the selected address.
                            MyAddress.setSelectAddress(baseBean.data);
                            finish();
                        } else {
                            MyToast.show(baseBean.getMessage());
                        }
                    }
                }, Action2Error.show_err_view(statusViewHelp));
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open picker and consumes the event; only when the picker is closed
        // does the default handling run.
        if (pwOptions.isShowing()) {
            pwOptions.dismiss();
            return true;
        }
        return super.onBackPressed();
    }
}
