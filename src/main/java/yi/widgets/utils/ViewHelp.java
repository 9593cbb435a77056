package yi.widgets.utils;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import yi.ui.TextWatcherAdapter;

/**
 * View shortcuts: backgrounds, visibility, and the clear/eye buttons of edit fields.
 */
public class ViewHelp {

    /**
     * A null drawable keeps the current background.
     */
    public static void setBackground(View view, Drawable drawable) {
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The clear button shows only while the field holds text; clicking it empties the field.
     */
    public static void bindEditAndClearBtn(final EditText edit, final View clearBtn) {
        clearBtn.setVisibility(edit.length() > 0 ? View.VISIBLE : View.GONE);
        edit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                clearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });
    }

    /**
     * As above, plus the eye: selected shows the password, unselected hides it. Each click flips it
     * and keeps the cursor at the end.
     */
    public static void bindEditAndClearBtn(final EditText edit, View clearBtn, final ImageView eye) {
        bindEditAndClearBtn(edit, clearBtn);
        showPassword(edit, eye.isSelected());
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eye.setSelected(!eye.isSelected());
                showPassword(edit, eye.isSelected());
                edit.setSelection(edit.length());
            }
        });
    }

    private static void showPassword(EditText edit, boolean show) {
        edit.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    public static String getEditHint(EditText edit) {
        CharSequence hint = edit.getHint();
        return hint == null ? "" : hint.toString();
    }

    /**
     * The text without surrounding whitespace.
     */
    public static String getEditResult(EditText edit) {
        return edit.getText().toString().trim();
    }
}
