/*
 * Runs the membership card application form against the test server. The form is opened from the
 * 会员卡 register page. Photo ID images are made as PNG files of random noise and handed in through
 * the photo picker's result. One test fills in the form, checks the fee on the payment page, and
 * pays with PayTask set to paid. The other test submits again after each field is filled, checking
 * the validation messages in order up to the two photos.
 */
package com.melvaza.pages.card_apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.gfeng.sanjiang.R;
import com.melvaza.pages.card_order.CardApplyResultFragment;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CardApplyTest {

    /**
     * Starts logged in as mobile and goes from 会员卡 through the apply link, returning the apply
     * page.
     */
    private static Activity applyPage(String mobile) {
        Activity main = App.launchLoggedIn(mobile);
        App.clickText(main.getWindow().getDecorView(), "会员卡");
        App.clickText(App.next().getWindow().getDecorView(), "没有会员卡，申请会员卡  ›");
        return App.next();
    }

    /** A noisy PNG photo of the size; a large one is well over 200 KB. */
    private static String image(int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Seeding with the width makes each size give the same pixels on every run. Random colours
        // leave the PNG almost uncompressed, so 1200 by 800 gives a large file.
        Random rnd = new Random(w);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rnd.nextInt());
            }
        }
        // A temp file gives the picker a real path to load.
        File file = File.createTempFile("idcard", ".png");
        ImageIO.write(img, "png", file);
        return file.getPath();
    }

    /** Taps the pane, picks the photo in the picker and hands the result back. */
    private static void photo(Activity apply, int pane, String path) {
        apply.findViewById(pane).performClick();
        // The picker start is recorded on the activity for its result and also on the application.
        // The next line takes it off the application's queue so that a later App.next does not
        // open it again.
        ShadowActivity.IntentForResult started = shadowOf(apply).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same picker
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).setup().get();
        picker.pick(new ArrayList<>(Collections.singletonList(path)));
        // The picker's result intent is delivered to the apply page as if the picker had returned
        // RESULT_OK.
        shadowOf(apply).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The idCardInfo hint in the pane is hidden once the photo is shown, which is the sign
        // that the result was handled.
        App.waitFor("the photo", () -> !apply.findViewById(pane).findViewById(R.id.idCardInfo).isShown());
    }

    @Test
    public void aUserAppliesWithHisIdPhotosAndPaysTheFee() throws IOException {
        String mobile = Accounts.register();
        Activity apply = applyPage(mobile);
        App.waitFor("the notice", () -> App.texts(apply).toString().contains("1. 会员卡开卡费50元"));
        App.type(apply.findViewById(R.id.inputContactName), "张小明");
        App.type(apply.findViewById(R.id.inputContactIDcardNum), "11010119900101123X");
        App.type(apply.findViewById(R.id.inputMobile), mobile);
        apply.findViewById(R.id.btn_send_code).performClick();
        // The code is read back from the test server's SMS record for cardApply, so the test waits
        // until it exists.
        App.waitFor("the code", () -> Accounts.sms("cardApply", mobile) != null);
        App.type(apply.findViewById(R.id.inputMobileCode), Accounts.sms("cardApply", mobile));
        photo(apply, R.id.idCardFrontPane, image(120, 80));
        // One small photo and one large one go through the same upload path, the large one being
        // well over 200 KB.
        photo(apply, R.id.idCardBacktPane, image(1200, 800));
        App.clickText(apply.getWindow().getDecorView(), "提交申请");
        App.waitFor("the payment", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity pay = App.next();
        List<String> texts = App.texts(pay);
        assertTrue(texts.toString(), texts.contains("会员卡开卡") && texts.contains("￥50.00"));
        // PayTask.setPaid makes payment succeed. The finally block puts it back so that later
        // tests see it unpaid again.
        PayTask.setPaid(true);
        try {
            App.clickText(pay.getWindow().getDecorView(), "确认支付");
            App.waitFor("Alipay's answer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } finally {
            PayTask.setPaid(false);
        }
        assertTrue(App.page(App.next()) instanceof CardApplyResultFragment);
    }

    @Test
    public void theFormIsCheckedFieldByFieldThenThePhotos() throws IOException {
        Activity apply = applyPage(Accounts.register());
        // Each step is the toast that is expected, then the value typed into fields[i] before
        // submitting. Step 0 types nothing and gets 姓名不能为空; step 1 types the name and moves on to
        // the ID number, and so on, until the code 123456 leaves only the front photo missing.
        String[][] steps = {{"姓名不能为空", null}, {"身份证号不能为空", "张小明"}, {"请输入手机号", "11010119900101123X"},
                {"验证码不能为空", "13800000001"}, {"请上传身份证正面照", "123456"}};
        // fields[0] is never used, because step 0 has no value to type.
        int[] fields = {0, R.id.inputContactName, R.id.inputContactIDcardNum, R.id.inputMobile, R.id.inputMobileCode};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) {
                App.type(apply.findViewById(fields[i]), steps[i][1]);
            }
            App.clickText(apply.getWindow().getDecorView(), "提交申请");
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
        }
        photo(apply, R.id.idCardFrontPane, image(120, 80));
        App.clickText(apply.getWindow().getDecorView(), "提交申请");
        // The front photo is checked before the back one, so with the front supplied the back is
        // the next complaint.
        assertEquals("请上传身份证反面照", ShadowToast.getTextOfLatestToast());
    }
}
