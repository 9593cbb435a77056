/*
 * Password rules that return a Result: action 1 means pass, and action 0 comes with a prompt in
 * msg.
 */
package fine.validate;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yi.logic.Result;

/**
 * 密码校验
 */
public class PasswordValidateServe {

    /**
     * 6-20长度 不能全数字
     *
     * @param password
     * @return
     */
    public static Result validateRegularPwd(String password) {
        // Trimming first means surrounding spaces count toward neither length nor content; a null
        // password throws.
        String trim = password.trim();
        Result result = new Result();
        if (TextUtils.isEmpty(trim)) {
            result.action = 0;
            result.msg = "请输入密码";
        } else if (trim.length() < 6) {
            result.action = 0;
            result.msg = "请输入6位以上密码";
        } else if (trim.length() > 20) {
            result.action = 0;
            result.msg = "请输入20位以下密码";
        } else if (isAllDigit(trim)) {
            //不能是纯数字
            result.action = 0;
            result.msg = "密码不能为纯数字";
        } else result.action = 1;
        return result;
    }

    /**
     * 仅校验非空
     *
     * @param password
     * @return
     */
    public static Result validateLoginPwd(String password) {
        password = password.trim();
        Result result = new Result();
        if (TextUtils.isEmpty(password)) {
            result.action = 0;
            result.msg = "请输入密码";
        } else result.action = 1;
        return result;
    }

    /** 判断字符串是不是由数字组成，无其他字符 */
    public static boolean isAllDigit(String str) {
        // matches needs the whole string to be digits, so "123a" is false, and an empty string is
        // false because {1,} needs at least one digit.
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
