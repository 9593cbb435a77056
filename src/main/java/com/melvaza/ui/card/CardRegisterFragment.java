/*
 * Card registration entry screen with two clickable views that Butter Knife injects through
 * @BindView. A click on the bind view opens UIBindCardFragment and a click on the apply view opens
 * CardApplyFragment, both through Director.
 */
package com.melvaza.ui.card;

import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.ui.card_apply.CardApplyFragment;
import com.melvaza.ui.card_bind.UIBindCardFragment;
import com.z.rx.RxViewHelp;

import fine.fragment.FineButterFragment;
import fine.fragment.Layout;

import rx.functions.Action1;

@Layout(R.layout.card_register_fragment)
public class CardRegisterFragment extends FineButterFragment {

    @BindView(R.id.jt_bindCard)
    View jt_bindCard;

    @BindView(R.id.jt_applyCard)
    View jt_applyCard;

    @Override
    protected void onFinishedCreate() {
        // Each click event emitted by RxViewHelp for a view triggers one navigation call; the two
        // subscriptions are independent.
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
