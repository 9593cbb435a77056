/*
 * Result screen shown after a card application is paid; its single button sends the user home
 * through Director.
 */
package com.melvaza.pages.card_order;

import butterknife.OnClick;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;

import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

@Layout(R.layout.card_apply_result_fragment)
public class CardApplyResultFragment extends FineButterFragment {
    @Override
    protected void onFinishedCreate() {

    }

    /**
     * Invoked through the click listener set in CardApplyResultFragment$$ViewBinder.
     */
    @OnClick(R.id.go_home)
    public void go_home(){
        Director.directTo(10,"0");
    }
}
