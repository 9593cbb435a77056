/*
 * Renders one cart row: a SimpleItem's image, title, price, hot-tip badge, stock state and
 * quantity. User taps become events posted through FineEvent; the row does not change the cart
 * itself. render must run before setMCheckedSelect, the click listeners or the quantity callback,
 * because they all read the simpleItem that render stores. Selection taps post
 * ItemUpdateSelectEvent, count changes post ItemUpdateCountEvent with the target number, and
 * deletes post ItemDeleteEvent. Each event carries this adapter so the receiver can tell which row
 * acted. The static isEditState is shared by all rows and decides whether render shows the delete
 * pane or the price.
 */
package com.melvaza.ui.tab4_carts;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.dialog.ChangeNumDialog;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.views.widgets.QuantityPane.QuantityPane;
import com.melvaza.views.widgets.QuantityPane.QuantityPane_API;
import com.z.java.MyFormat;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.event.FineEvent;
import fine.fragment.Layout;

import quick.adapter.recycler.AdapterHelper;

@Layout(R.layout.cart_item_list_item)
public class AdapterCartItem extends AdapterHelper {
    /**
     * Starts true and is recomputed only in refreshCount, which render calls only for in-stock
     * rows.
     */
    public boolean hasError = true;
    public SimpleItem simpleItem;
    /**
     * Static, so one flag covers every row. AdapterCartsContainer.setEditState writes it, so rows
     * rendered later pick up the current mode.
     */
    public static boolean isEditState = false;
    public QuantityPane quantityPane;
    private final BabushkaText price_now;

    public AdapterCartItem(View itemView) {
        super(itemView);
        quantityPane = (QuantityPane) getView(R.id.quantityPane);
        price_now = (BabushkaText) getView(R.id.price_now);
        // Piece 0 is the currency sign and piece 1 the amount. render later changes only their
        // colors and the text of piece 1.
        price_now.addPiece(new Piece.Builder("￥").textColor(0xFF666666).textSizeRelative(0.85f).build());
        price_now.addPiece(new Piece.Builder("").textColor(0xFF666666).textSizeRelative(1.1f).build());
    }

