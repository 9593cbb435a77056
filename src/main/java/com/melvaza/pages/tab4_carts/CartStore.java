package com.melvaza.pages.tab4_carts;

import fine.store.BaseStore;

/**
 * The instance flags belong to one store. isEditState is static, so every CartStore shares it.
 */
public class CartStore extends BaseStore<CartStore> {

    /**
     * fragment
     */
    public boolean newFragment;

    public boolean showCartsPane;// 是否显示购物车中的商品
    public boolean showEmptyCart;// 是否显示没有商品

    /** static --> modify will not notify change
     * 改变编辑状态
     */
    public static boolean isEditState = false;

    /** title
     * 显示返回按钮
     */
    public boolean showbackBtn;

    /** title
     * 显示编辑按钮
     */
    public boolean showRightBtn;

    /**
     * 显示购物车的编辑界面
     */
    public boolean showBottomBar;

}
