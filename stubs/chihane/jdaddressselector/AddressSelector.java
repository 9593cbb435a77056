// Stand-in for JDAddressSelector's AddressSelector: a row of level tabs over a list. It lists the
// provider's provinces, then the cities of the tapped province, then counties and streets; when a
// level comes back empty it reports the items chosen so far. A tab goes back to its level.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.List;

public class AddressSelector {
    private static final int LEVELS = 4;
    private final Context mContext;
    private final LinearLayout mView;
    private final TextView[] mTabs = new TextView[LEVELS];
    private final ListView mListView;
    private final List<?>[] mLists = new List<?>[LEVELS];
    private final Object[] mChosen = new Object[LEVELS];
    private int mLevel;
    private AddressProvider mProvider;
    private OnAddressSelectedListener mListener;

    public AddressSelector(Context context) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        mView.setBackgroundColor(Color.WHITE);
        LinearLayout tabs = new LinearLayout(context);
        for (int i = 0; i < LEVELS; i++) {
            final int level = i;
            mTabs[i] = new TextView(context);
            mTabs[i].setPadding((int) (12 * density), (int) (12 * density), (int) (12 * density), (int) (12 * density));
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(level);
                }
            });
            tabs.addView(mTabs[i]);
        }
        mView.addView(tabs);
        mListView = new ListView(context);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        mView.addView(mListView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * density));
    }

    public View getView() {
        return mView;
    }

    public void setAddressProvider(AddressProvider addressProvider) {
        mProvider = addressProvider;
        mProvider.provideProvinces(this.<Province>receiver(0));
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    private <T> AddressProvider.AddressReceiver<T> receiver(final int level) {
        return new AddressProvider.AddressReceiver<T>() {
            @Override
            public void send(List<T> data) {
                if (data == null || data.isEmpty()) {
                    report();
                } else {
                    mLists[level] = data;
                    show(level);
                }
            }
        };
    }

    private void show(int level) {
        mLevel = level;
        mListView.setAdapter(new ArrayAdapter<Object>(mContext, android.R.layout.simple_list_item_1,
                mLists[level].toArray()));
        for (int i = 0; i < LEVELS; i++) {
            mTabs[i].setText(i < level ? String.valueOf(mChosen[i]) : "请选择");
            mTabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
        }
    }

    private void choose(int position) {
        Object item = mLists[mLevel].get(position);
        mChosen[mLevel] = item;
        for (int i = mLevel + 1; i < LEVELS; i++) {
            mChosen[i] = null;
            mLists[i] = null;
        }
        if (mLevel == 0) {
            mProvider.provideCitiesWith(((Province) item).id, this.<City>receiver(1));
        } else if (mLevel == 1) {
            mProvider.provideCountiesWith(((City) item).id, this.<County>receiver(2));
        } else if (mLevel == 2) {
            mProvider.provideStreetsWith(((County) item).id, this.<Street>receiver(3));
        } else {
            report();
        }
    }

    private void report() {
        if (mListener != null) {
            mListener.onAddressSelected((Province) mChosen[0], (City) mChosen[1], (County) mChosen[2],
                    (Street) mChosen[3]);
        }
    }
}
