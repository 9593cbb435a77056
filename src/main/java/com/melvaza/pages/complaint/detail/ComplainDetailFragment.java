/*
 * Shows one complaint in read-only form. On creation it sets a photo adapter on the image
 * container and fetches the complaint for the id from getAimString. When the response arrives, it
 * fills the text fields, colors the status and loads the image paths into the adapter. Tapping the
 * image container opens a dialog that pages through those same images; the dialog is built on the
 * first tap that finds data. A logout event closes the page.
 */
package com.melvaza.pages.complaint.detail;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gfeng.sanjiang.R;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.ApiClient;
import com.melvaza.pages.complaint.detail.bean.ComplaintDetail;
import com.melvaza.views.widgets.info_pane.InfoRightText;
import com.z.rx.ComposeHelper;

import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;

import rx.functions.Action1;

import yi.widgets.widgets.MyLinearLayout;

@Layout(R.layout.complaint_detail_fragment) @FineEventAble
public class ComplainDetailFragment extends FineButterFragment {
    @BindView(R.id.receiveDept) TextView receiveDept;
    @BindView(R.id.complainStat) TextView complainStat;
    @BindView(R.id.info1) TextView info1;
    @BindView(R.id.complainContent) TextView complainContent;
    @BindView(R.id.img_container) MyLinearLayout img_container;
    @BindView(R.id.contact) InfoRightText contact;
    @BindView(R.id.mobile) InfoRightText mobile;
    @BindView(R.id.attach) TextView attach;

    @Override
    protected void onFinishedCreate() {
        // Each preview cell loads its image URL into an 80 by 80 view, shows ic_check_unable if
        // loading fails, and hides the flag view of the shared upload-preview layout.
        final QuickAdapter photePreviewAdapter=new QuickAdapter<String>(getContext(),R.layout.photo_upload_preview) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                ImageView img = (ImageView) helper.getView(R.id.img);
                Glide.with(context).
                        load(item).
                        error(R.mipmap.ic_check_unable)
                        .crossFade(1000).override(80, 80)
                        .into(img);
                helper.setVisible(R.id.flag, false);
            }
        };
        img_container.setAdapter(photePreviewAdapter);
        String id = getAimString();
        // The response is handled asynchronously after the compose step built with statusViewHelp;
        // the views are filled only inside call.
        ApiClient.getApi().getComplaId(id)
                .compose(ComposeHelper.<ComplaintDetail>responseWithDialogAndMsg(statusViewHelp))
                .subscribe(new Action1<ComplaintDetail>() {
                    @Override
                    public void call(ComplaintDetail complaintDetail) {
                        receiveDept.setText(complaintDetail.receiveDept);
                        complainStat.setText(complaintDetail.complainStat);
                        // statColor must be a string that Color.parseColor accepts, such as
                        // #FF0000; anything else throws here and the fields set below stay empty.
                        complainStat.setTextColor(Color.parseColor(complaintDetail.statColor));
                        info1.setText(complaintDetail.detail);
                        complainContent.setText(complaintDetail.complainContent);

                        contact.setName("联系人");
                        contact.setValue(complaintDetail.contact);

                        mobile.setName("联系电话");
                        mobile.setValue(complaintDetail.mobile);
                        // Without image paths the adapter keeps its current contents, which are
                        // empty on first load, so a tap then does nothing.
                        if (complaintDetail.imagePaths!=null) {
                            photePreviewAdapter.clear();
                            photePreviewAdapter.addAll(complaintDetail.imagePaths);
                        }
                        attach.setText(complaintDetail.attach);
                    }
                });
        img_container.setOnClickListener(new View.OnClickListener() {
            private PhoteViewDialog photeViewDialog;

            @Override
            public void onClick(View v) {

                // With no images there is nothing to page through, so no dialog is created or
                // shown.
                if (photePreviewAdapter.getData() ==null ||photePreviewAdapter.getData().size()==0)
                    return;
                // The dialog is created and given its images only on the first tap that finds
                // data; later taps reuse the same instance.
                if (photeViewDialog == null) {
                    photeViewDialog = new PhoteViewDialog(context);
                    photeViewDialog.setImages(photePreviewAdapter.getData());
                }
                photeViewDialog.show();
            }
        });
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so killCurrentPage can act on the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event){
        event.killCurrentPage(context);
    }
}
