/*
 * Static password checks that report through a Result: action is FAIL with a user-facing message,
 * or SUCCESS with msg left null.
 */
package yi.logic;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordValidateServe {

    /**
     * Checks run on the trimmed text in order, and the first failure wins: blank, under 6, over
     * 20, then digits only. For example, 12345678 passes the length checks but fails as all
     * digits, while abc12345 succeeds.
     */
    public static Result validateRegularPwd( String password ) {
        final String trim = password.trim();
        Result result = new Result();
        if ( TextUtils.isEmpty( trim ) ) {
            result.action = Result.FAIL;
            result.msg = "请输入密码";
        }
        else if ( trim.length() < 6 ) {
            result.action = Result.FAIL;
            result.msg = "请输入6位以上密码";
        }
        else if ( trim.length() > 20 ) {
            result.action = Result.FAIL;
            result.msg = "请输入20位以下密码";
        }
        else if ( isAllDigit( trim ) ) {
            result.action = Result.FAIL;
            result.msg = "密码不能为纯数字";
        }
        else {
            result.action = Result.SUCCESS;
        }
        return result;
    }

    /**
     * Login checks only that the trimmed password is not blank; length and content are not
     * checked.
     */
    public static Result validateLoginPwd( String password ) {
        final String trim = password.trim();
        Result result = new Result();
        if ( TextUtils.isEmpty( trim ) ) {
            result.action = Result.FAIL;
            result.msg = "请输入密码";
        }
        else {
            result.action = Result.SUCCESS;
        }
        return result;
    }

    public static boolean isAllDigit( String str ) {
        // 整个字符串都由数字组成（至少一位）时返回 true
        Pattern p = Pattern.compile( "[0-9]{1,}" );
        // matches() requires the whole string to match, so a mixed string like a1 returns false.
        Matcher m = p.matcher( str );
        boolean result = m.matches();
        return result;
    }
}
