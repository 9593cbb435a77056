/*
 * Title bar for a web page screen, built on the base title bar: rendering sets up the back button,
 * and callers hide or show the close icon or show the refresh icon with a click handler.
 */
package yi.widgets.titlebar;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import yi.titlebar.BaseTitleBar;

public class WebTitleBarAdapter extends BaseTitleBar {
    public WebTitleBarAdapter(View root) {
        super(root);
    }

    public void render(BridgeWebView webView) {
        makeBackBtn();
    }

    public void hideIconClose(){
        setVisible(R.id.icon_close, false);
    }

    public void showIconClose(){
        setVisible(R.id.icon_close, true);
    }

    @Override
    public void setRightIcon(int ic_share_gray, View.OnClickListener onClickListener) {
        setVisible(R.id.icon_fresh, true);
        setOnClickListener(R.id.icon_fresh, onClickListener);
    }
}
