/*
 * Result screen shown after a card application. Its go-home view calls Director.directTo(10, "0").
 */
package com.melvaza.ui.card_order;

import butterknife.OnClick;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;

import fine.fragment.FineButterFragment;
import fine.fragment.Layout;

@Layout(R.layout.card_apply_result_fragment)
public class CardApplyResultFragment extends FineButterFragment {
    @Override protected void onFinishedCreate() {
    }

    @OnClick(R.id.go_home) public void go_home() {//回到首页
        Director.directTo(10, "0");
    }


}
