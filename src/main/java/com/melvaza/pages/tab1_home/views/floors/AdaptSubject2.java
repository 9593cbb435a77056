/*
 * Binds a compact eight-image "主题区" section: the two-row pane is held at a 75:24 width ratio, and
 * each of the eight image views shows one element and calls its direct method when tapped.
 */
package com.melvaza.pages.tab1_home.views.floors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.Element;

import fine.bitmap.FineBitmap;

import java.util.List;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

import quick.adapter.recycler.AdapterHelper;

public class AdaptSubject2 extends AdapterHelper {
    public AdaptSubject2(View itemView) {
        super(itemView);
    }

    public void render(List<Element> subject) {
        View flag = getView(R.id.flag);
        TextView title = getView(R.id.title);
        flag.setBackgroundColor(0xfff03838);
        title.setText("主题区");
        title.setTextColor(0xfff03838);
        RatioLinearLayout twoRowPane = getView(R.id.twoRowPane);
        twoRowPane.setRatio(RatioDatumMode.DATUM_WIDTH, 75,24);
        // Exactly indexes 0 to 7 are read, so the list needs at least eight elements, and ids
        // view0 to view7 must be consecutive for R.id.view0 + i to reach each image.
        for (int i = 0; i < 8; i++) {
            final Element element = subject.get(i);
            ImageView viewIndex = getView(R.id.view0 + i);
            FineBitmap.display(viewIndex, element);
            viewIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    element.direct();
                }
            });
        }
    }
}
