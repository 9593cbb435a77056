/*
 * Drives the cart's bottom bar, which shows either a totals pane or an edit pane. The totals pane
 * has select-all, a styled price summary and a checkout button. The edit pane has bulk
 * add-to-favourites and delete. Text is built once in the constructor as indexed BabushkaText
 * pieces, and the render methods later replace single pieces by index and redisplay them. User
 * actions go to the TabPage4.Present given through setPresent. The pane shown follows the static
 * CartStore.isEditState flag, and whether the bar shows at all follows store.showBottomBar.
 */
package com.melvaza.pages.tab4_carts.views;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.model.bean.cart.CartsV2;
import com.melvaza.pages.tab4_carts.CartStore;
import com.melvaza.pages.tab4_carts.TabPage4;

import fine.fragment.anno.Layout;
import fine.store.Render;

import quick.widget.IButton;
import quick.widget.help.IButtonHelper;

import yi.adapter.ButterViewHolder;

@Layout(R.layout.page4_cart_bottom)
public class BottomBarAdapter extends ButterViewHolder<CartStore> implements Render<CartStore> {

    @BindView(R.id.img_all_check)
    ImageView imgAllCheck;
    @BindView(R.id.pane_check_info)
    TextView paneCheckInfo;
    @BindView(R.id.pane_check)
    LinearLayout paneCheck;
    @BindView(R.id.info1)
    BabushkaText info1;
    @BindView(R.id.goToComfirmOrder)
    BabushkaText goToComfirmOrder;
    @BindView(R.id.pane_total)
    RelativeLayout paneTotal;
    @BindView(R.id.btn_add_fav_bash)
    IButton btnAddFavBash;
    @BindView(R.id.btn_del_bash)
    IButton btnDelBash;
    @BindView(R.id.pane_edit)
    RelativeLayout paneEdit;
    @BindView(R.id.cart_footview)
    RelativeLayout cartFootview;

    /**
     * Last pane passed to showState; it starts as the totals pane.
     */
    int state = state_total;
    public static final int state_total = 1;
    public static final int state_edit = 2;
    /**
     * Receives every click from this bar, so setPresent has to be called before the user can tap
     * it.
     */
    private TabPage4.Present present;

