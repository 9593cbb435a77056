/*
 * Shows and hides a loading indicator independently of other page states.
 */
package quick.statusview;

public interface IShowProgress {
    public void showLoadingView();
    public void cancelLoadingView();
}
