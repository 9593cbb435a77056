/*
 * Drives the header of the member-centre page. The constructor binds the views and subscribes
 * click handlers that route through Director according to MyUser's member and expiry flags, which
 * are read at click time. render reads login state and toggles between the logged-in and
 * logged-out panes. When logged in, it also fills the name, the level and the renewal link, and it
 * should run again whenever user state changes.
 */
package com.melvaza.pages.tab5_pcenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gfeng.sanjiang.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.pages.card_info.CardDetailFragment;
import com.melvaza.pages.card_renew.CardRenewFragment;
import com.z.rx.RxViewHelp;

import fine.fragment.anno.Layout;

import yi.adapter.ButterViewAdapter;

@Layout(R.layout.page5_member_head)
public class HeadViewAdapter extends ButterViewAdapter {

    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.upgrade)
    TextView upgrade; //去续费
    @BindView(R.id.btn_show_card)
    FrameLayout btnShowCard;

    @BindView(R.id.pane_login)
    RelativeLayout paneLogin; //已登录
    @BindView(R.id.btn_avatar_login)
    RoundedImageView btnAvatarLogin;
    @BindView(R.id.pane_unlogin)
    LinearLayout paneUnlogin; //未登录

    public HeadViewAdapter(View itemView) {
        super(itemView);
        // Binding has to come before the click subscriptions below, since they pass these fields
        // to RxViewHelp and would get null otherwise.
        ButterKnife.bind(this, itemView);

        RxViewHelp.clicks(btnShowCard).subscribe(v -> {
            // Only a user who is neither a member nor expired goes to 601; a member, an expired
            // user or one flagged as both goes to 91.
            if(!MyUser.isMember() && !MyUser.isExpire()){
                Director.directTo(601);
            }else {
                Director.directTo(91);
            }
        });
        RxViewHelp.clicks(paneUnlogin).subscribe(v -> {
            Director.directTo(181);
        });

        RxViewHelp.clicks(upgrade).subscribe(v -> {
            // render shows the upgrade link only when expired, and this check makes a click do
            // nothing in any other state.
            if(MyUser.isExpire()){
                Director.directTo(CardRenewFragment.class);
            }
        });
        RxViewHelp.clicks(avatar).subscribe(v -> {
            // Card details open for members or expired users; for anyone else a tap on the avatar
            // does nothing.
            if(MyUser.isMember() || MyUser.isExpire()){
                Director.directTo(CardDetailFragment.class);
            }
        });
    }

    /**
     * Keeps exactly one of the two panes visible: true shows the logged-in pane and false the
     * logged-out one.
     */
    public void showLogin(boolean isLogin){
        if(isLogin){
            paneLogin.setVisibility(View.VISIBLE);
            paneUnlogin.setVisibility(View.GONE);
        }else {
            paneLogin.setVisibility(View.GONE);
            paneUnlogin.setVisibility(View.VISIBLE);

        }
    }

    public void render(){
        if(MyUser.isLogin()){
            showLogin(true);
            // getUser is dereferenced only inside the isLogin branch.
            name.setText(MyUser.getUser().username);
            level.setText(MyUser.getUser().memberName);
            // Setting GONE in the else branch hides a renewal link left visible by an earlier
            // render after the user has renewed.
            if(MyUser.isExpire()) {
                upgrade.setText("去续费>");
                upgrade.setVisibility(View.VISIBLE);
            }else{
                upgrade.setVisibility(View.GONE);
            }
        }else {
            // Only the panes swap here; name, level and upgrade keep whatever text an earlier
            // render gave them.
            showLogin(false);
        }

    }
}
