/*
 * Entry screen that offers two card paths: tapping jt_bindCard opens UIBindCardFragment and
 * tapping jt_applyCard opens CardApplyFragment, both through Director.directTo. The generated
 * CardRegisterFragment$$ViewBinder writes the two fields directly, so they must stay visible to
 * the package. onFinishedCreate subscribes once to each RxViewHelp click stream.
 */
package com.melvaza.pages.card;

import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.pages.card_apply.CardApplyFragment;
import com.melvaza.pages.card_bind.UIBindCardFragment;
import com.z.rx.RxViewHelp;

import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import rx.functions.Action1;

@Layout(R.layout.card_register_fragment)
public class CardRegisterFragment extends FineButterFragment {

    @BindView(R.id.jt_bindCard)
    View jt_bindCard;
    @BindView(R.id.jt_applyCard)
    View jt_applyCard;
    public static final int JT = 601;

    @Override
    protected void onFinishedCreate() {
        RxViewHelp.clicks(jt_bindCard).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.directTo(UIBindCardFragment.class);
            }
        });
        RxViewHelp.clicks(jt_applyCard).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.directTo(CardApplyFragment.class);
            }
        });
    }
}
