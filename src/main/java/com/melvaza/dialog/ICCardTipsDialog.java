/*
 * Centred tips dialog about IC cards. Its text view turns two phone numbers into tappable links
 * that open the dialer, and a button closes it. Back or a touch outside the card also closes it,
 * while taps on the card itself are absorbed.
 */
package com.melvaza.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.gfeng.sanjiang.R;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import fine.device.DeviceInfo;
import fine.device.MyPhone;

import java.util.ArrayList;
import java.util.List;

import yi.widgets.utils.ViewHelp;

/**
 * IC卡 提示对话框
 */

public class ICCardTipsDialog extends BaseDialog {

    private final Activity activity;
    private View mainview;

    public ICCardTipsDialog(Context context) {
        super(context);
        // Requires an Activity context; anything else fails this cast.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);

        dismissAnim(null);//close 动画设置为空
        mainview = View.inflate(activity, R.layout.iccard_tips_dialog, null);
        // White rounded background with 4dp corners.
        ViewHelp.setBackground(mainview, CornerUtils.cornerDrawable(0xFFFFFFFF, DeviceInfo.dp2px(4)));
        TextView linkedContentTv = (TextView) mainview.findViewById(R.id.linkedContentTv);

        // Each number must appear exactly as written in the layout's text for LinkBuilder to find
        // and style it.
        String[] phones = {"0574-55501000", "0574-55501001"};
        List<Link> links = new ArrayList<>();
        for (final String phone : phones) { // 使用 final 以便在匿名内部类中使用
            // Link text uses the theme green and turns the theme red while pressed.
            Link link = new Link(phone).setTextColor(0xFF45B115)
                    .setTextColorOfHighlightedLink(0xFFF03838).setUnderlined(true).setBold(false)
                    .setOnClickListener(new Link.OnClickListener() {
                        @Override
                        public void onClick(String clickedText) {
                            // Dials the number captured for this link instead of the clicked text,
                            // though both hold the same string.
                            MyPhone.dial(getContext(), phone);
                        }
                    });
            links.add(link);
        }
        // Rewrites the TextView's text with the styled links and enables their clicks.
        LinkBuilder.on(linkedContentTv).addLinks(links).build();

        setCanceledOnTouchOutside(true);// 设置其他 触摸 可关闭
        setCancelable(true);// 设置 Back按键 可关闭

        View btn = mainview.findViewById(R.id.btn1);
        // 拦截内容区域的点击
        mainview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //关闭 dialog
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return mainview;
    }

    @Override
    public void setUiBeforShow() {
    }

}
