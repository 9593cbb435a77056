/*
 * Checks the messages PasswordValidateServe.validateRegularPwd returns for a too-short and a
 * too-long register password, with the app loaded by AppTestRunner.
 */
package yi.logic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.melvaza.testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class PasswordValidateServeTest {

    @Test
    public void registerPasswordsNeedSixToTwentyCharactersAfterTrimming() {
        // Six characters in all, but only four between the spaces.
        assertEquals("请输入6位以上密码", PasswordValidateServe.validateRegularPwd(" ab12 ").msg);
        // Twenty-one characters, one more than the expected message allows.
        assertEquals("请输入20位以下密码", PasswordValidateServe.validateRegularPwd("abcdefghij12345678901").msg);
    }
}
