// Stand-in for BabushkaText's Piece: one run of text with its colour, relative size, strike-through
// and typeface style.
package babushkatext;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

public class Piece {
    private String text;
    private Integer textColor;
    private final float textSizeRelative;
    private final boolean strike;
    private final int style;

    private Piece(Builder builder) {
        text = builder.text;
        textColor = builder.textColor;
        textSizeRelative = builder.textSizeRelative;
        strike = builder.strike;
        style = builder.style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    void appendTo(SpannableStringBuilder builder) {
        int start = builder.length();
        builder.append(text == null ? "" : text);
        int end = builder.length();
        if (textColor != null) {
            builder.setSpan(new ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(new RelativeSizeSpan(textSizeRelative), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (strike) {
            builder.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style != Typeface.NORMAL) {
            builder.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static class Builder {
        private final String text;
        private Integer textColor;
        private float textSizeRelative = 1;
        private boolean strike;
        private int style = Typeface.NORMAL;

        public Builder(String text) {
            this.text = text;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder textSizeRelative(float textSizeRelative) {
            this.textSizeRelative = textSizeRelative;
            return this;
        }

        public Builder strike() {
            this.strike = true;
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public Piece build() {
            return new Piece(this);
        }
    }
}
