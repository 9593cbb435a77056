/*
 * Drives the option list of the member-centre page. The constructor binds seven rows and gives
 * each a click handler that navigates through Director. Only the card row depends on MyUser state,
 * which it reads at click time. render relabels that row from the same member and expiry flags, so
 * its label agrees with where a click on it leads.
 */
package com.melvaza.pages.tab5_pcenter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.supertextviewlibrary.SuperTextView;
import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.pages.complaint.list.ComplainListFragment;
import com.melvaza.pages.iccard.ICCardFragment;
import com.z.rx.RxViewHelp;

import yi.adapter.ButterViewAdapter;

public class OptionsPaneAdapter extends ButterViewAdapter {

    @BindView(R.id.jt_card)
    SuperTextView jt_card;
    @BindView(R.id.jt_coupon)
    View jt_coupon;
    @BindView(R.id.jt_fav)
    View jt_fav;
    @BindView(R.id.jt_address)
    View jt_address;
    @BindView(R.id.jt_service)
    View jt_service;
    @BindView(R.id.jt_iccard)
    View jt_iccard;
    @BindView(R.id.jt_complaint_list)
    View jt_complaint_list;

    public OptionsPaneAdapter(View itemView) {
        super(itemView);
        // The views must be bound before the click subscriptions use them.
        ButterKnife.bind(this, itemView);

        RxViewHelp.clicks(jt_card).subscribe(v -> {
            // Same rule as the header's card button: 601 only when neither member nor expired, and
            // 91 otherwise.
            if(!MyUser.isMember() && !MyUser.isExpire()){
                Director.directTo(601);
            }else{
                Director.directTo(91);
            }
        });
        RxViewHelp.clicks(jt_coupon).subscribe(v -> Director.directTo(61));
        RxViewHelp.clicks(jt_fav).subscribe(v -> Director.directTo(71));
        RxViewHelp.clicks(jt_service).subscribe(v -> {
            Director.directTo(111);
        });
        RxViewHelp.clicks(jt_address).subscribe(v -> Director.directTo(51));

        RxViewHelp.clicks(jt_iccard).subscribe(v -> Director.directTo(ICCardFragment.class));
        RxViewHelp.clicks(jt_complaint_list).subscribe(v -> Director.directTo(ComplainListFragment.class));

    }

    public void render(){
        // This condition is the negation of the click handler's, so the apply-or-bind label
        // appears exactly when a click would go to 601.
        if(MyUser.isMember() || MyUser.isExpire()){
            jt_card.setLeftString("我的会员卡");
        }else {
            jt_card.setLeftString("申请/绑定会员卡");
        }
    }
}
