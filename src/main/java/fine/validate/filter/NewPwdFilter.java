/*
 * Checks a new password against an old-password field and the regular password rules. isValid is
 * the quiet check, while validate reports the specific reason.
 */
package fine.validate.filter;

import android.widget.EditText;
import android.widget.TextView;

import fine.toast.MyToast;
import fine.validate.base.TextInputFilter;

import yi.logic.PasswordValidateServe;
import yi.logic.Result;
import yi.ui.ShakeAnimations;

/**
 * 新密码过滤器
 */
public class NewPwdFilter extends TextInputFilter {

    private EditText oldPwd;

    public NewPwdFilter(TextView field) {
        super(field);
    }

    public NewPwdFilter(TextView field, String errorMessage) {
        super(field, errorMessage);
    }

    public NewPwdFilter(EditText newPwd, EditText oldPwd) {
        super(newPwd);
        // Only this constructor sets oldPwd, and both checks read it, so filters built with the
        // other constructors throw when checked.
        this.oldPwd = oldPwd;
    }

    @Override
    public boolean isValid(String value) {
        // Short values fail here before any rule message or shake.
        if (value.trim().length() < 6) return false;           //长度不可能小于六位
        if (oldPwd.getText().toString().trim().equals(value))
            return false;                                                           //不能与原密码相同

        Result result = PasswordValidateServe.validateRegularPwd(value);
        if (result.fail()) {
            // A rule failure shakes the field even from isValid, while a value that is short or
            // equal to the old one returns with no feedback.
            ShakeAnimations.nope(textView);
            return false;
        }
        return true;
    }

    @Override
    public boolean validate(String value) {
        // This replaces the base validate without calling isValid, and the success callback is
        // never fired.
        if (oldPwd.getText().toString().trim().equals(value)) {
            onValidationFailed(textView, "新密码与原密码相同");
            return false;
        }
        Result result = PasswordValidateServe.validateRegularPwd(value);
        if (result.fail()) {
            onValidationFailed(textView, result.msg);
            return false;
        }
        return true;
    }


    @Override
    public void onValidationSucceeded(TextView textView) {
    }

    @Override
    public void onValidationFailed(TextView textView, String attempted) {
        // attempted carries the message text here, not the user's input.
        MyToast.show(attempted);
        ShakeAnimations.nope(textView);
    }
}
