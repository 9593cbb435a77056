package fine.fragment;

import fine.fragment.activity.anno.IBackPressedActivity;

/**
 * A page that makes itself its activity's Back target whenever it comes to the front.
 */
public class BackpressedFragment extends FineFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof IBackPressedActivity) {
            ((IBackPressedActivity) getActivity()).setSelectedFragment(this);
        }
    }
}
