/*
 * Cart title bar with a back button, a fixed title and one right button that toggles between edit
 * and done. The right button is a two-state MultiEventButtonAdapter: each click sets the opposite
 * label, posts EventForCartSatesChanged ("edit" or "finish"), which TabPage4 subscribes to, and
 * switches to the other state. showEdit and hideRightBtn let the page reset or hide the button
 * without posting events. Views and rightBtn are set up in onFinishInflate.
 */
package com.melvaza.ui.tab4_carts;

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

import fine.event.FineEvent;
import fine.fragment.Layout;

import quick.widget.IButton;

import yi.widgets.adapter.MultiEventButtonAdapter;

@Layout(R.layout.titlebar_lv1_carts)
public class TitleBar extends RelativeLayout {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text1)
    IButton rightText1;
    private MultiEventButtonAdapter rightBtn;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound before rightBtn wraps rightText1. Since rightBtn is created only
        // here, the public methods below depend on inflation having finished.
        ButterKnife.bind(this, this);
        title.setText("购物车");
        rightBtn = new MultiEventButtonAdapter(rightText1);
        // State 1 shows the edit label, and clicking it moves to state 2 after telling the page to
        // enter edit mode.
        rightBtn.addState(1, "编辑", new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightText1.setText("完成");
                rightText1.setVisibility(View.VISIBLE);
                // Posted before the state switch, so subscribers react while the button still
                // reports state 1.
                FineEvent.post(new EventForCartSatesChanged("edit"));
                rightBtn.setState(2);
            }
        });
        // State 2 mirrors state 1: it posts "finish", which the page treats as leaving edit mode,
        // and returns to state 1.
        rightBtn.addState(2, "完成", new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightText1.setText("编辑");
                rightText1.setVisibility(View.VISIBLE);
                FineEvent.post(new EventForCartSatesChanged("finish"));
                rightBtn.setState(1);

            }
        });

    }

    /**
     * 隐藏右边按钮
     */
    public void hideRightBtn() {
        rightBtn.gone();
    }

    /**
     * 显示编辑按钮
     */
    public void showEdit(boolean b) {
        // The button is shown before its state is set. No event is posted, so callers must set the
        // list's edit mode themselves, as TabPage4.onResume does.
        rightBtn.show();
        if (b) {
            rightBtn.setState(1);
        } else {
            rightBtn.setState(2);
        }
    }

    /**
     * 显示返回按钮
     */
    public void showbackBtn(boolean b) {
        if (b) {
            btnBack.setVisibility(VISIBLE);
            // The click casts the view's context to Activity, so this branch expects the bar to be
            // inflated with an Activity context.
            btnBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).onBackPressed();
                }
            });
        } else {
            btnBack.setVisibility(GONE);
        }


    }


}
