/*
 * Forwards show and cancel calls to two IShowProgress instances, always first then second, so two
 * indicators act as one. Both must be non-null, because they are called without checks.
 */
package yi;

import quick.statusview.IShowProgress;

public class IShowProgressBaseImple implements IShowProgress {

    private final IShowProgress firstProgress;
    private final IShowProgress secondProgress;

    public IShowProgressBaseImple(IShowProgress firstProgress, IShowProgress secondProgress) {
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
    }

    @Override
    public void showLoadingView() {
        firstProgress.showLoadingView();
        secondProgress.showLoadingView();
    }

    @Override
    public void cancelLoadingView() {
        firstProgress.cancelLoadingView();
        secondProgress.cancelLoadingView();
    }
}
