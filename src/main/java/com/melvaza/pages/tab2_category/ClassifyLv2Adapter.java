/*
 * Sectioned grid adapter for second- and third-level categories. Each entry of
 * data.categoryModelList becomes a section with a HeaderHolder header and its categoryModels as
 * ItemHolder cells. A FooterHolder appears only after the last section. Counts return 0 while data
 * is null, and setData swaps the whole dataset and redraws everything.
 */
package com.melvaza.pages.tab2_category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvaza.model.bean.category.CategoryModels;
import com.melvaza.model.bean.category.Category_2_3;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

public class ClassifyLv2Adapter extends SectionedRecyclerViewAdapter<HeaderHolder, ItemHolder, FooterHolder> {
    private LayoutInflater from;
    /**
     * Read lazily by getLayoutInflater; the one-argument constructor leaves data null, so the grid
     * starts empty until setData.
     */
    protected  Context context = null;

    public ClassifyLv2Adapter(Context context) {
        this.context = context;
    }

    private Category_2_3 data;

    public ClassifyLv2Adapter(Context context, Category_2_3 data) {
        setData(data);
        this.context = context;
    }

    @Override
    protected int getItemCountForSection(int section) {
        return data ==null?0:data.categoryModelList.get(section).categoryModels.size();
    }

    @Override
    protected int getSectionCount() {
        return data ==null?0:data.categoryModelList.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Only the last section has a footer; with no sections the target is -1, so none matches.
        return section==getSectionCount()-1;
    }

    /**
     * Creates the inflater on the first holder creation and reuses it for every later header, item
     * and footer.
     */
    protected LayoutInflater getLayoutInflater() {
        if (from == null) {
            from = LayoutInflater.from(context);
        }
        return from;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        int layout = HeaderHolder.getLayout();
        View view = getLayoutInflater().inflate(layout, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    protected FooterHolder onCreateSectionFooterViewHolder(ViewGroup viewGroup, int viewType) {
        View view = getLayoutInflater().inflate(FooterHolder.getLayout(), viewGroup, false);
        return new FooterHolder(view);
    }

    @Override
    protected ItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(ItemHolder.getLayout(), parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {
       // The header gets the whole Category_2_3 rather than one section, because section 0 also
       // reads the advertisement list.
       holder.onBind(data,section);
    }

    @Override
    protected void onBindSectionFooterViewHolder(FooterHolder footerHolder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemHolder holder, int section, int position) {
        // position is the index inside the section's categoryModels, not the adapter position.
        CategoryModels categoryModels = this.data.categoryModelList.get(section).categoryModels.get(position);
        holder.onBind(categoryModels,position);
    }

    public void setData(Category_2_3 data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
