/*
 * Row holder for the left list of first-level categories. It shows the category name and, for the
 * row whose position equals selectPosition, the flag marker and the selected state.
 */
package com.melvaza.pages.tab2_category;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.category.Category1;

import fine.fragment.anno.Layout;

import yi.adapter.ButterViewHolder;

@Layout(R.layout.item_classify_left)
public class Lv1Holder extends ButterViewHolder<Category1> {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.flag)
    View flag;

    public Lv1Holder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(Category1 item, int position) {
        name.setText(item.appCategoryName);
        // Both branches reset the flag and the selected state because rows are recycled, so a
        // stale highlight would otherwise remain.
        if(selectPosition == position){
            flag.setVisibility(View.VISIBLE);
            itemView.setSelected(true);
        } else {
            flag.setVisibility(View.GONE);
            itemView.setSelected(false);
        }
    }
}
