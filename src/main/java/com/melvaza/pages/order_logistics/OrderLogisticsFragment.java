/*
 * Shows the tracking history of one order as a vertical timeline. Setup reads the order id from
 * the aim string, shows it in the header, hides the content and builds an adapter whose rows show
 * each entry's message and time with the first entry highlighted. onLoadData then requests
 * tracking for that id. On success the content is shown, the entries go into the adapter and the
 * adapter is attached to the AdapterLinearLayout.
 */
package com.melvaza.pages.order_logistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.logistics.Logistics;
import com.melvaza.model.bean.logistics.LogisticsResp;
import com.z.rx.ComposeHelper;

import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norrivan.view.annotation.Bind;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

import rx.functions.Action1;

import yi.widgets.widgets.AdapterLinearLayout;

/**
 * 物流查询
 */
@FineEventAble
@Layout(R.layout.order_logistics_ui)
public class OrderLogisticsFragment extends FineFragment {
    public static final int JT = 81;
    @Bind(R.id.adapterLinearLayout)
    AdapterLinearLayout adapterLinearLayout;
    @Bind(R.id.order_info)
    TextView order_info;
    private String orderId;
    private int mIndex;
    private RecyclerAdapter<Logistics> adapter2;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("物流查询");
        baseTitleBar.makeBackBtn();
        orderId = getAimString();
        // Content stays hidden until the tracking request succeeds and the callback shows it.
        statusViewHelp.hideContentView();
        order_info.setText("订单号：" + orderId);

        adapter2 = new RecyclerAdapter<Logistics>(context, R.layout.logistics_time_line) {
            @Override
            public AdapterHelper getAdapterHelper(View itemView) {
                // Each new row gets three styled pieces: index 0 for the message, index 1 a plain
                // line break and index 2 for the smaller time text. convert only updates pieces 0
                // and 2, so this order must stay the same.
                AdapterHelper helper = super.getAdapterHelper(itemView);
                BabushkaText info1 = (BabushkaText) helper.getView(R.id.info1);
                info1.addPiece(new Piece.Builder("").textColor(0xff999999).textSizeRelative(1.0f).build());
                //non styled text
                info1.addPiece(new Piece.Builder("\n").build());
                info1.addPiece(new Piece.Builder("").textColor(0xff999999).textSizeRelative(0.95f).build());
                //Don't forget to set the text on the TextView! Otherwise, it's blank.
                info1.display();
                return helper;
            }

            @Override
            protected void convert(AdapterHelper helper, Logistics item, int position) {
                BabushkaText info1 = (BabushkaText) helper.getView(R.id.info1);
                ImageView img_circle = (ImageView) helper.getView(R.id.img_circle);
                info1.getPiece(0).setText(item.message);
                info1.getPiece(2).setText(item.time);
                // The first entry gets the highlight color and a selected circle, and every other
                // entry gets grey text and an unselected circle. Both branches set every property,
                // so no row keeps the style it had before.
                if (position == 0) {   //选中
                    info1.getPiece(0).setTextColor(0xff45b115);
                    info1.getPiece(2).setTextColor(0xff45b115);
                    info1.display();
                    img_circle.setSelected(true);
                } else {
                    info1.getPiece(0).setTextColor(0xff999999);
                    info1.getPiece(2).setTextColor(0xff999999);
                    info1.display();
                    img_circle.setSelected(false);
                }
                // The connector lines depend on the row's place in the timeline. With 3 entries,
                // row 0 hides top_line and line_bottom, row 1 shows all three, and row 2 hides
                // bottom_line; a single entry hides all three.
                if (adapter2.getItemCount() == 1) {
                    helper.setVisible(R.id.top_line, false);
                    helper.setVisible(R.id.bottom_line, false);
                    helper.setVisible(R.id.line_bottom, false);
                } else if (position == 0) {
                    helper.setVisible(R.id.line_bottom, false);
                    helper.setVisible(R.id.top_line, false);
                } else if (position == getItemCount() - 1) {
                    helper.setVisible(R.id.bottom_line, false);
                } else {
                    helper.setVisible(R.id.top_line, true);
                    helper.setVisible(R.id.bottom_line, true);
                    helper.setVisible(R.id.line_bottom, true);
                }
            }
        };

        onLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        event.killCurrentPage(context);
    }

    @Override
    public void onLoadData() {
        // The reply's data list feeds the adapter, and the adapter is attached only after its data
        // is set.
        OrderClient.getApi().track(orderId).compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true)).subscribe(new Action1<LogisticsResp>() {
            @Override
            public void call(LogisticsResp baseBean) {
                statusViewHelp.showContentView();
                adapter2.setData(baseBean.data);
                adapterLinearLayout.setAdapter(adapter2);
                mIndex = baseBean.data.size() - 1;
            }
        });
    }
}
