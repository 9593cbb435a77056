package fine.fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A FineFragment whose @BindView fields and @OnClick methods are bound by Butter Knife (the
 * checked-in $$ViewBinder classes) before onFinishedCreate, and unbound with the view.
 */
public class FineButterFragment extends FineFragment {

    private Unbinder unbinder;

    @Override
    protected void bindViews() {
        unbinder = ButterKnife.bind(this, mainView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
