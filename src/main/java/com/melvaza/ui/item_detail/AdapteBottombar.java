/*
 * Implements the bottom action bar with a favorite toggle, a cart shortcut and an add-to-cart
 * button. render stores the product and wires all three click handlers. Favorite and add-to-cart
 * need a logged-in user; otherwise they call Director with a tag string, and the fragment's login
 * handler checks for the "cartAddItem" tag. The favorite request swaps the icon for a spinner
 * through iShowProgress and then sets the icon's selected state from the response code.
 */
package com.melvaza.ui.item_detail;

import android.view.View;
import android.widget.ImageView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.ApiClient;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.commodity.CommodityDetail;
import com.z.rx.Action2Error;
import com.z.rx.ComposeHelper;

import fine.toast.MyToast;

import java.util.HashMap;

import org.norrivan.view.annotation.BindAdapter;

import quick.adapter.recycler.AdapterHelper;
import quick.statusview.IShowProgress;
import quick.statusview.StatusViewHelper;

import rx.functions.Action1;

@BindAdapter(R.layout.good_bottom_bar)
public class AdapteBottombar extends AdapterHelper {

    private CommodityDetail commodityDetail;
   /**
    * Passed to ComposeHelper so that request progress swaps the favorite icon for its small
    * loading view.
    */
   IShowProgress iShowProgress = new IShowProgress() {
       @Override
       public void showLoadingView() {
           setFavLoading(true);
       }

       @Override
       public void cancelLoadingView() {
           setFavLoading(false);
       }
   };

    private final ImageView ic_fav_btn;

    public AdapteBottombar(View itemView) {
        super(itemView);
        ic_fav_btn = getView(R.id.ic_fav_btn);
        // The spinner starts hidden, so only the favorite icon shows until a request begins.
        setVisible(R.id.ic_fav_loading, false);
    }

    /**
     * Keeps the spinner and the icon mutually exclusive: exactly one of them is visible at a time.
     */
    public void setFavLoading(boolean loading) {
        setVisible(R.id.ic_fav_loading, loading);
        setVisible(R.id.ic_fav_btn, !loading);
    }

    /**
     * The icon's selected state is what marks the product as a favorite.
     */
    public void setFav(boolean fav) {
        ic_fav_btn.setSelected(fav);
    }

    /**
     * Each call replaces all three listeners; the listeners capture the parameters rather than
     * reading the field.
     */
    public void render(final CommodityDetail commodityDetail, final StatusViewHelper viewHelp) {
        this.commodityDetail = commodityDetail;
        setOnClickListener(R.id.pane_fav, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUser.isLogin())
                    postCollection(commodityDetail.erpGoodsId);
                else
                    Director.directTo(181, "favAddItem");
            }
        });

        setOnClickListener(R.id.pane_show_cart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(R.id.pane_show_cart, true);
                Director.directTo(14);

            }
        });

        // Adds a quantity of 1 and reports progress through the fragment's status helper.
        setOnClickListener(R.id.btn_cartAddItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUser.isLogin())
                    CartClient.cartsAddItem(viewHelp, commodityDetail.erpGoodsId, 1);
                else
                    Director.directTo(181, "cartAddItem");
            }
        });
    }

    /**
     * One endpoint handles both adding and removing a favorite: code 1 marks the product as a
     * favorite and code 2 clears it. Errors are passed to Action2Error.None().
     */
    private void postCollection(String cartsId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", cartsId);
        ApiClient.getUserApi().collectionsAddItem(params)
                .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(iShowProgress))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {

                        if (baseBean.code == 1) {//添加成功
                            setFav(true);
                        } else if (baseBean.code == 2) {//删除成功
                            setFav(false);
                        }
                        // The server message is shown for every code, including any other code,
                        // which leaves the icon unchanged.
                        MyToast.show(baseBean.getMessage());

                    }
                }, Action2Error.None());


    }


}
