/*
 * Shows the tracking timeline for one order. onFinishedCreate takes the order id passed to the
 * fragment, fills the header and builds a row adapter, then calls onLoadData. onLoadData fetches
 * entries through OrderClient.track and, on success, shows the content view and attaches the
 * filled adapter to the AdapterLinearLayout. Each row is a three-piece BabushkaText plus a circle
 * and connector lines, and the entry at position 0 is highlighted. orderId must be assigned before
 * onLoadData runs, which the order of steps in onFinishedCreate ensures.
 */
package com.melvaza.ui.order_logistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.logistics.Logistics;
import com.melvaza.model.bean.logistics.LogisticsResp;
import com.z.rx.ComposeHelper;

import fine.fragment.FineFragment;
import fine.fragment.Layout;

import org.norrivan.view.annotation.Bind;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

import rx.functions.Action1;

import yi.widgets.widgets.AdapterLinearLayout;

@Layout(R.layout.order_logistics_ui)
public class OrderLogisticsFragment extends FineFragment {


    public static final int JT = 81;

    @Bind(R.id.order_info)
    TextView order_info;

    @Bind(R.id.adapterLinearLayout)
    AdapterLinearLayout adapterLinearLayout;


    /**
     * Row adapter for the timeline; it is created once in onFinishedCreate and gets new data on
     * every successful load.
     */
    private RecyclerAdapter<Logistics> adapter2;

    /**
     * Index of the last entry, set after each load; an empty list makes it -1.
     */
    private int mIndex;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("物流查询");
        baseTitleBar.makeBackBtn();
        orderId = getAimString();


        // The content stays hidden until the track request succeeds and showContentView is called
        // in the subscriber.
        statusViewHelp.hideContentView();

        order_info.setText("订单号：" + orderId);


        adapter2 = new RecyclerAdapter<Logistics>(context, R.layout.logistics_time_line) {

            @Override
            public AdapterHelper getAdapterHelper(View view) {
                // The pieces are added once, when a row view is created, so convert can address
                // them by the fixed indices 0 and 2 and only change their text and color.
                AdapterHelper helper = super.getAdapterHelper(view);



                BabushkaText info1 = (BabushkaText) helper.getView(R.id.info1);


                // Pieces: 0 = message, 1 = line break, 2 = time
                info1.addPiece(new Piece.Builder("")
                        .textColor(0xFF999999)
                        .textSizeRelative(1)
                        .build());
                info1.addPiece(new Piece.Builder("\n")
                        .build());
                info1.addPiece(new Piece.Builder("")
                        .textColor(0xFF999999)
                        .textSizeRelative(.95f)
                        .build());
                info1.display();

                return helper;
            }

            @Override
            protected void convert(AdapterHelper helper, Logistics element, int position) {
                BabushkaText info1 = (BabushkaText) helper.getView(R.id.info1);
                ImageView img_circle = (ImageView) helper.getView(R.id.img_circle);
                info1.getPiece(0).setText(element.message);
                info1.getPiece(2).setText(element.time);
                // The entry at position 0 gets green text and a selected circle; all other entries
                // are grey.
                if (position == 0) {
                    info1.getPiece(0).setTextColor(0xFF45B115);
                    info1.getPiece(2).setTextColor(0xFF45B115);
                    info1.display();
                    img_circle.setSelected(true);
                } else {
                    info1.getPiece(0).setTextColor(0xFF999999);
                    info1.getPiece(2).setTextColor(0xFF999999);
                    info1.display();
                    img_circle.setSelected(false);
                }


                // Hide the timeline connectors at the ends of the list
                if (adapter2.getItemCount() == 1){
                    helper.setVisible(R.id.top_line, false);
                    helper.setVisible(R.id.bottom_line, false);
                    helper.setVisible(R.id.line_bottom, false);
                }else {
                    if (position == 0) {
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
            }
        };


        // The first load runs only after the adapter exists, because the success handler writes
        // into adapter2.
        onLoadData();

    }

    private String orderId;
    @Override
    public void onLoadData() {

        // The composed helper is given statusViewHelp, and this subscriber supplies only a success
        // action.
        OrderClient.getApi().track(orderId)
                .compose(ComposeHelper.<LogisticsResp>doWithDialogAndMsg(statusViewHelp))
                .subscribe(new Action1<LogisticsResp>() {
                    @Override
                    public void call(LogisticsResp baseBean) {
                        statusViewHelp.showContentView();
                        // The data is set before the adapter is attached, so the layout builds its
                        // rows from the fetched list.
                        adapter2.setData(baseBean.data);
                        adapterLinearLayout.setAdapter(adapter2);
                        mIndex = baseBean.data.size() - 1;
                    }
                });

    }
}
