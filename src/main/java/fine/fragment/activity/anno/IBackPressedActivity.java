/*
 * Lets an activity be told which BackpressedFragment is currently selected.
 */
package fine.fragment.activity.anno;

import fine.fragment.BackpressedFragment;

public interface IBackPressedActivity {
	void setSelectedFragment(BackpressedFragment selectedFragment);
}
