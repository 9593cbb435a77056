/*
 * Holds one sales row built from the item_sale layout: the generated binder fills img, and each
 * onBind passes that ImageView and the row's Element to FineBitmap.display to show its picture.
 */
package com.melvaza.pages.tab3_sales;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.Element;

import fine.bitmap.FineBitmap;
import fine.fragment.anno.Layout;

import yi.adapter.ButterViewHolder;

@Layout(R.layout.item_sale)
public class SalesViewHolder extends ButterViewHolder<Element>{

    @BindView(R.id.img)
    ImageView img;

    public SalesViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(Element item, int position) {
        FineBitmap.display(img, item);
    }
}