    final View.OnClickListener checkerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FineEvent.post(new ItemUpdateSelectEvent(AdapterCartItem.this));
        }
    };

    /**
     * Writes 1 or 0 into the model and mirrors the value on the checker view. simpleItem must
     * already be set by render.
     */
    public void setMCheckedSelect(boolean isSelected) {
        if (isSelected) {
            simpleItem.isSelected = 1;
            setSelect(R.id.checker, isSelected);
        } else {
            simpleItem.isSelected = 0;
            setSelect(R.id.checker, isSelected);
        }
    }

    public void render(SimpleItem simpleItem, int position) {
        this.simpleItem = simpleItem;

        setImageUrl(R.id.img, simpleItem.getImgUrl());
        setText(R.id.title, simpleItem.name);

        // 展示价格
        if (simpleItem.saleType == 10) {
            price_now.getPiece(0).setTextColor(0xFFF03838);
            price_now.getPiece(1).setTextColor(0xFFF03838);
            price_now.getPiece(1).setText(MyFormat.format(simpleItem.salePrice));
            price_now.display();
        } else {
            if (MyUser.isMember()) {
                price_now.getPiece(0).setTextColor(0xFFF03838);
                price_now.getPiece(1).setTextColor(0xFFF03838);
                price_now.getPiece(1).setText(MyFormat.format(simpleItem.getPrice(MyUser.isMember())));
                price_now.display();
            } else {
                price_now.getPiece(0).setTextColor(0xFF666666);
                price_now.getPiece(1).setTextColor(0xFF666666);
                price_now.getPiece(1).setText(MyFormat.format(simpleItem.getPrice(MyUser.isMember())));
                price_now.display();
            }
        }

        // The hot tip is an image URL; an empty or null value hides the badge.
        if (!TextUtils.isEmpty(simpleItem.saleHotTips)) {
            setVisible(R.id.hotTips, true);
            setImageUrl(R.id.hotTips, simpleItem.saleHotTips);
        } else
            setVisible(R.id.hotTips, false);

        // render stock state
        if (simpleItem.stockState == 1) {// 有货
            setEnabled(R.id.checker, true);
            setSelect(R.id.checker, simpleItem.isSelected());
            setTextColor(R.id.title, 0xFF444444);
            setVisible(R.id.stockInfo, false);
            setVisible(R.id.gray_over, false);
            setEnabled(R.id.checkerPane, true);
            setVisible(R.id.quantityPane, true);

            // Sets the quantity and the stock tip, and updates hasError.
            refreshCount(simpleItem);

            setOnClickListener(R.id.checkerPane, checkerListener);

            quantityPane.setCallBack(callBack);
        } else {
            setEnabled(R.id.checker, false);
            setSelect(R.id.checker, simpleItem.isSelected());

            setTextColor(R.id.title, 0xFF999999);
            setVisible(R.id.stockInfo, true);
            setVisible(R.id.gray_over, true);
            setEnabled(R.id.checkerPane, false);
            setVisible(R.id.quantityPane, false);

            setVisible(R.id.tip, false);

            if (simpleItem.stockState == 2) {// 无货
                setText(R.id.stockInfo, "无库存");
            } else if (simpleItem.stockState == 3) {// 无效
                setText(R.id.stockInfo, "无效");
            }
        }

        showDelete(isEditState);

        // Image and title taps open the item by sn through Director target 31. Rows with
        // stockState 3 ignore the tap.
        View.OnClickListener l = view -> {
            if (simpleItem.stockState != 3) {
                Director.directTo(31, simpleItem.sn);
            }
        };
        setOnClickListener(R.id.img, l);
        setOnClickListener(R.id.title, l);
        setOnClickListener(R.id.delete_pane, view -> {
            FineEvent.post(new ItemDeleteEvent(AdapterCartItem.this));
        });
    }

    /**
     * Edit mode swaps the price for the delete pane, so the two are never visible together.
     */
    public void showDelete(boolean b) {
        setVisible(R.id.delete_pane, b);
        setVisible(R.id.price_now, !b);
    }

    /**
     * For example, stock 10 with number 12 shows a red tip and sets hasError true. Stock 10 with
     * number 5 leaves a difference of 5, which is ≤ 6, so a grey tip shows. Stock 20 with number 5
     * hides the tip.
     */
    public void refreshCount(SimpleItem simpleItem) {
        quantityPane.setQuantity(simpleItem.number);
        if (simpleItem.number > simpleItem.stock) {
            setVisible(R.id.tip, true);
            setTextColor(R.id.tip, 0xFFF03838);
            setText(R.id.tip, "库存仅剩" + simpleItem.stock + "件");
            hasError = true;
        } else if ((simpleItem.stock - simpleItem.number) <= 6) {
            setVisible(R.id.tip, true);
            setTextColor(R.id.tip, 0xFF999999);
            setText(R.id.tip, "库存仅剩" + simpleItem.stock + "件");
            hasError = false;
        } else {
            setVisible(R.id.tip, false);
            hasError = false;
        }
    }

    final QuantityPane_API.CallBack callBack = new QuantityPane_API.CallBack() {
        @Override
        public void onAddClicked(QuantityPane quantityPane, View v, int currentNum) {
            // The event carries the target count, currentNum + 1, not a step.
            ItemUpdateCountEvent itemUpdateCountEvent = new ItemUpdateCountEvent(AdapterCartItem.this, "add", currentNum + 1);
            FineEvent.post(itemUpdateCountEvent);
        }

        @Override
        public void onDelClicked(QuantityPane quantityPane, View v, int currentNum) {
            // At 1, a decrement would reach zero, so a confirmation dialog offers deleting the
            // item instead. A count below 1 does nothing.
            if (currentNum == 1) {
                TwoBtnHorizonDialog dialog = new TwoBtnHorizonDialog(getContext());
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitle("是否删除改该商品？");
                dialog.setDialogClickAdapter(new DialogClickAdapter() {
                    @Override
                    public void onClick1(View v) {
                        FineEvent.post(new ItemDeleteEvent(AdapterCartItem.this));
                    }
                });
                dialog.show();
            } else if (currentNum > 1) {
                ItemUpdateCountEvent itemUpdateCountEvent = new ItemUpdateCountEvent(AdapterCartItem.this, "del", currentNum - 1);
                FineEvent.post(itemUpdateCountEvent);
            }
        }

        @Override
        public void onCountTvClicked(QuantityPane quantityPaneaa, TextView tv_count, final int quantity) {
            tv_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChangeNumDialog changeNumDialog = new ChangeNumDialog(getContext());
                    changeNumDialog.simpleItem = simpleItem;
                    changeNumDialog.setDialogClickAdapter(new DialogClickAdapter() {
                        @Override
                        public void onClick1(View v) {
                            // A count equal to the current number posts nothing, and 0 is raised
                            // to 1. Any change is posted with the "add" label, even a decrease:
                            // for example, going from 5 to 2 posts "add" with 2.
                            int count = changeNumDialog.getNumber();
                            if (count != simpleItem.number) {
                                if (count == 0) {
                                    count = 1;
                                }
                                ItemUpdateCountEvent itemUpdateCountEvent = new ItemUpdateCountEvent(AdapterCartItem.this, "add", count);
                                FineEvent.post(itemUpdateCountEvent);
                            }
                        }
                    });
                    changeNumDialog.show();
                }
            });

        }
    };
}