    public BottomBarAdapter(View itemView) {
        super(itemView);

        // Piece order is fixed because render(CartsV2) addresses pieces by index. Piece 2 is the
        // amount, 3 the shipping note, 5 the member tip, 6 the member discount, and 7 and 8 the
        // points label and value. The values written here show only until the first render
        // replaces them.
        info1.addPiece(new Piece.Builder("合计：").textColor(-12303292).textSizeRelative(.9f).build());
        info1.addPiece(new Piece.Builder("￥").textColor(-1034184).textSizeRelative(.9f).build());
        info1.addPiece(new Piece.Builder("250.00").textColor(-1034184).textSizeRelative(1.1f).build());
        info1.addPiece(new Piece.Builder("(不含运费)").textColor(-10066330).textSizeRelative(.72f).build());
        // A small double newline splits the summary into two lines with a short gap.
        info1.addPiece(new Piece.Builder("\n\n").textSizeRelative(.3f).build());
        info1.addPiece(new Piece.Builder("升级会员可优惠：").textColor(-10066330).textSizeRelative(.75f).build());
        info1.addPiece(new Piece.Builder("￥25.00").textColor(-1034184).textSizeRelative(.75f).build());
        info1.addPiece(new Piece.Builder("消耗积分：").textColor(-10066330).textSizeRelative(.75f).build());
        info1.addPiece(new Piece.Builder("").textColor(-1034184).textSizeRelative(.75f).build());

        // Piece 1 holds the selected count and is rewritten by setCommondityTypesCount.
        goToComfirmOrder.addPiece(new Piece.Builder("去结算").textColor(-1).textSizeRelative(1.05f).build());
        goToComfirmOrder.addPiece(new Piece.Builder("(3)").textColor(-1).textSizeRelative(.85f).build());
        Drawable d = IButtonHelper.getDrawable(true, 0, 0, 0, -1034184, 0, 0, 0, 0, 0);
        goToComfirmOrder.setBackgroundDrawable(d);

        paneCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the icon's current selected state, updates the icon at once and
                // reports the new value; render(CartsV2) later resets the icon from
                // cartsBean.selectAll.
                boolean newVal = !imgAllCheck.isSelected();
                imgAllCheck.setSelected(newVal);
                present.onCheckChanged(imgAllCheck, newVal);
            }
        });

        btnAddFavBash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                present.onAddFavByBash();
            }
        });

        btnDelBash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                present.onDelCommonditysBtBash();
            }
        });

        goToComfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                present.onGotoMakeOrder();
            }
        });
        // The select-count label starts hidden; showState shows it only in edit mode.
        paneCheckInfo.setVisibility(View.GONE);

        info1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The summary navigates only when MyUser.isNormal() is true; otherwise the tap
                // does nothing.
                if (MyUser.isNormal()) {
                    Director.directTo(92);
                }
            }
        });
    }

    @Override
    public void onBind(CartStore storeBean, int pos) {

    }

    /**
     * Switches the two panes as a pair so that exactly one of paneTotal and paneEdit is visible,
     * and the count label follows the edit pane.
     */
    private void showState(int newState) {
        if (newState == state_edit) {
            paneTotal.setVisibility(View.GONE);
            paneEdit.setVisibility(View.VISIBLE);
            paneCheckInfo.setVisibility(View.VISIBLE);
        } else {
            paneTotal.setVisibility(View.VISIBLE);
            paneEdit.setVisibility(View.GONE);
            paneCheckInfo.setVisibility(View.GONE);
        }
        this.state = newState;
    }

    private void showCaculationPane() {
        showState(state_total);
    }

    private void showEditPane() {
        showState(state_edit);
    }

    /**
     * Example: n = 3 gives 去结算(3); n = 0 drops the bracket and shows 去结算 alone. display() is
     * needed for the piece change to appear.
     */
    public void setCommondityTypesCount(int n) {
        if (n == 0) {
            goToComfirmOrder.getPiece(1).setText("");
        } else {
            goToComfirmOrder.getPiece(1).setText("(" + n + ")");
        }
        goToComfirmOrder.display();
    }

    public void reset() {
        showState(state_total);
    }

    public void setPresent(TabPage4.Present present) {
        this.present = present;
    }

    /**
     * Overwrites the price pieces by index from the cart's price info and redisplays them, then
     * syncs the select-all icon and the checkout count.
     */
    public void render(CartsV2 cartsBean) {
        info1.getPiece(2).setText(cartsBean.cartV2PriceInfo.retailTotalAmount);
        info1.getPiece(3).setText(cartsBean.cartV2PriceInfo.transportAmount);
        info1.getPiece(5).setText(cartsBean.cartV2PriceInfo.memberPriceTip);
        info1.getPiece(6).setText("￥" + cartsBean.cartV2PriceInfo.memberPriceCut);
        // Pieces 7 and 8 are written only when scoreAmount is positive. Otherwise they are
        // cleared.
        if (cartsBean.cartV2PriceInfo.scoreAmount > 0) {
            info1.getPiece(7).setText("   " + cartsBean.cartV2PriceInfo.scoreAmountInfo);
            info1.getPiece(8).setText(cartsBean.cartV2PriceInfo.scoreAmount + "");
        } else {
            info1.getPiece(7).setText("");
            info1.getPiece(8).setText("");
        }
        info1.display();
        imgAllCheck.setSelected(cartsBean.selectAll);

        setCommondityTypesCount(cartsBean.selectCount);
    }

    /**
     * CartStore.isEditState is static and shared with TitleBar, which flips it and calls
     * notifyRender, so this bar and the title button switch modes together.
     */
    @Override
    public void render(CartStore store) {
        if (CartStore.isEditState) {
            showEditPane();
        } else {
            showCaculationPane();
        }

        if (store.showBottomBar) {
            getItemView().setVisibility(View.VISIBLE);
        } else {
            getItemView().setVisibility(View.GONE);
        }
    }
}
