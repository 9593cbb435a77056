// Stand-in for ShareSDK's OnekeyShare, a share service that can't be had here: show() sends
// nothing, it keeps the share in lastShown, where a test reads it.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    public static OnekeyShare lastShown;

    public String title;
    public String text;
    public String imageUrl;
    public String url;
    public String platform;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        lastShown = this;
    }
}
