/*
 * Shows the barcode input layout and binds its title bar; after creation it does nothing further,
 * so the page stays static.
 */
package com.melvaza.pages.scan;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.gfeng.sanjiang.R;

import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.norrivan.view.annotation.Bind;

@Layout(R.layout.barcode_input_fragment)
public class BarCodeInputFragment extends FineFragment {
    @Bind(R.id.titlebar)
    SuperTitlebar superTitlebar;

    @Override
    protected void onFinishedCreate() {
    }

}
