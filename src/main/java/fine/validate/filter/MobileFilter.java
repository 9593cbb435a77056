/*
 * Phone-number check based on length alone: trimmed text of 11 or more characters passes, and 10
 * fails.
 */
package fine.validate.filter;

import android.widget.TextView;

import fine.toast.MyToast;
import fine.validate.base.TextInputFilter;

import yi.ui.ShakeAnimations;

/**
 * 手机号校验
 */
public class MobileFilter extends TextInputFilter {

    public MobileFilter(TextView field) {
        super(field);
    }

    @Override
    public boolean isValid(String value) {
        return value.length() >= 11;
    }

    @Override
    public void onValidationSucceeded(TextView textView) {
    }

    @Override
    public void onValidationFailed(TextView textView, String attempted) {
        // On failure it shows a fixed prompt and shakes the field, and the message field is not
        // used.
        MyToast.show("请输入手机号");
        ShakeAnimations.nope(textView);
    }
}
