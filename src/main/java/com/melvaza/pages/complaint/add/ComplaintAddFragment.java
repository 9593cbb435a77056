/*
 * Builds a complaint form where the user picks a purchase platform, a complaint type and
 * optionally a store, enters an order number, contact, phone and text, and attaches up to four
 * photos. The choice lists come from one server call made by onLoadData and cached in
 * complaintPreData, so every picker waits on it before opening its dialog. Selections and typed
 * values land in the inner Module, whose postData validates them, uploads the photos one at a time
 * through ImgUtil and then posts the form. The photo picker returns through onActivityResult under
 * request code 10, and the preview list is rebuilt from photos after every add or remove.
 */
package com.melvaza.pages.complaint.add;

import android.content.Intent;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.pages.complaint.add.bean.ComplaintPreData;
import com.melvaza.pages.complaint.add.views.AdaptShopPane;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.InfoRightArrowSelect;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.z.java.CollectionUtils;
import com.z.java.TextUtils;
import com.z.rx.ComposeHelper;

import fine.BaseValue;
import fine.Complete;
import fine.ListDialog;
import fine.context.ContextWrap;
import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog2;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import yi.widgets.widgets.MyLinearLayout;

/**
 * 投诉建议 添加页面
 */
@Layout(R.layout.complaint_add_fragment)
public class ComplaintAddFragment extends FineFragment {
    @Bind(R.id.cPlatforms)
    InfoRightArrowSelect cPlatforms;
    @Bind(R.id.cType)
    InfoRightArrowSelect cType;
    @BindAdapter(R.id.cOrderNumPane)
    Info_Edit_Clear cOrderNumPane;
    @BindAdapter(R.id.name_pane)
    Info_Edit_Clear name_pane;
    @BindAdapter(R.id.phone_pane)
    Info_Edit_Clear phone_pane;
    @Bind(R.id.btn_ok)
    ButtonOK_2 buttonOK;
    @BindAdapter(R.id.cShopPane)
    AdaptShopPane cShopPane;
    @Bind(R.id.cContentPane)
    EditText cContentPane;
    @Bind(R.id.addPhotos)
    View addPhotos;//添加照片按钮
    /**
     * Preview adapter for photosPane; it is always refilled from photos by clear and addAll, so
     * its rows match that list in order.
     */
    private QuickAdapter photePreviewAdapter;

    @Bind(R.id.phonesPane)
    MyLinearLayout photosPane;//添加照片layout
    /**
     * Choice lists from the server; null until the first fetch in onLoadData succeeds, after which
     * it is reused and not fetched again.
     */
    private ComplaintPreData complaintPreData;
    /**
     * Local paths of the chosen images in pick order; the picker limit of 4 minus its size keeps
     * it at four or fewer.
     */
    List<String> photos=new ArrayList<>();

