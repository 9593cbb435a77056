/*
 * Queries a shopping IC card's balance from the personal centre. An empty query is refused with a
 * toast and no result. A sixteen-digit number is shown in groups of four as it is typed, and the
 * server's balance then appears in the result text. The 说明 button opens an explanatory dialog.
 */
package com.melvaza.pages.iccard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.supertextviewlibrary.SuperInput;
import com.gfeng.sanjiang.R;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ICCardTest {

    @Test
    public void aSixteenDigitCardShowsItsBalance() {
        Activity page = App.personalCentre(App.launchToMain(), "IC卡查询");
        View root = page.getWindow().getDecorView();
        TextView result = page.findViewById(R.id.resultDetail);

        App.clickText(root, "查询");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, result.getVisibility());

        EditText field = ((SuperInput) page.findViewById(R.id.inputCardNum)).getCenterTV();
        App.type(field, "6210000000000002");
        // The input inserts a single space after every four digits, e.g. 6210000000000002 becomes
        // 6210 0000 0000 0002.
        assertEquals("6210 0000 0000 0002", field.getText().toString());
        App.settle(1000);
        App.clickText(root, "查询");
        App.waitFor("the balance", () -> result.getVisibility() == View.VISIBLE);
        // The result repeats the number without spaces, followed by the balance.
        assertEquals("购物卡卡号为  6210000000000002\n当前余额为：35.50元", result.getText().toString());

        App.clickText(root, "说明");
        assertNotNull(App.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "温馨提示"));
    }
}
