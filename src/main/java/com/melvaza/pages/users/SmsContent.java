/*
 * Watches the SMS provider and fills an EditText with a verification code. register records the
 * time and subscribes; each change notice makes onChange read the newest inbox message received
 * since then; unregister stops the notices. Notices arrive on the Handler given to the
 * constructor.
 */
package com.melvaza.pages.users;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信收件箱：注册之后收到的最新一条短信里的 4~6 位数字验证码填入输入框。
 */
public class SmsContent extends ContentObserver {
    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * Matches four to six digits that do not touch other digits: "code 5821, valid 10 minutes"
     * yields 5821, while a run of seven digits matches nowhere inside it.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private final Activity activity;
    private final EditText editText;
    private long registerTime;

    public SmsContent(Activity activity, Handler handler, EditText editText) {
        super(handler);
        this.activity = activity;
        this.editText = editText;
    }

    public void register(Activity activity) {
        registerTime = System.currentTimeMillis();
        activity.getContentResolver().registerContentObserver(SMS_URI, true, this);
    }

    public void unregister(Activity activity) {
        activity.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // The date column holds milliseconds, like currentTimeMillis, so only messages received
        // after register are seen, newest first; repeated notices refill the same code.
        Cursor cursor = activity.getContentResolver().query(SMS_INBOX, new String[]{"body"},
                "date > ?", new String[]{String.valueOf(registerTime)}, "date desc");
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                Matcher matcher = CODE.matcher(cursor.getString(0));
                if (matcher.find()) {
                    editText.setText(matcher.group());
                }
            }
        } finally {
            cursor.close();
        }
    }
}
