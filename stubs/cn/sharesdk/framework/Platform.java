// Stand-in for ShareSDK's Platform: a share or sign-in platform with no account on this machine,
// so it is never valid and a user-info request ends in onCancel.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return db.getUserId() != null;
    }

    public boolean isAuthValid() {
        return isValid();
    }

    public void removeAccount() {
    }

    /** No sign-in can happen here, so the request is reported as cancelled. */
    public void showUser(String account) {
        if (listener != null) {
            listener.onCancel(this, ACTION_USER_INFOR);
        }
    }
}
