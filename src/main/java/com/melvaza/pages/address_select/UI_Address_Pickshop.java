/*
 * Collects a pickup-shop address: recipient name, a phone number prefilled from the device, and a
 * shop chosen from a two-level picker of areas and their shops. onLoadData fetches the shop list
 * into the picker and the user's previous pickup shop into a history pane; tapping that pane
 * reuses it as the selected address. Saving fills reqSavePickshop from the form, posts it, stores
 * the returned address in MyAddress and closes the page. The picker's callbacks index into
 * pickShops, which is assigned before the picker is initialised.
 */
package com.melvaza.pages.address_select;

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
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

import yi.logic.MyValidateGroup;

@Layout(R.layout.address_select_store)
public class UI_Address_Pickshop extends FineFragment {
    @BindAdapter(R.id.name_pane)
    Info_Edit_Clear name_pane;
    @BindAdapter(R.id.phone_pane)
    Info_Edit_Clear phone_pane;
    @Bind(R.id.store_pane)
    InfoRightArrowSelect store_pane;
    @Bind(R.id.detail_address_pane)
    InfoRightIconDisplay detail_address_pane;
    @BindAdapter(R.id.address_Pane)
    StorehistoryPane storehistoryPane;

    @Bind(R.id.btn_ok)
    ButtonOK_2 buttonOK;
    private MyPickerForShops pwOptions;
    private PickShopsListResp pickShops;

    /**
     * Built once and filled in stages: shopId when a shop is picked, then consignee and mobile at
     * save time, so a save sends the last picked shop.
     */
    ReqSavePickshop reqSavePickshop =new ReqSavePickshop();
    @Override
    protected void onFinishedCreate() {
        name_pane.setName("收货人：");
        name_pane.setHint("请输入收货人姓名");

        phone_pane.setName("手机号码：");
        phone_pane.setHint("请输入手机号码");

        store_pane.setName("自提门店：");
        store_pane.setValueHint("请选择自提的门店");

        detail_address_pane.setName("详细地址：");

        buttonOK.setMaterialRipple(true,false);
        buttonOK.setText("保存并使用");

        String line1Number = MyPhone.getLine1Number();
        phone_pane.setValue(line1Number);

        // The phone field accepts digits only, through a numeric keyboard and a digit key
        // listener.
        phone_pane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);
        phone_pane.info2.setKeyListener(DigitsKeyListener.getInstance());

        // Keys such as not_null_1 and phone name the rule each field must pass; setTarget links
        // the group to buttonOK.
        final MyValidateGroup myValidateGroup=new MyValidateGroup();
        myValidateGroup.setTarget(buttonOK);
        myValidateGroup.add("not_null_1",name_pane.info2);
        myValidateGroup.add("phone", phone_pane.info2);
        myValidateGroup.add("not_null_3",store_pane.info2);
        pwOptions=new MyPickerForShops(context);
        pwOptions.setOnoptionsSelectListener(new TipsPickerView.OnOptionsSelectListener() {
              @Override
              public void onOptionsSelect(int options1, int option2, int options3) {
                  // options1 indexes the area and option2 the shop within it. For example, an area
                  // "North" with a shop "A" shows "North A" in the store pane and that shop's
                  // address in the detail pane.
                  PickShopsListResp.ShopAres shopAres = pickShops.data.get(options1);
                  PickShop pickShop = shopAres.shops.get(option2);
                  store_pane.setValue( shopAres.area+" "+pickShop.name);
                  detail_address_pane.setValue(pickShop.address);
                  reqSavePickshop.shopId=pickShop.shopId;
              }

              @Override
              public void onOptionsChanged(int options1, int option2) {
                  PickShop pickShop = pickShops.data.get(options1).shops.get(option2);
                  pwOptions.setTitle(pickShop.name);
                  pwOptions.setLabelDetalText(pickShop.address);
              }
          });

        store_pane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A tap before the shop list arrives shows a toast and sets showDelay, so the picker
              // opens as soon as the list loads instead.
              if(pwOptions.isInit){
                  pwOptions.show();
              }
              else{
                  MyToast.show("门店列表正在加载中..请稍后");
                  pwOptions.showDelay=true;
              }
            }
        });

        buttonOK.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  boolean valid = myValidateGroup.validateAll();
                  // Nothing is sent unless every field passes, so the request is built only from
                  // validated values.
                  if(valid){
                      SoftInput.hideCurrentFocus(context);
                      reqSavePickshop.consignee=name_pane.getValue();
                      reqSavePickshop.mobile=phone_pane.getValue();
                      postData();
                  }
              }
          });
        onLoadData();
    }

    @Override
    public void onLoadData() {
        ApiClient.getApi().getPickShops().compose(ComposeHelper.doInBackgroundAndMsg(true))
                .subscribe(new Action1<PickShopsListResp>() {
                    @Override
                    public void call(PickShopsListResp pickShopsListResp) {
                        // Only code 1 counts as success; any other code shows the server message
                        // and does not initialise the picker.
                        if(pickShopsListResp.code==1){
                            pickShops=pickShopsListResp;
                            pwOptions.init(pickShops);

                             if(pwOptions.showDelay){
                                 pwOptions.show();
                             }
                        }
                        else{
                            MyToast.show(pickShopsListResp.getMessage());
                        }
                    }
                }, Action2Error.None());

        ApiClient.getUserApi().getShopPick().compose(ComposeHelper.doInBackgroundAndMsg(false))
                .subscribe(new Action1<MyPickShopResp>() {
                    @Override
                    public void call(final MyPickShopResp myPickShopResp) {
                        // The history pane is shown only on success with a saved shop.
                        if(myPickShopResp.code==1 && myPickShopResp.data!=null){
                            storehistoryPane.show();;
                            storehistoryPane.render(myPickShopResp.data);
                            storehistoryPane.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UI_Address_Pickshop.this.postRunnableOnWeak(new Runnable() {
                                        @Override
                                        public void run() {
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

     @Override
     public void onResume() {
         super.onResume();
         // Loads the shop list and the history again each time the page returns to view.
         onLoadData();
     }

     private  void postData(){
        statusViewHelp.showLoadingView();
        ApiClient.getUserApi().savePickShops(reqSavePickshop)
        .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp,true))
        .subscribe(new Action1<MyPickShopResp>() {
             @Override
             public void call(MyPickShopResp basereq) {
                 // Code 1 selects the saved address and ends the page; any other code shows the
                 // server message and keeps the form open.
                 if(basereq.code==1){
                     MyAddress.setSelectAddress(basereq.data);
                     finish();
                 }
                 else{
                     MyToast.show(basereq.getMessage());
                 }
             }
         }, Action2Error.show_err_view(statusViewHelp));
     }

    @Override
    public boolean onBackPressed() {
        // An open picker consumes the back press by closing; only when it is closed does the
        // fragment's default handling run.
        boolean isEat=false;
        if(pwOptions.isShowing()){
            pwOptions.dismiss();
            isEat=true;
        }
        else{
            isEat= super.onBackPressed();
        }
        return isEat;
    }
}
