package yi.logic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.melvaza.testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class PasswordValidateServeTest {

    private static String regular(String password) {
        Result result = PasswordValidateServe.validateRegularPwd(password);
        return result.action == Result.SUCCESS ? "ok" : result.msg;
    }

    @Test
    public void registerPasswordRulesInOrder() {
        assertEquals("请输入密码", regular("   "));
        assertEquals("请输入6位以上密码", regular(" ab12 "));
        assertEquals("请输入20位以下密码", regular("abcdefghij12345678901"));
        assertEquals("密码不能为纯数字", regular("12345678"));
        assertEquals("ok", regular("abc123"));
    }

    @Test
    public void loginPasswordOnlyNeedsText() {
        assertEquals(Result.FAIL, PasswordValidateServe.validateLoginPwd(" ").action);
        assertEquals(Result.SUCCESS, PasswordValidateServe.validateLoginPwd("1").action);
    }
}
