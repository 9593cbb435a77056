/*
 * Shows a rounded white dialog holding a scrolling list of text items, with an optional cancel row
 * beneath it. Callers set the items as an array or a List, choose whether the cancel row appears
 * and attach listeners before showing it. onCreateView builds the views and the adapter, then
 * setUiBeforShow fills the adapter and applies the cancel setting. Item taps go to the OnClickMenu
 * listener with the tapped row's position.
 */
package fine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.utils.CornerUtils;
import com.gfeng.sanjiang.R;

import fine.device.DeviceInfo;
import fine.dialog.FineBaseDialog;

import java.util.Arrays;
import java.util.List;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;
import quick.adapter.recycler.AdapterHelper;

import yi.widgets.utils.ViewHelp;
import yi.widgets.widgets.FineListView;

public class ListDialog extends FineBaseDialog {

    private FineListView fineListView;
    private View cancelDiv;
    private View cancelBtn;

    /**
     * Array form of the items; when it is set it takes precedence over menusList in
     * setUiBeforShow.
     */
    private String menus[];

    private boolean isShowCancel;

    private QuickAdapter listAdapter;

    private List<String> menusList;
    View.OnClickListener onClickCancel;
    OnClickMenu onClickMenu;

    public void setOnClickCancel(View.OnClickListener onClickCancel) {
        this.onClickCancel = onClickCancel;
    }

    public void setOnClickMenu(OnClickMenu onClickMenu) {
        this.onClickMenu = onClickMenu;
    }

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_list, null);
        widthScale(0.85f);
        // White background with a 4 dp corner radius, converted to pixels for the current screen
        // density.
        Drawable drawable = CornerUtils.cornerDrawable(Color.WHITE, DeviceInfo.dp2px(4));
        ViewHelp.setBackground(view, drawable);

        AdapterHelper adapterHelper = new AdapterHelper(view);
        fineListView = (FineListView) adapterHelper.getView(R.id.fineListView);
        cancelDiv = adapterHelper.getView(R.id.cancelDiv);
        cancelBtn = adapterHelper.getView(R.id.cancelBtn);
        // Each row is inflated from dialog_list_item, and its text view shows the item string
        // unchanged.
        listAdapter = new QuickAdapter<String>(getContext(), R.layout.dialog_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.text, item);
            }
        };
        fineListView.setAdapter(listAdapter);
        fineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the tapped row view and its adapter position to the listener given to
                // setOnClickMenu.
                onClickMenu.onClickMenu(view, position);
            }
        });
        return view;

    }

    @Override
    public void setUiBeforShow() {
        // If both an array and a list were set, only the array is added; with neither set, nothing
        // is added here.
        if (menus != null) {
            List<String> strings = Arrays.asList(menus);
            listAdapter.addAll(strings);
        } else if (menusList != null) {
            listAdapter.addAll(menusList);
        }

        // The divider and the button are switched together so the divider never shows without its
        // button.
        if (isShowCancel) {
            cancelDiv.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            // The listener is attached only while the row is visible; a null onClickCancel leaves
            // the button with no click handler.
            cancelBtn.setOnClickListener(onClickCancel);
        } else {
            cancelDiv.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
        }
    }


    public void setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;
    }

    public void setMenus(String menus[]) {
        this.menus = menus;
    }

    public void setMenus(List<String> menus) {
        this.menusList = menus;
    }

    public interface OnClickCancel {

    }

    public interface OnClickMenu {
        void onClickMenu(View view, int position);
    }
}
