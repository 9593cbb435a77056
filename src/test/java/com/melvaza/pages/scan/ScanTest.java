/*
 * Robolectric tests for the scan page reached from the home title bar. scanner digs out the
 * CaptureFragment inside ScanFragment so that tests can feed it decoded codes directly. A known
 * code opens its item page. An unknown one shows the server's message in a dialog, and while that
 * dialog is up further codes start nothing.
 */
package com.melvaza.pages.scan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class ScanTest {

    @Test
    public void scannedBarCodeOpensItsItem() {
        scanner().decoded("6900000001012");
        openedItem("苏打饼干 400g");
    }

    @Test
    public void unknownCodeShowsServerMessageAndScanningResumesAfterTheDialog() {
        CaptureFragment scanner = scanner();
        scanner.decoded("6900000009999");
        App.waitFor("the server's message", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(App.texts(dialog.getWindow().getDecorView()).contains("未找到该条码对应的商品"));
        // While the dialog is up a known code starts no activity. peekNextStartedActivity looks
        // without consuming.
        scanner.decoded("6900000001012");
        App.quiet();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // After 确定 closes the dialog, the same code opens its item as in the first test.
        App.clickText(dialog.getWindow().getDecorView(), "确定");
        assertFalse(dialog.isShowing());
        scanner.decoded("6900000001012");
        openedItem("苏打饼干 400g");
    }

    /** From the start, taps the scan icon in the home title bar and returns the scanner it shows. */
    static CaptureFragment scanner() {
        Activity main = App.launchToMain();
        main.findViewById(R.id.ic_scan).performClick();
        FragmentActivity scan = (FragmentActivity) App.next();
        // The scan activity holds ScanFragment as its first fragment, and ScanFragment hosts the
        // capture fragment in its fl_my_container child slot.
        ScanFragment page = (ScanFragment) scan.getSupportFragmentManager().getFragments().get(0);
        return (CaptureFragment) page.getChildFragmentManager().findFragmentById(R.id.fl_my_container);
    }

    /**
     * Waits until some activity has been started, then until the named item shows on it.
     */
    static void openedItem(String name) {
        App.waitFor("the item", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        View detail = App.next().getWindow().getDecorView();
        App.waitFor(name, () -> App.findText(detail, name) != null);
    }
}
