/*
 * One guide page that fills the welcome layout with a background image. The image's resource id is
 * passed to newInstance and kept in the fragment arguments.
 */
package com.melvaza.pages.guide_welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gfeng.sanjiang.R;

public class Guide1Fragment extends Fragment {
    // newInstance constructor for creating fragment with arguments
    public static Guide1Fragment newInstance(int id) {
        Guide1Fragment fragmentFirst = new Guide1Fragment();
        Bundle args = new Bundle();
        // Kept in arguments rather than a field so the id survives the fragment being recreated.
        args.putInt("imgId", id);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // -1 is the fallback when no id was stored, so fragments built without newInstance get
        // that value.
        int id = getArguments().getInt("imgId", -1);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.welcome, container, false);
        rootView.setBackgroundResource(id);
        return rootView;
    }
}
