/*
 * Applies the regular password rules. isValid returns the result quietly, while validate also
 * toasts the rule's message and shakes the field.
 */
package fine.validate.filter;

import android.widget.TextView;

import fine.toast.MyToast;
import yi.logic.PasswordValidateServe;
import fine.validate.base.TextInputFilter;

import yi.logic.Result;
import yi.ui.ShakeAnimations;

/**
 * 密码校验
 */
public class PasswordFilter extends TextInputFilter {

    public PasswordFilter(TextView field) {
        super(field);
    }

    @Override
    public boolean isValid(String value) {
        Result result = PasswordValidateServe.validateRegularPwd(value);
        return !result.fail();
    }

    @Override
    public boolean validate(String attempted) {
        // Calling the rules directly keeps the specific message, so "12345" toasts the too-short
        // prompt; success never fires the callback.
        Result result = PasswordValidateServe.validateRegularPwd(attempted);
        if (result.fail()) {
            onValidationFailed(textView, result.msg);
            return false;

        } else return true;
    }

    @Override
    public void onValidationSucceeded(TextView textView) {
    }

    @Override
    public void onValidationFailed(TextView textView, String attempted) {
        ShakeAnimations.nope(textView);
        // attempted holds the Result message, not the entered text.
        MyToast.show(attempted);
    }
}
