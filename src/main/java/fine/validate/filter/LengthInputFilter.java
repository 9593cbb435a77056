/*
 * Length range filter whose bounds are both inclusive.
 */
package fine.validate.filter;

import android.widget.TextView;

import fine.validate.base.TextInputFilter;

/**
 * 长度过滤
 */
public class LengthInputFilter extends TextInputFilter {
    public final int min;
    public final int max;

    public LengthInputFilter(TextView field, int min, int max) {
        super(field);
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean isValid(String value) {
        // With min 6 and max 20, lengths 6 and 20 pass and lengths 5 and 21 fail.
        return (value.length() >= min && value.length() <= max);
    }

    @Override
    public boolean validate(String attempted) {
        return false;
    }

    @Override
    public void onValidationSucceeded(TextView textView) {

    }

    @Override
    public void onValidationFailed(TextView textView, String attempted) {

    }

}