    /**
     * Alias of this fragment that the anonymous listeners and Module use to reach photos and
     * complaintPreData.
     */
    ComplaintAddFragment page;
    /**
     * Holds the selected ids and typed values and performs the submit; the list dialogs write
     * platform, complainType and shopId into it directly.
     */
    Module module=new Module();
    @Override
    protected void onFinishedCreate() {
        page=this;
        statusViewHelp.getAdapter();
        cPlatforms.setName("购买平台");
        cPlatforms.setValueHint("请选择购买平台");
        cType.setName("投诉类型");
        cType.setValueHint("请选择投诉类型");
        cOrderNumPane.setName("订单编号");
        cOrderNumPane.setHint("请输入订单编号");
        name_pane.setName("联系人");
        name_pane.setHint("请输入联系人");
        phone_pane.setName("联系电话");
        phone_pane.setHint("请输入联系电话");
        // Prefills the phone with the signed-in user's mobile, or an empty string when no user is
        // set.
        phone_pane.setValue(MyUser.getUser() != null ? MyUser.getUser().mobile : "");
        // Restricts phone input to digit keys.
        phone_pane.info2.setKeyListener(DigitsKeyListener.getInstance());
        buttonOK.setMaterialRipple(true, false);
        buttonOK.setText("提交投诉");
        buttonOK.setSelected(true);

        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                module.postData();
            }
        });
        // Marks platform, type and phone as required in the UI; the matching checks are made in
        // Module.postData, which also demands the complaint text.
        cPlatforms.setRequire(true);
        cType.setRequire(true);
        phone_pane.setRequire(true);
        cPlatforms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built only inside the callback because complaintPreData may still
                // be null if the early fetch has not returned.
                onLoadData(new Complete() {
                    @Override
                    public void complete() {
                        ArrayList<String> strings = new ArrayList<>();
                        for (BaseValue<String> platform : complaintPreData.platforms) {
                            strings.add(platform.getName());
                        }
                        ListDialog listDialog = new ListDialog(context);
                        listDialog.setShowCancel(true);
                        listDialog.setMenus(strings);
                        listDialog.setOnClickMenu(new ListDialog.OnClickMenu() {
                            @Override
                            public void onClickMenu(View view, int position) {
                                listDialog.dismiss();
                                // Shows the display name while Module keeps the value of the same
                                // entry, so position indexes both the menu strings and platforms
                                // in the same order.
                                cPlatforms.setValue(complaintPreData.platforms.get(position).getName());
                                module.platform=complaintPreData.platforms.get(position).getValue();
                                // A platform whose name begins with this prefix has no store to
                                // choose, so the store pane is hidden and any store already picked
                                // is cleared to an empty shopId.
                                if(complaintPreData.platforms.get(position).getName().startsWith("其他")){
                                    cShopPane.setVisible(false);
                                    module.shopId="";
                                }else {
                                    cShopPane.setVisible(true);
                                }
                            }
                        });
                        listDialog.setOnClickCancel(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listDialog.dismiss();
                            }
                        });
                        listDialog.show();
                    }
                });

            }
        });
        cType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadData(new Complete() {
                    @Override
                    public void complete() {
                        ArrayList<String> strings = new ArrayList<>();
                        for (BaseValue<String> platform : complaintPreData.types) {
                            strings.add(platform.getName());
                        }
                        ListDialog listDialog = new ListDialog(context);
                        listDialog.setShowCancel(true);
                        listDialog.setMenus(strings);
                        listDialog.setOnClickMenu(new ListDialog.OnClickMenu() {
                            @Override
                            public void onClickMenu(View view, int position) {
                                // Same pattern as the platform list: the name is shown and the
                                // value is stored as complainType.
                                cType.setValue(complaintPreData.types.get(position).getName());
                                listDialog.dismiss();
                                module.complainType=complaintPreData.types.get(position).getValue();
                            }
                        });
                        listDialog.setOnClickCancel(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listDialog.dismiss();
                            }
                        });
                        listDialog.show();
                    }
                });

            }
        });
        cShopPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onLoadData is nested twice here; once the outer call has the data cached, the
                // inner call runs its callback at once, so the selector opens a single time.
                onLoadData(new Complete() {
                    @Override
                    public void complete() {
                        onLoadData(new Complete() {
                            @Override
                            public void complete() {
                                BottomDialog dialog = new BottomDialog(context);
                                // The store list is fed to the address selector through
                                // MyAddressProvider, which reads shopsList.
                                MyAddressProvider addressProvider = new MyAddressProvider();
                                addressProvider.addressList = complaintPreData.shopsList;
                                dialog.getSelector().setAddressProvider(addressProvider);
                                dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                                    @Override
                                    public void onAddressSelected(Province province, City city, County county, Street street) {
                                        dialog.dismiss();
                                        // A store selection arrives as city; with a city the pane
                                        // shows its name and info and shopId takes its id,
                                        // otherwise a placeholder is shown and shopId is emptied
                                        // so no earlier store is sent.
                                        if (city != null) {
                                            cShopPane.render(city.name, city.info);
                                            module.shopId=city.shopId;

                                        } else {
                                            cShopPane.render("门店未知", "可在小票查看购买门店");
                                            module.shopId="";
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        });

                    }
                });

            }
        });
        View.OnClickListener click=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows up to four photos in total: with one already chosen the picker is limited
                // to 3, and with four it refuses and shows a toast.
                int size = page.photos.size();
                if(4-size>0){
                    PhotoPicker.builder()
                            .setPhotoCount(4-size)
                            .setGridColumnCount(3)
                            .setPreviewEnabled(false)
                            .start(getActivity(), 10);
                }else{
                    MyToast.show("只能选4张图片");
                }


            }
        };
            // Both the add button and the preview strip open the picker.
            addPhotos.setOnClickListener(click);
            photosPane.setOnClickListener(click);
            photePreviewAdapter=new QuickAdapter<String>(getContext(),R.layout.photo_upload_preview) {
                @Override
                protected void convert(BaseAdapterHelper helper, final String item) {
                    final ImageView img = helper.getView(R.id.img);
                    final File inFile = new File(item);
                    // Loads a 200x200 thumbnail from the local file with a fade-in.
                    Glide.with(context)
                            .load( inFile)
                            .crossFade(1000)
                            .override(200,200)
                            .into(img);
                    helper.setVisible(R.id.flag, true);
                    helper.setOnClickListener(R.id.flag, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the first path equal to this item and rebuilds the adapter
                            // from photos, so the strip and the list stay in step.
                            page.photos.remove(item);
                            photePreviewAdapter.clear();
                            photePreviewAdapter.addAll(page.photos);
                        }
                    });
                }
            };
            photosPane.setAdapter(photePreviewAdapter);
            photosPane.setOnNotifyFinshed(new MyLinearLayout.OnNotifyFinshed() {
                @Override
                public void onNotifyFinshed(BaseAdapter mAdapter, int count) {
                    LogUtils.d("count="+count);
                    // With four previews shown the add button hides; removing one brings it back,
                    // matching the limit of four in the click listener.
                    if(count>3) {
                        addPhotos.setVisibility(View.GONE);
                    }else{
                        addPhotos.setVisibility(View.VISIBLE);
                    }

            }
            });

        // Starts the choice-list fetch early with no callback, so a later tap on a picker can find
        // the data already cached.
        onLoadData(null);


    }

    /**
     * Runs complete once the choice lists are available, fetching them when none are cached and
     * running it at once otherwise; a null complete just fills the cache.
     */
    public void onLoadData(final Complete complete) {


        if (page.complaintPreData == null) {
            ApiClient.getApi()
                    .getComplaintPreData()
                    .compose(ComposeHelper.<ComplaintPreData>responseInBackground())
                    .subscribe(new Action1<ComplaintPreData>() {
                        @Override
                        public void call(ComplaintPreData complaintPreData) {
                            page.complaintPreData = complaintPreData;
                            if (complete != null) {
                                complete.complete();
                            }
                        }
                    });
        } else {
            if (complete != null) {
                complete.complete();
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK and 10 is the request code given to the picker; any other
        // result, or null data, is ignored.
        if(resultCode==-1&&requestCode==10&&data!=null){
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            LogUtils.d("photos="+photos);
            if(CollectionUtils.isNotEmpty(photos)){
                for (String s : photos) {
                    File inFile = new File(s);
                    // Files over 200 KiB are stored by absolute path and smaller ones by the path
                    // as returned; in both cases the preview is rebuilt from the whole list after
                    // each addition.
                    if(inFile.length()>200*1024){
                        LogUtils.d("compress img ="+s);
                        page.photos.add( inFile.getAbsolutePath());
                        photePreviewAdapter.clear();
                        photePreviewAdapter.addAll(page.photos);
                    }else {
                        LogUtils.d("small img ="+s);
                        page.photos.add( s);
                        photePreviewAdapter.clear();
                        photePreviewAdapter.addAll(page.photos);
                    }

                }

            }
        }
    }

    /**
     * Form state and submission logic, kept as an inner class so it can read the fragment's input
     * views and statusViewHelp.
     */
    class Module{
        /**
         * Receives the uploaded image URLs from ImgUtil.synUploadAll; it is replaced by a new list
         * on every submit that has photos.
         */
        public  ArrayList<String> desturls;

        /**
         * Sends the complaint form. On success a dialog is shown that cannot be dismissed by
         * tapping outside, and its button closes the activity. On failure the server message is
         * toasted, and on an error a failure notice. The loading view is cancelled in all three
         * cases.
         */
        public  void postData2(HashMap hashMap){
            ApiClient.getApi()
                    .addComplaintFromApp(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseMessage>() {
                        @Override
                        public void call(ResponseMessage responseMessage) {
                            if(responseMessage.isSuccess()){
                                SimpleDialog2 simpleDialog=new SimpleDialog2(ContextWrap.context);
                                simpleDialog.setCanceledOnTouchOutside(false);
                                simpleDialog.setTitle("很感谢您对星河服务提出的宝贵意见，对于给您造成的不便我们深表抱歉。我们正在尽力处理您的问题，很快会有工作人员跟您联系，请耐心等待，谢谢！（处理中）");
                                simpleDialog.setContent(responseMessage.getMessage());
                                simpleDialog.setBtns_text(new String[]{"确定"});
                                simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                    @Override
                                    public void onClick1(View v) {
                                        getActivity().finish();
                                    }
                                });
                                simpleDialog.show();

                            }else{
                                MyToast.show(responseMessage.getMessage());
                            }
                            statusViewHelp.cancelLoadingView();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            statusViewHelp.cancelLoadingView();
                            MyToast.show("提交失败，请稍后重试");
                        }
                    });
        }

        /**
         * Selected platform value; empty until a platform is picked, which postData rejects.
         */
        public String platform = "";//购物平台
        /**
         * Store id; stays empty when no store is chosen, an unknown store is picked or a platform
         * with that prefix is chosen, and is then sent empty.
         */
        public String shopId = "";//门店
        /**
         * Order number typed by the user; optional, and sent even when empty.
         */
        public String orderId = "";//小票
        public String complainType = "";//投诉类型
        public String complainContent = "";//投诉内容
        public String contact = "";//联系人
        public String mobile = "";//联系电话
        /**
         * Copies and trims the text fields, then checks platform, complaint type, content and
         * phone in that order, stopping at the first empty one with a toast; order number and
         * contact may be empty. Example: with a platform and type chosen but no text, only the
         * content toast appears and nothing is sent.
         */
        private void postData() {
            orderId=cOrderNumPane.getValue().trim();
            contact = name_pane.getValue().trim();
            mobile = phone_pane.getValue().trim();
            complainContent = cContentPane.getText().toString().trim();
            if(TextUtils.isEmpty(platform)){
                MyToast.show("请先选择平台");
                return;
            }
            if(TextUtils.isEmpty(complainType)){
                MyToast.show("请先选择投诉类型");
                return;
            }
            if(TextUtils.isEmpty(complainContent)){
                MyToast.show("请输入投诉内容");
                return;
            }
            if(TextUtils.isEmpty(mobile)){
                MyToast.show("请输入联系电话");
                return;
            }

            // Keys here are the form field names sent to addComplaintFromApp; imgUrls is added
            // only when photos are uploaded.
            final HashMap hashMap=new HashMap();
            hashMap.put("platform",platform);
            hashMap.put("shopId",shopId);
            hashMap.put("orderId",orderId);
            hashMap.put("complainType",complainType);
            hashMap.put("complainContent",complainContent);
            hashMap.put("contact",contact);
            hashMap.put("mobile",mobile);

            // Prints the form to standard output.
            System.out.println(hashMap);
            // The loading view stays up until postData2 or an upload failure cancels it.
            statusViewHelp.showLoadingView();
            if (page.photos != null && page.photos.size() > 0) {
                desturls = new ArrayList<String>();
                // synUploadAll removes each path from the list it is given as it uploads, so it
                // works on a copy and photos keeps the user's selection if the submit fails.
                ArrayList<String> photosCopy = new ArrayList<String>();
                photosCopy.addAll(page.photos);
                ImgUtil.synUploadAll(photosCopy, desturls, new ImgUtil.FinishUploadAll() {
                    @Override
                    public void finish(List<String> imgUrls) {
                        MyToast.show("图片上传成功");
                        hashMap.put("imgUrls",imgUrls);
                        postData2(hashMap);
                    }
                },statusViewHelp);

            }else{
                // Without photos the form is posted straight away with no imgUrls entry.
                postData2(hashMap);
            }

        }



    }
}
