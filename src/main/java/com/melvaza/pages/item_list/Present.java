package com.melvaza.pages.item_list;

import com.melvaza.model.bean.search.ItemsListResp;

import quick.statusview.IShowProgress;
import quick.statusview.IShowStatesView;

/**
 * The link from Module back to the screen: it receives results and supplies the progress and
 * status views each search uses.
 */
abstract class Present {

    public abstract void onSuccess(ItemsListResp result);

    /**
     * Runs when a search ends, also after a failed or empty reply that onSuccess never sees.
     */
    public abstract void onFinish();

    public abstract IShowProgress getProgress();

    public abstract IShowStatesView getIshowState();
}
