package fine.validate.base;

import android.widget.TextView;

/**
 * 输入过滤器
 */
public interface InputFilter {

    /**
     * 输入验证的具体子类处理程序实现
     * <p/>
     * 这个函数应该在输入无效的情况下返回false。
     *
     * @param value 需要验证的值
     * @return true 如果输入是有效的; false 如果输入无效
     */
    public abstract boolean isValid(String value);

    /**
     * 输入有效情况下的函数
     * <p/>
     * 这是一个在输入验证情况下进行操作的好地方。
     *
     * @param textView 当前Filter的TextView对象
     */
    public void onValidationSucceeded(TextView textView);

    /**
     * 输入无效情况下的函数
     * <p/>
     * 这是一个在输入验证情况下无效的情况下进行操作的好地方。
     *
     * @param textView  当前Filter的TextView对象
     * @param attempted 当前Filter的TextView的值
     */
    public void onValidationFailed(TextView textView, String attempted);

    /**
     * 确定输入是否完全有效
     *
     * @param attempted 当前Filter的TextView的值
     * @return true 如果有效，false 无效
     */
    public boolean validate(String attempted);

}
