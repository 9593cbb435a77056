/*
 * Binds one category cell (its name and image) and, when tapped, opens a search filtered by that
 * category's id.
 */
package com.melvaza.pages.tab2_category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.category.CategoryModels;
import com.melvaza.model.reqbean.ReqSearch;

import fine.bitmap.FineBitmap;

public class ItemHolder extends RecyclerView.ViewHolder {

    private ImageView img;
    private TextView name;
    private CategoryModels categoryModels;

    public ItemHolder(View itemView) {
        super(itemView);
        itemView.getContext();
        img = (ImageView) itemView.findViewById(R.id.img);
        name = (TextView) itemView.findViewById(R.id.name);
        // The listener is set once per holder and reads categoryModels at click time, so it always
        // uses the category from the most recent onBind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReqSearch reqSearch = new ReqSearch();
                reqSearch.categoryId = categoryModels.id;

                // Sends the search request, with only categoryId set, to Director under code 21.
                Director.directTo(21,reqSearch);
            }
        });
    }

    public static int getLayout() {
        return R.layout.item_classify_grid;
    }

    public void onBind(CategoryModels data, int position) {
        this.categoryModels = data;
        name.setText(data.appCategoryName);
        FineBitmap.display(img,data.appImgSrc);
    }
}
