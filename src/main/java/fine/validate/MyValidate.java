package fine.validate;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import fine.validate.base.InputFilter;
import fine.validate.base.TextInputFilter;

import java.util.LinkedHashMap;

import yi.ui.TextWatcherAdapter;

/**
 * 验证
 * <例>
 * <code>
 * private MyValidate validate = new MyValidate();
 * validate.add(mobile, new MobileFilter(mobile));                //手机号验证
 * validate.add(pwd, new PasswordFilter(pwd));                    //密码验证
 * </code>
 */
public class MyValidate {

    /**
     * Insertion order decides which field is checked first; validateAll stops at the first
     * failure, so only that field gives feedback.
     */
    LinkedHashMap<TextView, TextInputFilter> editTexts = new LinkedHashMap<>();

    public TextInputFilter getInputFilter(TextView textView) {
        TextInputFilter textInputFilter = editTexts.get(textView);
        return textInputFilter;
    }

    /**
     * 自定义
     *
     * @param textInputFilter
     */
    public void add(TextInputFilter textInputFilter) {
        final TextView editText = textInputFilter.getTextView();
        editTexts.put(editText, textInputFilter);
        // Any edit to any registered field rechecks all fields and updates the target's selected
        // state; before setTarget an edit checks nothing.
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (target == null) return;
                for (TextView _editText : editTexts.keySet()) {
                    InputFilter inputFilter = editTexts.get(_editText);
                    // Trimmed like TextInputFilter.validate(), so leading and trailing spaces
                    // never count.
                    String value = _editText.getText().toString().trim();
                    // Only isValid is used here, so live checking shows no toast from the failure
                    // callback; that comes from validateAll.
                    boolean valid = inputFilter.isValid(value);
                    if (!valid) {
                        target.setSelected(false);
                        return;
                    }
                }
                target.setSelected(true);
            }
        });
    }

    /**
     * 切换验证规则
     *
     * @param editText
     * @param filter
     */
    public void add(TextView editText, TextInputFilter filter) {
        // Re-adding the same view swaps its filter and keeps its existing listener; each
        // listener rechecks every field.
        if (editTexts.put(editText, filter) != null) return;
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (target == null) return;
                for (TextView _editText : editTexts.keySet()) {
                    InputFilter inputFilter = editTexts.get(_editText);
                    String value = _editText.getText().toString().trim();
                    boolean valid = inputFilter.isValid(value);
                    if (!valid) {
                        target.setSelected(false);
                        return;
                    }
                }
                target.setSelected(true);
            }
        });
    }

    private View target;

    public void setTarget(View target) {
        // Starts deselected, meaning not yet valid, until a text change proves otherwise.
        target.setSelected(false);
        this.target = target;
    }


    /**
     * 验证所有输入框
     *
     * @return true: 全部通过验证
     */
    public boolean validateAll() {
        boolean ret = true;
        for (TextView _editText : editTexts.keySet()) {
            TextInputFilter inputFilter = editTexts.get(_editText);
            // validate() runs the failure callback, so this can show a toast and shake the field.
            boolean valid = inputFilter.validate();
            if (!valid) {
                ret = false;
                break;
            }
        }
        return ret;
    }


    /**
     * Inverse validateAll
     */
    public boolean notValidateAll() {
        return !validateAll();
    }

}
