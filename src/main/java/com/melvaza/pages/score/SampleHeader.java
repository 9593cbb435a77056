/*
 * Inflates the score page header into this layout and fills its card number, expiry, member name
 * and available score from a ScoreInfo. Every constructor runs init, which blanks the fields. It
 * also wires the card-info row to open a page chosen by the flags of the last data given to
 * setData.
 */
package com.melvaza.pages.score;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.pages.card.CardRegisterFragment;
import com.melvaza.pages.card_info.CardDetailFragment;
import com.melvaza.pages.card_renew.CardRenewFragment;

import quick.adapter.recycler.AdapterHelper;

public class SampleHeader extends RelativeLayout {
    private AdapterHelper adapterHelper;
    private ScoreInfo data;

    public SampleHeader(Context context) {
        super(context);
        init(context);
    }

    public SampleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SampleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.sample_header, this);
        adapterHelper = new AdapterHelper(this);


        findViewById(R.id.jt_cardinfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens before setData. The three flags are checked independently, not
                // as else-if, so each flag that is true triggers its own navigation.
                if (data != null) {
                    if (data.isMember) {
                        Director.directTo(CardDetailFragment.class);
                    }
                    if (data.isNormal)
                        Director.directTo(CardRegisterFragment.class);
                    if (data.isExpire)
                        Director.directTo(CardRenewFragment.class);
                }
            }
        });

        // Blank until setData, so no layout placeholder text shows while score info loads.
        adapterHelper.setText(R.id.cardNum, "");
        adapterHelper.setText(R.id.expiredInfo, "");
        adapterHelper.setText(R.id.memberName, "");
        adapterHelper.setText(R.id.availableScore, "");
    }


    /**
     * data must be non-null, since its fields are read directly; the stored object is also what
     * the card-info click reads.
     */
    public void setData(ScoreInfo data) {
        this.data = data;
        adapterHelper.setText(R.id.cardNum, data.cardNum);
        adapterHelper.setText(R.id.expiredInfo, data.expiredInfo);
        adapterHelper.setText(R.id.memberName, data.memberName);
        adapterHelper.setText(R.id.availableScore, data.availableScore);
    }

    public ScoreInfo getData() {
        return data;
    }
}
