/*
 * Row holder for the sales list, built from the item_sale layout. Each time a row is bound, it
 * shows the Element's picture in the img view.
 */
package com.melvaza.ui.tab3_sales;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.Element;

import fine.bitmap.FineBitmap;
import fine.fragment.Layout;

import yi.adapter.ButterViewHolder;

@Layout(R.layout.item_sale)
public class SalesViewHolder extends ButterViewHolder<Element> {
    @BindView(R.id.img)
    ImageView img;

    public SalesViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(Element item, int position) {
        // The Element itself is passed as the image source to FineBitmap.display.
        FineBitmap.display(img, item);
    }

}
