/*
 * Turns the bound view into the agreement sentence shown at registration. It sets the full text,
 * then uses LinkBuilder to make the bracketed agreement title an underlined, colored link that
 * opens a web page through UIActivityFragment when tapped.
 */
package com.melvaza.ui.users;

import android.view.View;

import babushkatext.BabushkaText;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.melvaza.ui.activity_web.UIActivityFragment;

import quick.adapter.recycler.AdapterHelper;

public class AgreementAdapter extends AdapterHelper {

    public AgreementAdapter(View itemView) {
        super(itemView);
        final BabushkaText agreement = (BabushkaText) getView();

        agreement.setText("注册即视为同意《示例购物用户协议》");

        // The Link text must match the title inside the sentence exactly, character for character,
        // or LinkBuilder finds nothing to style or make clickable.
        Link termLink = new Link("《示例购物用户协议》")
                .setTextColor(0xff56B0F5)
                .setTextColorOfHighlightedLink(0xffF03838)
                .setUnderlined(true)
                .setBold(false)
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        UIActivityFragment.start(context,"http://h5.shop.example/help/Agreement.html");
                    }
                });

        LinkBuilder.on(agreement)
                .addLink(termLink)
                .build();

    }
}
