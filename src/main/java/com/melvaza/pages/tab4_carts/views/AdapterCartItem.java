/*
 * Binds one cart product row. render fills the image, title, price and stock state, and the row's
 * taps become bus events (select, count change, delete) posted through FineEvent for the cart page
 * to handle. The row keeps the item it last rendered in simpleItem, and every listener reads that
 * field, so a recycled row acts on whatever item it currently shows. Count changes write the new
 * number into simpleItem before posting, and refreshCount derives the stock tip and hasError from
 * number and stock.
 */
package com.melvaza.pages.tab4_carts.views;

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
import com.melvaza.pages.tab4_carts.CartStore;
import com.melvaza.pages.tab4_carts.ItemDeleteEvent;
import com.melvaza.pages.tab4_carts.ItemUpdateCountEvent;
import com.melvaza.pages.tab4_carts.ItemUpdateSelectEvent;
import com.melvaza.views.widgets.QuantityPane.QuantityPane;
import com.melvaza.views.widgets.QuantityPane.QuantityPane_API;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.event.FineEvent;
import fine.fragment.anno.Layout;

import java.util.HashMap;

import quick.adapter.recycler.AdapterHelper;

@Layout(R.layout.cart_item_list_item)
public class AdapterCartItem extends AdapterHelper {
    public QuantityPane quantityPane;
    public SimpleItem simpleItem;
    private final BabushkaText price_now;
    /**
     * Set by refreshCount: true when the wanted number exceeds stock, false otherwise.
     */
    public boolean hasError = true;

    public AdapterCartItem(View itemView) {
        super(itemView);
        quantityPane = (QuantityPane) getView(R.id.quantityPane);
        price_now = (BabushkaText) getView(R.id.price_now);
        // The price text is two pieces: piece 0 holds the currency sign and piece 1 the price.
        // render recolours and refills these two pieces rather than adding new ones, so it relies
        // on this order.
        price_now.addPiece(new Piece.Builder("￥").textColor(0xff666666).textSizeRelative(0.85f).build());
        price_now.addPiece(new Piece.Builder("").textColor(0xff666666).textSizeRelative(1.1f).build());
    }

    public void render(final SimpleItem simpleItem, int position) {
        this.simpleItem = simpleItem;
        setImageUrl(R.id.img, simpleItem.getImgUrl());
        setText(R.id.title, simpleItem.name);
        // saleType 10 and member users both get the highlight colour, the same one the over-stock
        // tip uses; every other case uses the neutral colour from the constructor. The price text
        // is identical in all three branches.
        if (simpleItem.saleType == 10) {
            price_now.getPiece(0).setTextColor(0xfff03838);
            price_now.getPiece(1).setTextColor(0xfff03838);
            price_now.getPiece(1).setText(simpleItem.displayPrice);
            price_now.display();
        } else {
            if (MyUser.isMember()) {
                price_now.getPiece(0).setTextColor(0xfff03838);
                price_now.getPiece(1).setTextColor(0xfff03838);
                price_now.getPiece(1).setText(simpleItem.displayPrice);
                price_now.display();
            } else {
                price_now.getPiece(0).setTextColor(0xff666666);
                price_now.getPiece(1).setTextColor(0xff666666);
                price_now.getPiece(1).setText(simpleItem.displayPrice);
                price_now.display();
            }
        }

        // hotTips is an image view loaded from the URL in saleHotTips; an empty value hides it.
        if (!TextUtils.isEmpty(simpleItem.saleHotTips)) {
            setVisible(R.id.hotTips, true);
            setImageUrl(R.id.hotTips, simpleItem.saleHotTips);
        } else {
            setVisible(R.id.hotTips, false);
        }

        // Only stockState 1 rows are selectable and editable: they get the checker listener,
        // quantity pane and stock tip. Other states disable the checker, remove its listener, grey
        // the title, show the overlay and hide quantity and tip; states 2 and 3 also get a stock
        // label.
        if (simpleItem.stockState == 1) {
            setSelect(R.id.checker, simpleItem.isSelected());
            setEnabled(R.id.checker, true);
            setEnabled(R.id.checkerPane, true);
            setOnClickListener(R.id.checkerPane, checkerListener);
            setTextColor(R.id.title, 0xff444444);
            setVisible(R.id.stockInfo, false);
            setVisible(R.id.gray_over, false);
            setVisible(R.id.quantityPane, true);
            refreshCount(simpleItem);
            quantityPane.setCallBack(callBack);
        } else {
            setEnabled(R.id.checker, false);
            setEnabled(R.id.checkerPane, false);
            setOnClickListener(R.id.checkerPane, null);
            setTextColor(R.id.title, 0xff999999);
            setVisible(R.id.stockInfo, true);
            setVisible(R.id.gray_over, true);
            setVisible(R.id.quantityPane, false);
            setVisible(R.id.tip, false);
            if (simpleItem.stockState == 2) {
                setText(R.id.stockInfo, "无库存");
            } else if (simpleItem.stockState == 3) {
                setText(R.id.stockInfo, "无效");
            }

        }
        // Whether the delete pane or the price shows follows the shared static edit flag at render
        // time; AdapterCartsContainer reapplies it whenever the store renders.
        showDelete(CartStore.isEditState);
        // Invalid items (stockState 3) do not open the product detail page
        View.OnClickListener clickListener = (v) -> {
            if (simpleItem.stockState != 3) {
                // Items with a positive score open the detail page with a map that flags a score
                // item and carries the sn; other items pass the sn alone.
                if (simpleItem.score > 0) {
                    HashMap<String, Object> aim_seria = new HashMap<>();
                    aim_seria.put("isScoreItem", "1");
                    aim_seria.put("sn", simpleItem.sn);
                    Director.directTo(31, aim_seria);
                } else {
                    Director.directTo(31, simpleItem.sn);
                }
            }
        };
        setOnClickListener(R.id.img, clickListener);
        setOnClickListener(R.id.title, clickListener);
        setOnClickListener(R.id.delete_pane, listener);

    }

