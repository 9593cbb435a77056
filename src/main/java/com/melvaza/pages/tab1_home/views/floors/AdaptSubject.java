/*
 * Binds a fixed "主题区" section of eight cells: each cell shows an element's title, subtitle and
 * image, and a tap calls that element's direct method. The first two images use a wider ratio than
 * the other six.
 */
package com.melvaza.pages.tab1_home.views.floors;

import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.Element;

import fine.bitmap.FineBitmap;

import java.util.List;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import quick.adapter.recycler.AdapterHelper;

public class AdaptSubject extends AdapterHelper {
    public AdaptSubject(View itemView) {
        super(itemView);
    }

    public void render(List<Element> subject) {
        View flag = getView(R.id.flag);
        TextView title = getView(R.id.title);
        flag.setBackgroundColor(0xfff03838);
        title.setText("主题区");
        title.setTextColor(0xfff03838);
        // At least eight elements are required, since indexes 0 to 7 are read without a size check
        // and a shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            final Element element = subject.get(i);
            // Adding i to R.id.view0 assumes the ids view0 to view7 are consecutive integers.
            View viewIndex = getView(R.id.view0 + i);
            TextView name = (TextView) viewIndex.findViewById(R.id.name);
            TextView subtitle = (TextView) viewIndex.findViewById(R.id.subtitle);
            RatioImageView img = (RatioImageView) viewIndex.findViewById(R.id.img);
            name.setText(element.title);
            subtitle.setText(element.subtitle);
            // Cells 0 and 1 keep a 15:8 ratio based on width, and cells 2 to 7 keep 5:4.
            if (i < 2) {
                img.setRatio(RatioDatumMode.DATUM_WIDTH, 15, 8);
            } else {
                img.setRatio(RatioDatumMode.DATUM_WIDTH, 5, 4);
            }
            FineBitmap.display(img, element);

            viewIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    element.direct();
                }
            });
        }
    }
}
