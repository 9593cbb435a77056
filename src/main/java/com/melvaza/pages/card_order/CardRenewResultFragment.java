/*
 * Result screen for a card renewal: it takes an order id from its navigation argument and asks the
 * server for the renewal result. When the result arrives it shows the returned image and info
 * text. Two buttons leave the screen through Director.
 */
package com.melvaza.pages.card_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseInfo;
import com.z.rx.ComposeHelper;

import fine.bitmap.FineBitmap;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import rx.functions.Action1;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@Layout(R.layout.card_nenew_result_fragment)
public class CardRenewResultFragment extends FineButterFragment {
    public static final int JT = 42;
    @BindView(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refresh_pane;
    @BindView(com.wang.avi.R.id.info)
    TextView info;
    @BindView(R.id.head_img)
    ImageView head_img;
    /**
     * Expected to be the orderId that CardOrderPayFragment passes when a type 1 payment succeeds.
     */
    private String orderId;

    @OnClick(R.id.go_home)
    public void go_home() {
        Director.directTo(10, "0");
    }

    @OnClick(R.id.go_mycard)
    public void go_mycard() {
        Director.directTo(91);
    }

    @Override
    protected void onFinishedCreate() {
        orderId = getAimString();
        // The header image stays hidden until the server answers, so no empty image shows while
        // the result loads.
        head_img.setVisibility(View.GONE);
        onLoadData();
    }

    /**
     * Reuses the stored orderId on every call. refresh_pane is given to the compose helper as the
     * view for the loading state and messages.
     */
    @Override
    public void onLoadData() {
        ApiClient.getUserApi()
                .renewSuccess(orderId)
                .compose(ComposeHelper.<BaseInfo>doWithDialogAndMsg(refresh_pane, true))
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        // The image is shown again only after a successful response, then loaded
                        // from the returned imgFlag.
                        head_img.setVisibility(View.VISIBLE);
                        FineBitmap.display(head_img, baseInfo.data.imgFlag);
                        info.setText(baseInfo.data.info);
                    }
                });
    }



}
