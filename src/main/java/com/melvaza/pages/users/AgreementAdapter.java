/*
 * Fills the consent line below the registration form and makes the bracketed agreement title a
 * clickable, underlined link that opens APPConfig.Agreement through UIActivityFragment.
 */
package com.melvaza.pages.users;

import android.view.View;

import babushkatext.BabushkaText;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.melvaza.app.APPConfig;
import com.melvaza.pages.activity_web.UIActivityFragment;

import quick.adapter.recycler.AdapterHelper;

public class AgreementAdapter extends AdapterHelper {
    public AgreementAdapter(View itemView) {
        super(itemView);
        // The view bound to this adapter must be a BabushkaText, or this cast throws.
        BabushkaText agreement = (BabushkaText) getView();
        agreement.setText("注册即视为同意《示例购物用户协议》");

        //部分文字替换
        Link link = new Link("《示例购物用户协议》")
                .setTextColor(0xFF56B0F5)
                .setTextColorOfHighlightedLink(0xFFF03838)
                .setUnderlined(true)
                .setBold(false)
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        UIActivityFragment.start(context, APPConfig.Agreement);
                    }
                });
        // Runs after setText, so the link is applied to the final sentence.
        LinkBuilder.on(agreement).addLink(link).build();
    }
}
