/*
 * Cart title bar whose right button toggles between edit and done modes. State 1, labelled 编辑, and
 * state 2, labelled 完成, each flip the static CartStore.isEditState and ask the store to re-render,
 * so every view rendering that store follows the mode. render keeps the store, shows or hides the
 * back button, and picks the button state from the same flag.
 */
package com.melvaza.pages.tab4_carts.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gfeng.sanjiang.R;
import com.melvaza.pages.tab4_carts.CartStore;

import fine.fragment.anno.Layout;
import fine.store.Render;

import quick.widget.IButton;

import yi.widgets.adapter.MultiEventButtonAdapter;

/**
 * 购物车标题栏
 */
@Layout(R.layout.titlebar_lv1_carts)
public class TitleBar extends RelativeLayout implements Render<CartStore> {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text1)
    IButton rightText1;

    private MultiEventButtonAdapter rightBtn;
    /**
     * Set by render and notified by the right button's listeners, so render has to run before the
     * button is tapped.
     */
    private CartStore store;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // BindView fields are filled here, after inflation, because the child views exist only
        // from this point.
        ButterKnife.bind(this, this);
        title.setText("购物车");
        rightBtn = new MultiEventButtonAdapter(rightText1);
        rightBtn.addState(1, "编辑", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping 编辑 enters edit mode: the label and the state move to 完成 before the
                // shared flag is set and the store re-renders.
                rightText1.setText("完成");
                rightText1.setVisibility(VISIBLE);
                rightBtn.setState(2);
                CartStore.isEditState = true;
                store.notifyRender();
            }
        });
        rightBtn.addState(2, "完成", new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightText1.setText("编辑");
                rightText1.setVisibility(VISIBLE);
                rightBtn.setState(1);
                CartStore.isEditState = false;
                store.notifyRender();
            }
        });
    }

    public void hideRightBtn() {
        rightBtn.gone();
    }

    /**
     * true selects state 1 (编辑, not editing); false selects state 2 (完成, editing).
     */
    public void showEdit(boolean isShowEdit) {
        rightBtn.show();
        if (isShowEdit) {
            rightBtn.setState(1);
        } else {
            rightBtn.setState(2);
        }
    }

    public void showbackBtn(boolean isShowbackBtn) {
        if (isShowbackBtn) {
            btnBack.setVisibility(VISIBLE);
            // Each call sets a new listener that replaces the old one, and the cast holds only
            // when the context is an Activity.
            btnBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) (getContext())).onBackPressed();
                }
            });
        } else {
            btnBack.setVisibility(GONE);
        }
    }

    @Override
    public void render(CartStore store) {
        this.store = store;
        showbackBtn(store.showbackBtn);
        if (store.showRightBtn) {
            if (CartStore.isEditState) {
                showEdit(false);
            } else {
                showEdit(true);
            }
        } else {
            hideRightBtn();
        }
    }
}