    /**
     * Does not change the selection itself; it posts this row so the page's subscriber asks module
     * to toggle it.
     */
    final View.OnClickListener checkerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ItemUpdateSelectEvent updateSelectEvent = new ItemUpdateSelectEvent(AdapterCartItem.this);
            FineEvent.post(updateSelectEvent);
        }
    };

    /**
     * 购物车+-号监听
     **/
    final QuantityPane_API.CallBack callBack = new QuantityPane_API.CallBack() {
        @Override
        public void onAddClicked(QuantityPane quantityPane, View v, int quantity) {
            // The pane reports the current quantity, which is bumped locally (for example 3
            // becomes 4), stored on the item and posted as an add update.
            quantity++;
            simpleItem.number = quantity;
            ItemUpdateCountEvent itemUpdateCountEvent = new ItemUpdateCountEvent(AdapterCartItem.this, "add", quantity);
            FineEvent.post(itemUpdateCountEvent);
        }

        @Override
        public void onDelClicked(QuantityPane quantityPane, View v, int quantity) {
            // At quantity 1 a decrease would reach zero, so a confirmation dialog is shown and
            // only its first button posts a delete. Above 1 the count drops by one (for example 4
            // to 3) and is posted as a del update; zero or less does nothing.
            if (quantity == 1) {
                TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(getContext());
                twoBtnHorizonDialog.setCanceledOnTouchOutside(true);
                twoBtnHorizonDialog.setTitle("是否删除改该商品？");
                twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
                    @Override
                    public void onClick1(View v) {
                        ItemDeleteEvent itemDeleteEvent = new ItemDeleteEvent(AdapterCartItem.this);
                        FineEvent.post(itemDeleteEvent);
                    }
                });
                twoBtnHorizonDialog.show();
            } else if (quantity > 1) {
                quantity--;
                simpleItem.number = quantity;
                ItemUpdateCountEvent itemUpdateCountEvent = new ItemUpdateCountEvent(AdapterCartItem.this, "del", quantity);
                FineEvent.post(itemUpdateCountEvent);
            }
        }

        @Override
        public void onCountTvClicked(QuantityPane quantityPane, TextView tv_count, final int quantity) {
            // Lets the user type a count. An entry equal to the current quantity posts nothing,
            // and 0 is raised to 1, so entering 0 at quantity 2 posts an add update with 1.
            final ChangeNumDialog changeNumDialog = new ChangeNumDialog(getContext());
            changeNumDialog.simpleItem = simpleItem;
            changeNumDialog.setDialogClickAdapter(new DialogClickAdapter() {
                @Override
                public void onClick1(View v) {
                    int number = changeNumDialog.getNumber();
                    if (number != quantity) {
                        if (number == 0) {
                            number = 1;
                        }
                        simpleItem.number = number;
                        ItemUpdateCountEvent itemUpdateCountEvent = new ItemUpdateCountEvent(AdapterCartItem.this, "add", number);
                        FineEvent.post(itemUpdateCountEvent);
                    }
                }
            });
            changeNumDialog.show();
        }
    };

    /**
     * Example: stock 5 and number 7 shows a highlighted tip with the stock and sets hasError.
     * Stock 10 and number 5 leaves 5 spare, within the threshold of 6, so a neutral tip shows.
     * Stock 20 and number 5 hides the tip.
     */
    public void refreshCount(SimpleItem simpleItem) {
        quantityPane.setQuantity(simpleItem.number);
        if (simpleItem.number > simpleItem.stock) {
            setVisible(R.id.tip, true);
            setTextColor(R.id.tip, 0xfff03838);
            setText(R.id.tip, "库存仅剩" + simpleItem.stock + "件");
            hasError = true;
        } else {
            if (simpleItem.stock - simpleItem.number <= 6) {
                setVisible(R.id.tip, true);
                setTextColor(R.id.tip, 0xff999999);
                setText(R.id.tip, "库存仅剩" + simpleItem.stock + "件");
                hasError = false;
            } else {
                setVisible(R.id.tip, false);
                hasError = false;
            }

        }
    }

    /**
     * Edit mode swaps the price for the delete pane; the two are never visible together.
     */
    public void showDelete(boolean isVisible) {
        setVisible(R.id.delete_pane, isVisible);
        setVisible(R.id.price_now, !isVisible);
    }

    /**
     * Posts a delete for this row at once, without the confirmation used when decreasing from
     * quantity one.
     */
    View.OnClickListener listener = (v) -> {
        ItemDeleteEvent itemDeleteEvent = new ItemDeleteEvent(AdapterCartItem.this);
        FineEvent.post(itemDeleteEvent);

    };

}
