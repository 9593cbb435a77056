/*
 * Rejects empty text; because validate trims first, whitespace-only input also fails.
 */
package fine.validate.filter;

import android.widget.TextView;

import fine.toast.MyToast;
import fine.validate.base.TextInputFilter;

import yi.ui.ShakeAnimations;

/**
 * 非空校验
 */
public class NotNullFilter extends TextInputFilter {

    public NotNullFilter(TextView field, String errorMessage) {
        super(field, errorMessage);
    }

    public NotNullFilter(TextView textView) {
        super(textView);
    }

    @Override
    public boolean isValid(String value) {
        return value.length() != 0;
    }

    @Override
    public void onValidationSucceeded(TextView textView) {
    }

    @Override
    public void onValidationFailed(TextView textView, String attempted) {
        // The default is written back into message, so later failures reuse it.
        message = message != null ? message : "不能为空";
        MyToast.show(message);
        ShakeAnimations.nope(textView);
    }
}
