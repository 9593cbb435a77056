package fine.fragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.gfeng.sanjiang.R;

import fine.fragment.BackpressedFragment;
import fine.fragment.FineFragment;
import fine.fragment.activity.anno.IBackPressedActivity;
import fine.fragment.anno.ILoadData;

/**
 * Hosts one page: the fragment class in the intent's "FRAG_CLASS" extra, created with the intent's
 * extras ("aim", "aimObj") as arguments, in the container R.id.mainView. Back goes to the page
 * first, results of activities started with this activity reach the page, and retry or
 * pull-to-refresh (onLoadData) reloads the page.
 */
public class FineFragActivity extends AppCompatActivity implements IBackPressedActivity, ILoadData {

    protected Fragment fragment;
    private BackpressedFragment selectedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout mainView = new FrameLayout(this);
        mainView.setId(R.id.mainView);
        setContentView(mainView);
        if (savedInstanceState == null) {
            Class<?> fragClass = (Class<?>) getIntent().getSerializableExtra("FRAG_CLASS");
            try {
                fragment = (Fragment) fragClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + fragClass, e);
            }
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.mainView, fragment).commit();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.mainView);
        }
    }

    @Override
    public void setSelectedFragment(BackpressedFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        Fragment target = selectedFragment != null ? selectedFragment : fragment;
        if (target instanceof FineFragment && ((FineFragment) target).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onLoadData() {
        if (fragment instanceof ILoadData) {
            ((ILoadData) fragment).onLoadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started by a fragment carry its index in the high bits and were delivered
        // by super; the page gets those started with this activity.
        if ((requestCode >> 16) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
