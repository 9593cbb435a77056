/*
 * Shows a scrolling list of score coupons and, on every creation, opens two dialogs. Rows come
 * from CouponScoreItem objects and are drawn by an anonymous RecyclerAdapter. getAdapterHelper
 * sets up styled text pieces, and convert later fills them by index. The list adapter is wrapped
 * for header and footer support before it is attached. load() runs once at creation and again from
 * onLoadData, so both paths fill the list the same way.
 */
package com.melvaza.pages.score.coupons;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.search.ItemsListResp;
import com.melvaza.pages.card_info.CardDetailFragment;

import fine.device.DeviceInfo;
import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog2;
import fine.dialog.TwoBtnHorizonDialog;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

import yi.itemdecoration.ItemDecoration1;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

/**
 * 积分优惠券
 */
@Layout(R.layout.score_coupons_fragment)
public class ScoreCouponsFragment extends FineButterFragment {
  /**
   * Found by id in onFinishedCreate; the field is null before that runs.
   */
  private RecyclerView mRecyclerView = null;
  MyGoogleSwipeRefreshLayout refreshLayout;
  /**
   * The inner adapter holding the CouponScoreItem rows; the RecyclerView itself is given the
   * header/footer wrapper built around it.
   */
  private RecyclerAdapter<CouponScoreItem> simpleItemRecyclerAdapter;
  ItemsListResp mitemsListResp = null;

  @Override
  protected void onFinishedCreate() {
    mRecyclerView = (RecyclerView) findViewById(R.id.list);
    refreshLayout = (MyGoogleSwipeRefreshLayout) findViewById(R.id.refreshLayout);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    // Both spacing arguments are 10dp, converted to pixels for the current screen density.
    mRecyclerView.addItemDecoration(new ItemDecoration1(DeviceInfo.dp2px(10),DeviceInfo.dp2px(10)));

    //创建实例
    simpleItemRecyclerAdapter = new RecyclerAdapter<CouponScoreItem>(context,R.layout.coupons_score) {
      @NonNull
      @Override
      public AdapterHelper getAdapterHelper(View view) {
        // The order of these addPiece calls fixes the piece indices that convert uses: info2 gets
        // 0 = condition text, 1 = currency sign, 2 = large amount. info3 gets 0 = grey text, 1 =
        // smaller line-break spacer, 2 = darker text.
        AdapterHelper helper = super.getAdapterHelper(view);
        BabushkaText info2 =(BabushkaText) helper.getView(R.id.info2);
        BabushkaText info3=(BabushkaText) helper.getView(R.id.info3);
        info2 .addPiece(new Piece.Builder("满10元减\n").textColor(Color.WHITE)
          .textSizeRelative(0.9f)
          .build());
        info2 .addPiece(new Piece.Builder("￥").textColor(Color.WHITE)
          .textSizeRelative(0.85f)
          .build());
        info2 .addPiece(new Piece.Builder("25").textColor(Color.WHITE)
          .textSizeRelative(2f)
          .build());
        info3 .addPiece(new Piece.Builder("").textColor(0xff999999)
          .textSizeRelative(1f)
          .build());
        // This spacer piece is never rewritten, so the two info3 texts always sit on separate
        // lines with a smaller gap between them.
        info3 .addPiece(new Piece.Builder("\n\n").textSizeRelative(0.7f)
          .build());
        info3 .addPiece(new Piece.Builder("").textColor(0xff666666)
          .textSizeRelative(0.9f)
          .build());
        return helper;

      }

      @Override
      protected void convert(AdapterHelper helper, CouponScoreItem item, int position) {

        // item.bg is used as a drawable resource id for the whole row, so it must be a valid
        // resource.
        helper.getView().setBackgroundResource(item.bg);
        TextView info1 = (TextView) helper.getView(R.id.info1);
        BabushkaText info2 =(BabushkaText) helper.getView(R.id.info2);
        BabushkaText info3=(BabushkaText) helper.getView(R.id.info3);
        info1.setText(item.info1);
        info1.setTextColor(item.info1Color);

        // Only pieces 0 and 2 are replaced, so the currency sign in piece 1 stays as set in
        // getAdapterHelper.
        info2.getPiece(0).setText(item.info2_1);
        info2.getPiece(2).setText(item.info2_2);
        // display() is called after the piece texts change so the view shows the new values.
        info2.display();

        info3.getPiece(0).setText(item.info3_1);
        info3.getPiece(2).setText(item.info3_2);
        info3.display();
        TextView scoreExchange = (TextView) helper.getView(R.id.scoreExchange);
        // The exchange label reuses info1Color, so it always matches the title colour of the row.
        scoreExchange.setTextColor(item.info1Color);
      }

    };

    // The wrapper is what the RecyclerView sees, and its adapter positions may include header and
    // footer views as well as the coupon rows.
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(simpleItemRecyclerAdapter);
    mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
    load();


    // This dialog is shown every time onFinishedCreate runs, whatever the data holds.
    SimpleDialog2 d = new SimpleDialog2(context);
    d.setContent("您的会员卡已挂失");
    d.setTitle("挂失信息");
    d.setBtns_text(new String[]{"确定"});
    d.setDialogClickAdapter(new DialogClickAdapter() {
      @Override
      public void onClick1(View v) {
        // Navigation to the card detail page happens before this fragment is finished.
        Director.directTo(CardDetailFragment.class);
        finish();
      }
    });
    d.show();

    // It opens right after the first dialog, can be dismissed by touching outside, and its button
    // handler does nothing.
    TwoBtnHorizonDialog dialog = new TwoBtnHorizonDialog(context);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setTitle("兑换失败");
    dialog.setContent("您的");

    dialog.setDialogClickAdapter(new DialogClickAdapter() {
      @Override
      public void onClick1(View v) {

      }



    });
    dialog.show();


  }


  /**
   * Reloading takes the same path as the first load in onFinishedCreate.
   */
  @Override
  public void onLoadData() {
    load();
  }



  private void load() {
  }
}
