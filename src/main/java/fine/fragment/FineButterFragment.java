package fine.fragment;

import butterknife.ButterKnife;

/**
 * A FineFragment whose @BindView fields and @OnClick methods are bound by Butter Knife (the
 * checked-in $$ViewBinder classes) before onFinishedCreate. They stay bound when the view goes
 * (a tab switched away), so a reply that arrives later still finds its views.
 */
public class FineButterFragment extends FineFragment {

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, mainView);
    }
}
