/*
 * Builds a two-line price summary in a BabushkaText: the total price with a currency sign, then a
 * member-discount line whose label depends on membership. The constructor lays out six pieces
 * once, and render fills pieces by index, so the order of the addPiece calls fixes which piece
 * each index reaches.
 */
package com.melvaza.pages.order_confirm.views;

import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.model.bean.order.PriceInfo;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

@Layout(R.layout.order_submit_bar)
public class AdaptSubmitbar extends AdapterHelper {

	private BabushkaText info1 = (BabushkaText) getView(R.id.info1);

	public AdaptSubmitbar(View itemView) {
		super(itemView);

		info1.addPiece(new Piece.Builder("合计:").textColor(0xFF444444)
				.textSizeRelative(1f).build());
		info1.addPiece(new Piece.Builder("￥").textColor(0xFFF03838).textSizeRelative(0.9f)
				.build());
		// Piece 2 stays empty until render puts the total price here.
		info1.addPiece(new Piece.Builder("").textColor(0xFFF03838).textSizeRelative(1.1f)
				.build());
		info1.addPiece(new Piece.Builder("\n\n").textSizeRelative(0.3f)
				.build());
		// Piece 4 holds the discount label; piece 5 below holds a placeholder amount that render
		// overwrites.
		info1.addPiece(new Piece.Builder("").textColor(0xFF666666)
				.textSizeRelative(0.8f).build());
		info1.addPiece(new Piece.Builder("￥25.00").textColor(0xFFF03838)
				.textSizeRelative(0.8f).build());

		info1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MyUser.isNormal()) {
					Director.directTo(92);
				}
			}
		});

	}

	public void render(PriceInfo priceInfo) {

		info1.getPiece(2).setText(priceInfo.total_price);
		if (MyUser.isMember()) {
			info1.getPiece(4).setText("会员已优惠：");
		} else {
			info1.getPiece(4).setText("开通会员可优惠：");
		}
		info1.getPiece(5).setText("￥" + priceInfo.member_privilege);
		info1.display();
	}
}
