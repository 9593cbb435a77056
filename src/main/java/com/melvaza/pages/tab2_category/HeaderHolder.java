/*
 * Binds a category section header. Every section shows its name as the title. Only section 0 can
 * also show the first advertisement's image.
 */
package com.melvaza.pages.tab2_category;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.category.AdvertisementList;
import com.melvaza.model.bean.category.Category_2_3;

import fine.bitmap.FineBitmap;

public class HeaderHolder extends RecyclerView.ViewHolder {
    ImageView imageViewHead;
    private TextView  title;

    public HeaderHolder(View itemView) {
        super(itemView);
        imageViewHead = (ImageView) itemView.findViewById(R.id.head);
        title = (TextView) itemView.findViewById(R.id.title);
    }

    public static int getLayout() {
        return R.layout.item_classify_grid_head;
    }

    /**
     * Holders are recycled, so every branch sets the image visibility explicitly. The image is
     * hidden for sections other than 0, when the advertisement list is empty, and when the first
     * advertisement has an empty URL.
     */
    public void onBind(Category_2_3 data, int section) {
        if (section == 0) {
            if (data.advertisementList.size() > 0) {
                AdvertisementList advertisementList = data.advertisementList.get(0);
                if (TextUtils.isEmpty(advertisementList.imageUrl)) {
                    imageViewHead.setVisibility(View.GONE);
                } else {
                    imageViewHead.setVisibility(View.VISIBLE);
                    FineBitmap.display(imageViewHead, advertisementList.imageUrl);
                }
            } else {
                imageViewHead.setVisibility(View.GONE);
            }
        } else {
            imageViewHead.setVisibility(View.GONE);
        }

        // section must be a valid index into categoryModelList.
        title.setText(data.categoryModelList.get(section).appCategoryName);
    }
}
