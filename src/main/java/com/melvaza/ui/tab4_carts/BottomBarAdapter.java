/*
 * Drives the cart page's bottom bar: a select-all toggle, a price summary with a member discount,
 * a checkout button with a count, and an edit pane with bulk buttons. The constructor fills the
 * two rich-text views with pieces whose text later methods replace by index. It also wires each
 * click to the TabPage4.Module given through setModule. onBind stores a CartStore, and
 * notifyChange picks the edit or total pane from its isEdit flag. showState keeps the pane
 * visibility and the state field in step.
 */
package com.melvaza.ui.tab4_carts;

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
import com.melvaza.model.bean.cart.CartsResp;
import com.z.java.MyFormat;

import fine.fragment.Layout;

import quick.widget.IButton;
import quick.widget.help.IButtonHelper;

import yi.adapter.ButterViewHolder;

@Layout(value = R.layout.page4_cart_bottom)
public class BottomBarAdapter extends ButterViewHolder<CartStore> {

    /**
     * The values of state. Callers pass only these two to showState.
     */
    public static final int state_total = 1;
    public static final int state_edit = 2;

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
     * Starts as total, to match the constructor hiding paneCheckInfo.
     */
    int state = state_total;

    /**
     * Must be set through setModule before any of the click listeners fire, because each of them
     * calls it.
     */
    private TabPage4.Module module;

    public BottomBarAdapter(View itemView) {
        super(itemView);
        // Later methods read these pieces back by position: 0 label, 1 currency sign, 2 amount, 3
        // freight note, 4 spacer, 5 discount label, 6 discount amount. renderPrice rewrites pieces
        // 2, 5 and 6, so adding or reordering pieces here shifts those indexes.
        info1.addPiece(new Piece.Builder("合计：").textColor(0xFF444444).textSizeRelative(0.9f).build());
        info1.addPiece(new Piece.Builder("￥").textColor(0xFFF03838).textSizeRelative(0.9f).build());
        info1.addPiece(new Piece.Builder("250.00").textColor(0xFFF03838).textSizeRelative(1.1f).build());
        info1.addPiece(new Piece.Builder("(不含运费)").textColor(0xFF666666).textSizeRelative(0.72f).build());
        info1.addPiece(new Piece.Builder("\n\n").textSizeRelative(0.3f).build());
        info1.addPiece(new Piece.Builder("升级会员可优惠：").textColor(0xFF666666).textSizeRelative(0.75f).build());
        info1.addPiece(new Piece.Builder("￥25.00").textColor(0xFFF03838).textSizeRelative(0.75f).build());

        // Piece 1 holds the bracketed count that setCommondityTypesCount rewrites.
        goToComfirmOrder.addPiece(new Piece.Builder("去结算").textColor(0xFFFFFFFF).textSizeRelative(1.05f).build());
        goToComfirmOrder.addPiece(new Piece.Builder("(3)").textColor(0xFFFFFFFF).textSizeRelative(0.85f).build());
        Drawable g2 = IButtonHelper.getDrawable(true, 0, 0, 0, 0xFFF03838, 0, 0, 0, 0, 0);
        goToComfirmOrder.setBackgroundDrawable(g2);

        paneCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected flag is the checkbox state. It is flipped here, and the
                // module receives the new value.
                boolean isChecked = !imgAllCheck.isSelected();
                imgAllCheck.setSelected(isChecked);
                module.onCheckChanged(imgAllCheck, isChecked);

            }
        });

        btnAddFavBash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                module.onAddFavByBash();

            }
        });
        btnDelBash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                module.onDelCommonditysBtBash();

            }
        });
        goToComfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                module.onGotoMakeOrder();

            }
        });

        // Hidden to match the starting total state. showState shows it only in edit mode.
        paneCheckInfo.setVisibility(View.GONE);

        info1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap leads somewhere only when MyUser.isNormal returns true.
                if (MyUser.isNormal()) {
                    Director.directTo(92);
                }
            }
        });


    }

    private CartStore cartStore;

    @Override
    protected void onBind(CartStore obj, int pos) {
        this.cartStore = obj;
        // Re-applies the pane for the newly bound store, because a reused holder may still show
        // the previous mode.
        notifyChange();
    }

    /**
     * Reads cartStore, so onBind must have run first.
     */
    public void notifyChange() {
        if (cartStore.isEdit) {
            showEditPane();
        } else {
            showCaculationPane();
        }
    }

    /**
     * Any value other than state_edit shows the total pane, and the value is still stored as
     * given.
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

    public void showCaculationPane() {
        showState(state_total);
    }

    public void showEditPane() {
        showState(state_edit);
    }

    public boolean isCaculationState() {
        return state_total == state;
    }

    public boolean isEditState() {
        return state_edit == state;

    }

    public void setChecked(boolean isAllChecked) {
        imgAllCheck.setSelected(isAllChecked);
    }


    public void setCommondityTypesCount(int types) {
        if (types == 0) {
            // Zero clears the count instead of showing (0); 3, for example, gives (3). display
            // redraws the pieces after the text changes.
            goToComfirmOrder.getPiece(1).setText("");
        } else {
            goToComfirmOrder.getPiece(1).setText("(" + types + ")");
        }
        goToComfirmOrder.display();
    }

    public void reset() {
        showState(state_total);
    }

    public void renderPrice(CartsResp cartsTuple) {
        // Members see ary[0] as the amount and everyone else sees ary[1]; both see the difference
        // ary[1] - ary[0] as the discount. For ary = {225, 250}, a member sees 225 with the
        // already-saved label, a non-member sees 250 with the join label, and both see ￥ followed
        // by 25 as formatted by MyFormat.
        float[] ary = cartsTuple.getTotalPrice();
        String po = MyFormat.format(ary[1] - ary[0]);
        if (MyUser.isMember()) {

            String unVip = MyFormat.format(ary[0]);
            info1.getPiece(2).setText(unVip);
            info1.getPiece(5).setText("会员已优惠：");
            info1.getPiece(6).setText("￥" + po);
            info1.display();
        } else {
            String vip = MyFormat.format(ary[1]);
            info1.getPiece(2).setText(vip);
            info1.getPiece(5).setText("开通会员可优惠：");
            info1.getPiece(6).setText("￥" + po);
            info1.display();

        }
    }

    public void renderCheck(CartsResp cartsTuple) {
        // The select-all icon and the checkout count both come from the response, which overrides
        // any local toggle.
        imgAllCheck.setSelected(cartsTuple.isAllSelect());
        int commondityTypes = cartsTuple.getSelectCount();
        setCommondityTypesCount(commondityTypes);


    }

    public void setModule(TabPage4.Module module) {
        this.module = module;
    }
}
