/*
 * Switches a screen between its content, error, empty and unlogin pages.
 */
package quick.statusview;

public interface IShowStatesView {
    public void showContentView();

    public void showErrorView();

    public void showEmptyView();

    public void showUnloginView();

}
