// Stand-in for lib_zxing's CaptureFragment, a camera barcode scanner: there is no camera here,
// so a test's own call to decoded(code) hands it what the camera would have read.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {
    public View viewfinderView;

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean scanning = true;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        viewfinderView = new View(getContext());
        root.addView(viewfinderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (getArguments() != null && getArguments().getInt(CodeUtils.LAYOUT_ID) != 0) {
            inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), root);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        scanning = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        scanning = false;
    }

    /**
     * A code read by the camera (null: a frame with no code in it). After a code is read, scanning
     * waits for the next onResume; while paused nothing is read.
     */
    public void decoded(String code) {
        if (!scanning || analyzeCallback == null) {
            return;
        }
        if (code == null) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            scanning = false;
            analyzeCallback.onAnalyzeSuccess(null, code);
        }
    }
}
