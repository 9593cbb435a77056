/*
 * Base filter bound to one TextView. Subclasses supply isValid and the two callbacks, and validate
 * runs isValid and then fires the success or failure callback with the attempted text.
 */
package fine.validate.base;

import android.widget.TextView;

/**
 * 所有输入过滤器的超类
 */
public abstract class TextInputFilter implements InputFilter {
    protected final TextView textView;
    public String message;    //输入不符合规则后的提示信息

    public TextView getTextView() {
        return textView;
    }

    /**
     * 使用自定义消息创建TextInputFilter。
     *
     * @param field        TextView 将被过滤的对象
     * @param errorMessage 自定义提示信息
     */
    public TextInputFilter(TextView field, String errorMessage) {
        this(field);
        // message stays null with the one-argument constructor; subclasses that show it substitute
        // a default.
        this.message = errorMessage;
    }

    /**
     * 创建TextInputFilter。
     *
     * @param field TextView 将被过滤的对象
     */
    public TextInputFilter(TextView field) {
        this.textView = field;
    }

    public boolean validate(String attempted) {

        if (isValid(attempted)) {
            onValidationSucceeded(textView);
            return true;
        } else {
            onValidationFailed(textView, attempted);
            return false;
        }
    }

    /**
     * 验证
     *
     * @return
     */
    public boolean validate() {
        // Trimming means whitespace-only input such as "  " is checked as an empty string.
        String value = textView.getText().toString().trim();
        return validate(value);
    }


}
