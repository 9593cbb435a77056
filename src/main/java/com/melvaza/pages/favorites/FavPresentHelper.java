/*
 * Shows one favourited goods row in a list: render fills the image, name and two prices, and the
 * constructor wires three handlers that read the current item from obj. The purchase button sends
 * the item's erpGoodsId to SjHttpUtil.addToCart. A long press asks for confirmation and posts the
 * id to the server. A plain tap opens another page by sn. The owner must set viewEngine and may
 * set a FavCallback; the callback is how a confirmed removal reaches the list.
 */
package com.melvaza.pages.favorites;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.http.okgo.SjHttpUtil;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.SimpleItem;
import com.z.rx.Action2Error;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.toast.MyToast;

import java.util.HashMap;

import quick.adapter.recycler.QuickAdaptHelper;
import quick.statusview.StatusViewHelper;

import rx.functions.Action1;

public class FavPresentHelper extends QuickAdaptHelper<SimpleItem> {

	/**
	 * 初始化View
	 */
	public FavPresentHelper(View itemView) {
		super(itemView);

		setOnClickListener(R.id.purchas, new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// viewEngine must already be assigned by the owner, since it is handed straight to
				// the cart request.
				SjHttpUtil.addToCart(obj.erpGoodsId, "1", "1", viewEngine);


			}


		});
		setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				v.invalidate();

				TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(getContext());
				twoBtnHorizonDialog.setTitle("是否取消收藏？");
				// Only the first dialog button is handled; any other button just closes the dialog
				// with no request.
				twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
					@Override
					public void onClick1(View v) {
						HashMap<String, Object> params = new HashMap<>();
						params.put("id", obj.erpGoodsId);
						ApiClient.getUserApi().collectionsAddItem(params)
								.compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(viewEngine, true))
								.subscribe(new Action1<BaseBean>() {
									@Override
									public void call(BaseBean baseBean) {
										MyToast.show(baseBean.getMessage());
										// Only a reply code of 2 removes the row; any other code
										// still shows the server message but leaves the list
										// unchanged.
										if (baseBean.code == 2) {
											if (callback != null) {
												callback.collectionsRemoveItem(obj);
											}
										}
									}
								}, Action2Error.<BaseBean>None());
					}
				});
				twoBtnHorizonDialog.show();
				// Returning false reports the long press as not consumed.
				return false;
			}
		});

		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Director.directTo(31, obj.sn);
			}
		});
	}

	@Override
	public void render(SimpleItem item, int position) {
		setImageUrl(R.id.img, item.getImgUrl());
		setText(R.id.name, item.name);
		setText(R.id.price_now, "￥" + item.pn);
		setText(R.id.price_old, "￥" + item.po);
	}

	/**
	 * Status/dialog helper used by both network calls; left null unless the creating adapter sets
	 * it.
	 */
	public StatusViewHelper viewEngine;

	/**
	 * May be null, in which case a successful removal only shows the toast.
	 */
	FavCallback callback;

	public void setCallback(FavCallback callback) {
		this.callback = callback;
	}

	public interface FavCallback {
		void collectionsRemoveItem(SimpleItem item);
	}
}
