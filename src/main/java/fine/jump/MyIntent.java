/*
 * Fluent builder around an Intent for starting activities. The static factories call intent()
 * first, which creates the Intent that every put and flag call writes into. start() then launches
 * it and drops it, so intent() must be called again before reuse.
 */
package fine.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.melvaza.app.SJAPP;

import fine.fragment.activity.FineFragActivity;

import java.io.Serializable;

public class MyIntent {
	/**
	 * Same values as Intent.FLAG_ACTIVITY_NEW_TASK, NEW_TASK plus CLEAR_TOP, and SINGLE_TOP.
	 */
	public static final int NEW_TASK = 0x10000000;
	public static final int NEW_TASK_CLEAR_TOP = 0x14000000;
	public static final int SINGLE_TOP = 0x20000000;
	private Intent dateIntent;
	private Context context;

	public static MyIntent createActivity(Class<?> class1) {
		MyIntent intent = new MyIntent();

		return intent.intent(SJAPP.getApp(), class1).flag(NEW_TASK);
	}

	public static MyIntent createActivity(Class<?> class1, String aim,
			Serializable aim_seria) {
		MyIntent intent = new MyIntent();
		intent.intent(SJAPP.getApp(), class1).put("aim", aim)
				.put("aimObj", aim_seria).flag(NEW_TASK);
		return intent;

	}

	public static MyIntent createFragment(Class<?> class1, String aim,
			Serializable aim_seria) {
		// Launches FineFragActivity with the fragment class under FRAG_CLASS; aim and aimObj are
		// written again with the same values.
		return createActivity(FineFragActivity.class, aim, aim_seria)
				.put("FRAG_CLASS", class1).put("aim", aim)
				.put("aimObj", aim_seria);
	}

	public MyIntent intent(Context context, Class<?> class1) {
		this.context = context;
		dateIntent = new Intent(context, class1);
		return this;
	}

	public MyIntent put(String key, String value) {
		dateIntent.putExtra(key, value);
		return this;
	}

	public MyIntent put(String key, Serializable value) {
		dateIntent.putExtra(key, value);
		return this;
	}

	public MyIntent put(String key, Boolean value) {
		dateIntent.putExtra(key, value);
		return this;
	}

	public MyIntent put(String key, int value) {
		dateIntent.putExtra(key, value);
		return this;
	}

	/** 启动目标界面, 之后 intent 被清空 */
	public MyIntent start() {
		context.startActivity(dateIntent);
		// After this, put and flag throw on the null Intent and getIntent returns null until
		// intent() is called again.
		dateIntent = null;
		return this;
	}

	public void finish() {
		// Does nothing unless the context given to intent() is an Activity.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.finish();
		}
	}

	public MyIntent flag(int flag) {
		// setFlags replaces all earlier flags rather than adding to them.
		dateIntent.setFlags(flag);
		return this;
	}

	public Intent getIntent() {
		return dateIntent;
	}

	public MyIntent put(String key, Parcelable value) {
		dateIntent.putExtra(key, value);
		return this;
	}
}
