/*
 * Fragment that hosts a BridgeWebView under a web title bar and a progress bar. After creation it
 * applies the shared WebViewHelper settings and installs a WebChromeClient. That client copies
 * page titles into the bar and drives the progress bar. Back presses go to the web history first.
 */
package yi.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.gfeng.sanjiang.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import fine.fragment.FineButterFragment;

import yi.widgets.titlebar.WebTitleBarAdapter;

public class BaseWebJsFragment extends FineButterFragment {

    protected BridgeWebView webview;
    protected ProgressBar progressBar;
    protected WebTitleBarAdapter titleBarAdapter;
    protected String webTitle;

    /**
     * The title bar and progress bar are looked up before the chrome client is installed, because
     * its callbacks use both fields.
     */
    @Override
    protected void onFinishedCreate() {
        webview = (BridgeWebView) findViewById(R.id.webView);
        WebViewHelper.setWebSettings(webview);
        this.titleBarAdapter = new WebTitleBarAdapter(findViewById(R.id.titlebar));
        titleBarAdapter.makeBackBtn();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                webTitle = WebViewHelper.getWebTitle(title);
                titleBarAdapter.setTitle(webTitle);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and the title is refreshed from the page, covering
                // pages that never fired onReceivedTitle; the close icon appears once the history
                // holds more than one entry.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    titleBarAdapter.setTitle(WebViewHelper.getWebTitle(webview.getTitle()));
                    if (webview.copyBackForwardList().getSize() > 1) {
                        titleBarAdapter.showIconClose();
                    }
                } else {
                    // A bar hidden by an earlier finished load is shown again when a new load
                    // reports progress.
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the page went back one step, false when there is no history, so the
        // caller can fall back to its own back handling.
        return WebViewHelper.onBackPressed(webview);
    }
}
