/*
 * Bottom sheet listing membership card actions. One row opens a web page and the other three
 * navigate through Director. The sheet only builds the view and wires the clicks; it does not
 * dismiss itself after a choice.
 */
package com.melvaza.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.gfeng.sanjiang.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.pages.activity_web.UIActivityFragment;
import com.melvaza.pages.card_info.CardDetailFragment;
import com.melvaza.pages.card_loss.CardLossFragment;
import com.melvaza.pages.card_renew.CardRenewFragment;

/**
 * 会员卡 操作
 */

public class CardDialog extends BottomBaseDialog<CardDialog> {

    private final Activity activity;
    private View mainview;

    public CardDialog(Context context) {
        super(context);
        // The cast requires an Activity context; any other Context throws ClassCastException.
        activity = (Activity) context;
        // Shortens the opening animation to 200 ms.
        mInnerAnimDuration = 200;//动画时长
    }

    @Override
    public View onCreateView() {
        // A null dismiss animation makes the sheet close at once.
        dismissAnim(null);//close 动画设置为空
        mainview = View.inflate(activity, R.layout.dialog_card_handle, null);
        //会员权益
        mainview.findViewById(R.id.jt_rights).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the member-card address from APPConfig in the web page fragment.
                UIActivityFragment.start(getContext(), APPConfig.member_card);
            }
        });
        //会员详情
        mainview.findViewById(R.id.jt_memberInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Director receives only the fragment class, so these screens are passed no
                // arguments from here.
                Director.directTo(CardDetailFragment.class);
            }
        });
        //申请挂失
        mainview.findViewById(R.id.jt_applyLoss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(CardLossFragment.class);
            }
        });
        //申请换卡
        mainview.findViewById(R.id.jt_applyRenew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(CardRenewFragment.class);
            }
        });
        return mainview;
    }

    @Override
    public void setUiBeforShow() {
    }

}
