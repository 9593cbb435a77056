/*
 * Shows the outcome of a card renewal: on creation it takes the order id from getAimString, hides
 * the header image and requests the renewal result for that order. When the response arrives, the
 * image is revealed and loaded from data.imgFlag, and the message text is filled from data.info.
 * The request runs through ComposeHelper, with refresh_pane as the target for its loading dialog
 * and messages. The two buttons hand off to Director with fixed arguments.
 */
package com.melvaza.ui.card_order;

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
import fine.fragment.Layout;

import rx.functions.Action1;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@Layout(R.layout.card_nenew_result_fragment)
public class CardRenewResultFragment extends FineButterFragment {
    public static final int JT = 42;
    @BindView(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refresh_pane;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.head_img)
    ImageView head_img;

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
        // Hidden until a response supplies an image, so nothing shows in its place before data
        // arrives.
        head_img.setVisibility(View.GONE);
        onLoadData();
    }

    @Override
    public void onLoadData() {
        ApiClient.getUserApi().renewSuccess(orderId)
                .compose(ComposeHelper.doWithDialogAndMsg(refresh_pane))
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo info) {
                        head_img.setVisibility(View.VISIBLE);
                        FineBitmap.display(head_img, info.data.imgFlag);
                        // The qualified name is needed because the callback parameter info shadows
                        // the TextView field.
                        CardRenewResultFragment.this.info.setText(info.data.info);
                    }
                });
    }
}
