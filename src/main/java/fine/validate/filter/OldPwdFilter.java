/*
 * Requires the old-password field to be non-empty.
 */
package fine.validate.filter;

import android.widget.TextView;

import fine.toast.MyToast;
import fine.validate.base.TextInputFilter;

import yi.ui.ShakeAnimations;

/**
 * 原密码过滤器
 */
public class OldPwdFilter extends TextInputFilter {


    public OldPwdFilter(TextView field) {
        super(field);
    }

    public OldPwdFilter(TextView field, String errorMessage) {
        super(field, errorMessage);
    }


    @Override
    public boolean isValid(String value) {

        // Any non-empty value passes; the content is not compared with anything here.
        if (value.length() > 0) return true;
        else return false;
    }

    @Override
    public void onValidationSucceeded(TextView textView) {
    }

    @Override
    public void onValidationFailed(TextView textView, String attempted) {
        // A null message is replaced by the default once and kept for later failures.
        message = message != null ? message : "不能为空";
        MyToast.show(message);
        ShakeAnimations.nope(textView);
    }
}
