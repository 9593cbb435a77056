/*
 * Covers the complaint feature end to end: the paged complaint list, the detail page with its
 * photo thumbnails, filing a new complaint with photos chosen through the photo picker, and the
 * form's field checks and four-photo limit. openList creates complaints straight through the API
 * before opening the list, so list tests need no form. choose waits for each selection dialog
 * before picking from it, and photo and big write image files into the activity's cache directory
 * for the picker to return. Picker results are fed back to the form by hand through Robolectric's
 * recorded start-for-result.
 */
package com.melvaza.pages.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.ApiClient;
import com.melvaza.pages.complaint.detail.PhoteViewDialog;
import com.melvaza.testing.Accounts;
import com.melvaza.testing.App;
import com.melvaza.testing.AppTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.net.URL;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import androidx.test.platform.app.InstrumentationRegistry;

import me.iwf.photopicker.PhotoPickerActivity;

import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ComplaintTest {

    /** Logs a new user in from the personal centre; complaints are filed for them; opens 我的投诉. */
    static Activity openList(int complaints, String... imgUrls) {
        Activity main = App.launchLoggedIn(Accounts.register());
        // Complaints are numbered from 1, so with five the newest is "投诉5"; every one gets the
        // same platform, type, the logged-in user's mobile and the given image URLs.
        for (int i = 1; i <= complaints; i++) {
            HashMap<String, Object> c = new HashMap<>();
            c.put("platform", "2");
            c.put("complainType", "3");
            c.put("complainContent", "投诉" + i);
            c.put("mobile", MyUser.getUser().mobile);
            c.put("imgUrls", Arrays.asList(imgUrls));
            // Each call blocks on the API's first result and fails the test at once if the server
            // reports no success.
            assertTrue(ApiClient.getApi().addComplaintFromApp(c).toBlocking().first().isSuccess());
        }
        App.clickText(main.getWindow().getDecorView(), "我的投诉");
        return App.next();
    }

    @Test
    public void theListPagesAndOpensTheDetail() {
        Activity list = openList(5);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The five complaints arrive over two list pages; the wait ends once the adapter holds all
        // five.
        App.waitFor("both pages", () -> rv.getAdapter().getItemCount() == 5);
        View row = rv.getLayoutManager().findViewByPosition(0);
        TextView stat = row.findViewById(R.id.info4);
        // Row 0 is the newest complaint, still being handled, with its status drawn in #F03838.
        assertEquals("处理中", stat.getText().toString());
        assertEquals(Color.parseColor("#F03838"), stat.getCurrentTextColor());
        assertEquals("投诉5", ((TextView) row.findViewById(R.id.info2)).getText().toString());
        row.performClick();
        Activity detail = App.next();
        App.waitFor("the detail", () -> App.findText(detail.getWindow().getDecorView(), "投诉5") != null);
    }

    @Test
    public void theDetailShowsThePhotos() {
        String img = com.melvaza.app.APPConfig.BASE_URL + "/images/c1.png";
        // The same URL is passed twice, so the detail must show two thumbnails.
        Activity list = openList(1, img, img);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        App.waitFor("the row", () -> rv.getAdapter().getItemCount() == 1);
        rv.getLayoutManager().findViewByPosition(0).performClick();
        Activity detail = App.next();
        ViewGroup photos = detail.findViewById(R.id.img_container);
        App.waitFor("the thumbnails", () -> photos.getChildCount() == 2);
        // Concatenating with "" turns the CharSequence into a String so assertEquals compares
        // text.
        assertEquals("联系电话", "" + App.texts(detail.findViewById(R.id.mobile)).get(0));
        photos.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhoteViewDialog);
    }

    /**
     * Selection dialogs fill asynchronously, and after a pick the next dialog may replace it. Each
     * choice therefore waits until the latest dialog shows the wanted text; calls in sequence pick
     * city then store.
     */
    static void choose(String text) {
        App.waitFor(text, () -> ShadowDialog.getLatestDialog() != null
                && App.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        App.clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void fileAComplaintWithPhotos() throws IOException {
        Activity list = openList(0);
        View listRoot = list.getWindow().getDecorView();
        App.waitFor("the empty view", () -> App.findText(listRoot, "您还没有投诉记录") != null);
        App.clickText(listRoot, "我要投诉");
        Activity form = App.next();
        form.findViewById(R.id.cPlatforms).performClick();
        choose("门店购物");
        form.findViewById(R.id.cType).performClick();
        choose("服务态度");
        form.findViewById(R.id.cShopPane).performClick();
        choose("广州市");
        choose("天河店");
        App.type(form.findViewById(R.id.cContentPane), "收银员态度差");
        form.findViewById(R.id.addPhotos).performClick();
        // Robolectric does not launch the picker, so the recorded intent is used to build it
        // directly, and its result intent is handed back to the form with RESULT_OK.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).setup().get();
        // The small file is first and the big one second, which the later check on sent[1] relies
        // on.
        picker.pick(new ArrayList<>(Arrays.asList(photo(form, "a.png"), big(form))));
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        App.clickText(form.getWindow().getDecorView(), "提交投诉");
        App.waitFor("the thank-you dialog", () -> ShadowDialog.getLatestDialog() != null
                && App.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        // The upload toast is read once the thank-you dialog has appeared.
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        App.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(form.isFinishing());
        // Pausing and resuming the list is what the test relies on to make it reload and show the
        // new complaint.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        App.waitFor("the new complaint", () -> App.findText(listRoot, "收银员态度差") != null);
        // The stored image paths are one comma-separated string on the newest complaint of page 1.
        String[] sent = ApiClient.getApi().getComplaintList(1).toBlocking().first().data.list.get(0).imagePaths.split(",");
        assertEquals(2, sent.length);
        byte[] big = Okio.buffer(Okio.source(new URL(sent[1]).openStream())).readByteArray();
        // The second upload must be at most 1 MiB (1,048,576 bytes) and begin with FF D8, the JPEG
        // start marker, so the big PNG was shrunk and re-encoded before sending.
        assertTrue(big.length <= 1024 * 1024 && (big[0] & 0xff) == 0xFF && (big[1] & 0xff) == 0xD8);
    }

    @Test
    public void theFormChecksItsFieldsInOrderAndTakesFourPhotos() throws IOException {
        App.clickText(openList(0).getWindow().getDecorView(), "我要投诉");
        Activity form = App.next();
        View submit = App.findText(form.getWindow().getDecorView(), "提交投诉");
        // Each submit's toast is collected and all four are compared at once, so a failure shows
        // the whole order of checks.
        String[] toasts = new String[4];
        submit.performClick();
        toasts[0] = ShadowToast.getTextOfLatestToast();
        form.findViewById(R.id.cPlatforms).performClick();
        choose("其他平台");
        // Choosing 其他平台 hides the shop pane, and the next submit goes on to the type check without
        // asking for a shop.
        assertEquals(View.GONE, form.findViewById(R.id.cShopPane).getVisibility());
        submit.performClick();
        toasts[1] = ShadowToast.getTextOfLatestToast();
        form.findViewById(R.id.cType).performClick();
        choose("价格问题");
        submit.performClick();
        toasts[2] = ShadowToast.getTextOfLatestToast();
        App.type(form.findViewById(R.id.cContentPane), "价格不符");
        // The phone field is emptied so the last submit reaches the contact-number check.
        App.type(form.findViewById(R.id.phone_pane), "");
        submit.performClick();
        toasts[3] = ShadowToast.getTextOfLatestToast();
        assertEquals(Arrays.asList("请先选择平台", "请先选择投诉类型", "请输入投诉内容", "请输入联系电话"), Arrays.asList(toasts));
        form.findViewById(R.id.addPhotos).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).setup().get();
        ArrayList<String> five = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            five.add(photo(form, i + ".png"));
        }
        // Five photos are picked but the form keeps four, hides the add button, and answers a tap
        // on the pane with a toast.
        picker.pick(five);
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(4, ((ViewGroup) form.findViewById(R.id.phonesPane)).getChildCount());
        assertEquals(View.GONE, form.findViewById(R.id.addPhotos).getVisibility());
        form.findViewById(R.id.phonesPane).performClick();
        assertEquals("只能选4张图片", ShadowToast.getTextOfLatestToast());
    }

    /** A photo over 1 MiB, which is shrunk before it is sent. */
    static String big(Activity a) throws IOException {
        // 900 × 700 pixels of seeded random colour compress badly: the raw data is 900 × 700 × 3 =
        // 1,890,000 bytes, so the PNG stays above 1 MiB, which the assert confirms. Seed 1 makes
        // the file the same on every run.
        BufferedImage im = new BufferedImage(900, 700, BufferedImage.TYPE_INT_RGB);
        Random rnd = new Random(1);
        for (int y = 0; y < 700; y++) for (int x = 0; x < 900; x++) im.setRGB(x, y, rnd.nextInt());
        File f = new File(a.getCacheDir(), "big.png");
        ImageIO.write(im, "png", f);
        assertTrue(f.length() > 1024 * 1024);
        return f.getAbsolutePath();
    }

    static String photo(Activity a, String name) throws IOException {
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Seven bytes: the first four bytes of the PNG signature followed by 1, 2, 3, giving a
            // small file with a PNG-like header for the picker to return.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return f.getAbsolutePath();
    }
}
