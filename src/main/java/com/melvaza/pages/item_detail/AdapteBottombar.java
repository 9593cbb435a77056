/*
 * Binds the product page's bottom bar, with its favourite, show-cart and add-to-cart buttons.
 * render attaches click handlers that call the user API or the cart client when the user is logged
 * in. Otherwise they navigate through Director with a tag naming the intended action. During the
 * favourite request, iShowProgress swaps the favourite icon for a loading view, and the response
 * code decides whether the icon is selected.
 */
package com.melvaza.pages.item_detail;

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
public class AdapteBottombar extends AdapterHelper{

    private final ImageView ic_fav_btn;
    private CommodityDetail commodityDetail;

    public AdapteBottombar(View itemView) {
        super(itemView);
        ic_fav_btn = (ImageView)getView(R.id.ic_fav_btn);
        // The loader starts hidden, and setFavLoading keeps it and the icon mutually exclusive.
        setVisible(R.id.ic_fav_loading, false);
    }

    public void setFavLoading(boolean loading) {
        setVisible(R.id.ic_fav_loading, loading);
        setVisible(R.id.ic_fav_btn, !loading);
    }

    public void setFav(boolean fav) {
        ic_fav_btn.setSelected(fav);
    }

    public void render(final CommodityDetail commodityDetail, final StatusViewHelper viewHelp) {
        // The field is stored, but the click handlers use the final parameter captured at this
        // call. Calling render again replaces all three listeners.
        this.commodityDetail = commodityDetail;

        setOnClickListener(R.id.pane_fav, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyUser.isLogin()) {
                    postCollection(commodityDetail.erpGoodsId);
                } else {
                    Director.directTo(181, "favAddItem");
                }
            }
        });

        setOnClickListener(R.id.pane_show_cart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(R.id.pane_show_cart, true);
                Director.directTo(14);
            }
        });

        setOnClickListener(R.id.btn_cartAddItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyUser.isLogin()) {
                    CartClient.cartsAddItem(viewHelp, commodityDetail.erpGoodsId, 1);
                } else {
                    Director.directTo(181, "cartAddItem");
                }
            }
        });
    }


    /**
     * Handed to the compose helper, so the request's progress toggles the inline favourite loader.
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

    private void postCollection(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.getUserApi().collectionsAddItem(params)
                .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(iShowProgress, true))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        // Code 1 marks the item as favourited and code 2 clears the mark, while
                        // any other code leaves the icon as it was. The server's message is
                        // toasted in every case.
                        if(baseBean.code == 1) {
                            setFav(true);
                        } else if(baseBean.code == 2) {
                            setFav(false);
                        }
                        MyToast.show(baseBean.getMessage());
                    }
                }, Action2Error.None());
    }
}
