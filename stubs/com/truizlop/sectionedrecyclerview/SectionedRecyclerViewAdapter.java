// Stand-in for truizlop's SectionedRecyclerViewAdapter: lays the subclass's sections out as adapter
// positions, each a header, its items and, where hasFooterInSection says so, a footer, and hands
// creation and binding to the matching section methods.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;
    private int[] mSections = new int[0];
    private int[] mPositions = new int[0];
    private int[] mTypes = new int[0];

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /** Rebuilds the position table from the sections, so it always matches the current data. */
    @Override
    public int getItemCount() {
        // This stub rebuilds the table on every call; the library builds it when attached and on
        // data-change notifications.
        int sections = getSectionCount();
        int count = 0;
        for (int s = 0; s < sections; s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        mSections = new int[count];
        mPositions = new int[count];
        mTypes = new int[count];
        int p = 0;
        for (int s = 0; s < sections; s++) {
            mSections[p] = s;
            mTypes[p++] = TYPE_SECTION_HEADER;
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                mSections[p] = s;
                mPositions[p] = i;
                mTypes[p++] = TYPE_ITEM;
            }
            if (hasFooterInSection(s)) {
                mSections[p] = s;
                mTypes[p++] = TYPE_SECTION_FOOTER;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return mTypes[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        return mTypes[position] == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return mTypes[position] == TYPE_SECTION_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = mSections[position];
        if (mTypes[position] == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (mTypes[position] == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, mPositions[position]);
        }
    }
}
