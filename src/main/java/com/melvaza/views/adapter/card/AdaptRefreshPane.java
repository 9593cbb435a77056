/*
 * Drives a refresh status row: renderSuccess marks the icon selected and shows an updated message,
 * then posts renderNormal 2000 ms later on the row view, keeping the pending Runnable so a newer
 * success can cancel it.
 */
package com.melvaza.views.adapter.card;

import android.view.View;

import com.gfeng.sanjiang.R;

import quick.adapter.recycler.AdapterHelper;

/**
 * 刷新
 *
 */
public class AdaptRefreshPane extends AdapterHelper {

    public AdaptRefreshPane(View itemView) {
        super(itemView);
    }

    /**
     * Latest pending restore. Two successes 1500 ms apart restore at 3500 ms after the first,
     * because the second removes the first's task.
     */
    private Runnable action;

    public void renderSuccess() {
        setSelect(R.id.refresh_icon,  true);
        setText(R.id.refresh_info, "已更新");
        // 取消上一次尚未执行的恢复
        if (action != null) {
            getView().removeCallbacks(action);
        }
        // 回复状态
        action = new Runnable() {
            @Override
            public void run() {
                renderNormal();
            }
        };
        getView().postDelayed(action,2000);
    }
    public void renderNormal() {
        setSelect(R.id.refresh_icon, false);
        setText(R.id.refresh_info, "每分钟自动更新");
    }

    /**
     * Hides the icon, and neither renderNormal nor renderSuccess makes it visible again.
     */
    public void renderCoupon() {
        setVisible(R.id.refresh_icon, false);
        setText(R.id.refresh_info, "-现金券能在门店扫码使用-");
    }
}
