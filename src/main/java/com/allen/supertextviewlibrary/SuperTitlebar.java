/*
 * A title bar that reads its styled XML attributes once, in the constructor, and then builds only
 * the children those attributes ask for: a left icon and left text over a tappable left pane, a
 * centered title, a right icon, a right text and a one-pixel bottom divider. The constructor must
 * first compute the pixel defaults, then read the attributes, then lay out the children. The
 * public setters change a child in place when it exists. When it doesn't, they create it through
 * the same init methods, so the protected fields are read both when the bar is first built and
 * when a child is created later.
 */
package com.allen.supertextviewlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTitlebar extends RelativeLayout {

    /**
     * Color of the bottom divider line that initBottomLine draws.
     */
    protected int defaultLineColor = 0xFFCCCCCC;
    /**
     * Left inset of the bottom divider, which initLayout passes to initBottomLine; the shown code
     * never assigns it, so it stays 0.
     */
    protected int bottomLineMargin;
    public TextView centerTV;
    protected int centerTVColor;
    protected int centerTVSize;
    /**
     * Set to 16dp in pixels by the constructor; getAttr uses it as the default for the left-icon,
     * right-icon and right-text margins.
     */
    protected int defaultPadding = 0;
    /**
     * Set to 16sp in pixels by the constructor; getAttr uses it as the default center text size.
     */
    protected int defaultSize = 0;
    protected int defaultColor = 0xFF373737;
    public ImageView leftIconIV;
    protected int leftIconMarginLeft;
    protected Drawable leftIconRes;
    protected int leftIconSize;
    public TextView leftTV;
    protected int leftTVColor;
    protected int leftTVMarginLeft;
    protected int leftTVSize;
    protected String leftTextString;
    protected Context mContext;
    public ImageView rightIconIV;
    protected int rightIconMarginRight;
    protected Drawable rightIconRes;
    protected int rightIconSize;
    protected int rightTVColor;
    protected int rightTVMarginRight;
    protected int rightTVSize;
    protected String rightTextString;
    protected String centerTextString;
    private TextView rightTV;
    /**
     * 14sp in pixels, the default size for both the left and the right text.
     */
    private final int sp14;
    /**
     * Kept as fields so that subclasses can adjust the left and center text placement after they
     * are created.
     */
    protected RelativeLayout.LayoutParams leftTextParams;
    protected RelativeLayout.LayoutParams centerTextParams;
    boolean stLineShow;
    int stRightIconPadding;
    private FrameLayout leftPane;
    /**
     * Width of the tappable left pane in pixels; it defaults to 56dp.
     */
    int leftPaneWidth;

    /**
     * This is the only constructor, and it takes an AttributeSet, so the bar is meant to be
     * inflated from layout XML.
     */
    public SuperTitlebar(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        mContext = context;
        defaultPadding = UiUtil.dip2px(context, 16f);
        defaultSize = UiUtil.sp2px(context, 16f);
        sp14 = UiUtil.sp2px(context, 14f);
        // Must run after the three defaults above, because getAttr passes them as fallback values,
        // and before initLayout, which decides from the fields it fills which children to build.
        getAttr(attributeset);
        initLayout();
    }

    /**
     * 获取中间的textview
     */
    public TextView getCenterTV() {
        return centerTV;
    }

    /**
     * 获取最右边的textview
     */
    public TextView getRightTV() {
        return rightTV;
    }

    /**
     * 获取最右边的iamgeview
     */
    public ImageView getRightIconIV() {
        return rightIconIV;
    }

    /**
     * Every dimension comes back in pixels. An icon size of 0 later selects wrap content rather
     * than a fixed square.
     */
    protected void getAttr(AttributeSet attributeset) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attributeset, R.styleable.SuperTitlebar);
        leftTextString = typedArray.getString(R.styleable.SuperTitlebar_stLeftTextString);
        centerTextString = typedArray.getString(R.styleable.SuperTitlebar_stCenterTextString);
        rightTextString = typedArray.getString(R.styleable.SuperTitlebar_stRightTextString);
        leftIconRes = typedArray.getDrawable(R.styleable.SuperTitlebar_stLeftIconRes);
        leftIconMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SuperTitlebar_stLeftIconMarginLeft, defaultPadding);
        leftIconSize = typedArray.getDimensionPixelSize(R.styleable.SuperTitlebar_stLeftIconSize, 0);
        rightIconRes = typedArray.getDrawable(R.styleable.SuperTitlebar_stRightIconRes);
        rightIconMarginRight = typedArray.getDimensionPixelSize(R.styleable.SuperTitlebar_stRightIconMarginRight, defaultPadding);
        rightIconSize = typedArray.getDimensionPixelSize(R.styleable.SuperTitlebar_stRightIconSize, 0);
        leftTVMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SuperTitlebar_stLeftTextMarginLeft, 0);
        rightTVMarginRight = typedArray.getDimensionPixelSize(R.styleable.SuperTitlebar_stRightTextMarginRight, defaultPadding);
        leftTVColor = typedArray.getColor(R.styleable.SuperTitlebar_stLeftTextColor, 0xFF666666);
        rightTVColor = typedArray.getColor(R.styleable.SuperTitlebar_stRightTextColor, 0xFF666666);
        centerTVColor = typedArray.getColor(R.styleable.SuperTitlebar_stCenterTextColor, 0xFF444444);
        leftTVSize = typedArray.getDimensionPixelSize(R.styleable.SuperTitlebar_stLeftTextSize, sp14);
        rightTVSize = typedArray.getDimensionPixelSize(R.styleable.SuperTitlebar_stRightTextSize, sp14);
        centerTVSize = typedArray.getDimensionPixelSize(R.styleable.SuperTitlebar_stCenterTextSize, defaultSize);
        stLineShow = typedArray.getBoolean(R.styleable.SuperTitlebar_stLineShow, true);
        stRightIconPadding = typedArray.getDimensionPixelSize(R.styleable.SuperTitlebar_stRightIconPadding, 0);
        leftPaneWidth = typedArray.getDimensionPixelSize(R.styleable.SuperTitlebar_stLeftPaneWidth, UiUtil.dip2px(mContext, 56f));
        // Releases the TypedArray, so no attribute can be read after this point.
        typedArray.recycle();
    }

    /**
     * Left children are added first, so the left pane they create sits beneath them in drawing
     * order. The divider is added last, so it draws over everything.
     */
    protected void initLayout() {
        if (leftIconRes != null)
            initLeftIcon();
        if (leftTextString != null)
            initLeftText();
        if (centerTextString != null)
            initCenterText();
        if (rightIconRes != null)
            initRightIcon();
        if (rightTextString != null)
            initRightText();
        if (stLineShow) {
            initBottomLine(bottomLineMargin);
        }
    }

    protected void initBottomLine(int lineMargin) {
        View bottomLine = new View(mContext);
        // Match-parent width (-1) and a height of 1 pixel.
        RelativeLayout.LayoutParams bottomLineParams = new RelativeLayout.LayoutParams(-1, 1);
        // Rule 12 is ALIGN_PARENT_BOTTOM and -1 is TRUE, which pins the divider to the bottom
        // edge.
        bottomLineParams.addRule(12, -1);
        bottomLineParams.setMargins(lineMargin, 0, 0, 0);
        bottomLine.setLayoutParams(bottomLineParams);
        bottomLine.setBackgroundColor(defaultLineColor);
        addView(bottomLine);
    }

    protected void initLeftIcon() {

        // The left icon and the left text share a single pane; whichever of them is created first
        // builds it.
        if (leftPane == null) {
            buildLeftpane();
        }
        leftIconIV = new ImageView(mContext);
        RelativeLayout.LayoutParams leftImgParams;
        // With a size of 0 the icon wraps its drawable (-2). Otherwise it is a fixed square, for
        // example 24 by 24 pixels when the size is 24.
        if (leftIconSize == 0) {
            leftImgParams = new RelativeLayout.LayoutParams(-2, -2);
        } else {
            leftImgParams = new RelativeLayout.LayoutParams(leftIconSize, leftIconSize);
        }
        leftImgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        leftImgParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        setMargin(leftImgParams, leftIconMarginLeft, 0, 0, 0);
        leftIconIV.setScaleType(ImageView.ScaleType.FIT_XY);
        // The left text anchors to this id with RIGHT_OF, so the text follows the icon when both
        // exist.
        leftIconIV.setId(R.id.sLeftIconId);
        leftIconIV.setLayoutParams(leftImgParams);
        leftIconIV.setImageDrawable(leftIconRes);
        addView(leftIconIV);

    }

    /**
     * 左侧可点击区域，点击时执行返回
     */
    private void buildLeftpane() {
        // The pane fills the bar's full height and is leftPaneWidth wide. Because it was added
        // before the icon and the text, it sits beneath them, and the icon and text have no click
        // listeners of their own.
        leftPane = new FrameLayout(mContext);
        RelativeLayout.LayoutParams leftImgParams = new RelativeLayout.LayoutParams(leftPaneWidth, -1);
        // The pressed-state selector background is applied only on API 21 and above; older devices
        // get a pane with no background.
        if (Build.VERSION.SDK_INT >= 21) {
            leftPane.setBackgroundResource(R.drawable.selector_white);
        }
        addView(leftPane, leftImgParams);
        // Tapping the pane calls onBackPressed on the bar's context, so the bar must be inflated
        // with an Activity as its context, or the cast fails when it is tapped.
        leftPane.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    protected void initLeftText() {
        if (leftPane == null) {
            buildLeftpane();
        }
        leftTV = new TextView(mContext);
        leftTextParams = new RelativeLayout.LayoutParams(-2, -2);
        leftTextParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        leftTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.sLeftIconId);
        // Unlike the icon margins, the left text margin defaults to 0.
        setMargin(leftTextParams, leftTVMarginLeft, 0, 0, 0);
        leftTV.setLayoutParams(leftTextParams);
        leftTV.setText(leftTextString);
        setTextColor(leftTV, leftTVColor);
        setTextSize(leftTV, leftTVSize);
        addView(leftTV);
    }

    protected void initCenterText() {
        centerTV = new TextView(mContext);
        centerTextParams = new RelativeLayout.LayoutParams(-2, -2);
        // The title is centered in the whole bar, not in the space left between the left and right
        // children.
        centerTextParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        centerTV.setLayoutParams(centerTextParams);
        centerTV.setText(centerTextString);
        setTextColor(centerTV, centerTVColor);
        setTextSize(centerTV, centerTVSize);
        addView(centerTV);
    }

    protected void initRightText() {
        rightTV = new TextView(mContext);
        // Wrap-content width with match-parent height, so the whole height of the bar is the tap
        // target.
        RelativeLayout.LayoutParams rightTextParams = new RelativeLayout.LayoutParams(-2, -1);
        rightTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        setMargin(rightTextParams, 0, 0, rightTVMarginRight, 0);
        rightTV.setLayoutParams(rightTextParams);
        rightTV.setText(rightTextString);
        // Gravity 17 is Gravity.CENTER, which centers the text within that tall area.
        rightTV.setGravity(17);
        int dp8 = UiUtil.dip2px(mContext, 8f);
        rightTV.setPadding(dp8, 0, dp8, 0);
        setTextColor(rightTV, rightTVColor);
        setTextSize(rightTV, rightTVSize);
        addView(rightTV);
        if (Build.VERSION.SDK_INT >= 21) {
            rightTV.setBackgroundResource(R.drawable.selector_white);
        }
        // Setting even an empty listener makes the text clickable, so the selector background can
        // show its pressed state. Callers replace it through getRightTV.
        rightTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 构造右边的图片
     */
    protected void initRightIcon() {

        rightIconIV = new ImageView(mContext);
        RelativeLayout.LayoutParams rightImgParams;
        if (rightIconSize == 0)
            rightImgParams = new RelativeLayout.LayoutParams(-2, -2);
        else
            rightImgParams = new RelativeLayout.LayoutParams(rightIconSize, rightIconSize);
        rightImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        rightImgParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        setMargin(rightImgParams, 0, 0, rightIconMarginRight, 0);
        rightIconIV.setLayoutParams(rightImgParams);
        rightIconIV.setScaleType(ImageView.ScaleType.FIT_XY);
        rightIconIV.setImageDrawable(rightIconRes);
        if (Build.VERSION.SDK_INT >= 21) {
            rightIconIV.setBackgroundResource(R.drawable.selector_white);
        }
        // The same padding goes on all four sides. With FIT_XY, the drawable is stretched to fill
        // the icon size minus twice this padding.
        rightIconIV.setPadding(stRightIconPadding, stRightIconPadding, stRightIconPadding, stRightIconPadding);
        addView(rightIconIV);
    }

    protected void setMargin(RelativeLayout.LayoutParams params, int left, int top, int right, int bottom) {
        params.setMargins(left, top, right, bottom);
    }

    protected void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    protected void setTextSize(TextView textView, int textSize) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX. The sizes are already pixels, so 14sp at a density
        // scale of 2 is applied as 28px, not scaled a second time.
        textView.setTextSize(0, textSize);
    }

    protected void setTextColor(TextView textView, int textColor) {
        textView.setTextColor(textColor);
    }

    /**
     * 设置左侧图片的src，如果在初始化的时候没有对应的控件，会进行初始化
     */
    public SuperTitlebar setLeftIcon(Drawable drawable) {
        leftIconRes = drawable;
        // If no icon exists yet, one is created with the current size and margin fields, building
        // the left pane first if needed.
        if (leftIconIV == null) {
            initLeftIcon();
        } else {
            leftIconIV.setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * 设置左侧图片的大小，如果没有控件会被初始化
     */
    public SuperTitlebar setLeftIconSize(int iconSize) {
        // When no icon exists, it is created with iconSize as the stored size.
        leftIconSize = iconSize;
        if (leftIconIV == null) {
            initLeftIcon();
        } else {
            // In this branch 0 means zero pixels, whereas creation through initLeftIcon treats 0
            // as wrap content. Calling setLayoutParams requests a new layout.
            ViewGroup.LayoutParams layoutParams = leftIconIV.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
            leftIconIV.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 设置右侧图片的src，如果在初始化的时候没有对应的控件，会进行初始化
     */
    public SuperTitlebar setRightIcon(Drawable drawable) {
        rightIconRes = drawable;
        // A right icon created here has no click listener; attach one through getRightIconIV.
        if (rightIconIV == null) {
            initRightIcon();
        } else {
            rightIconIV.setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * 设置左侧文字，如果在初始化的时候没有对应的控件，会进行初始化
     */
    public SuperTitlebar setLeftString(String string) {
        leftTextString = string;
        // A left text created here anchors to the left icon id and takes the current color and
        // size fields.
        if (leftTV == null) {
            initLeftText();
        } else {
            leftTV.setText(string);
        }
        return this;
    }

    /**
     * 设置右侧文字，如果在初始化的时候没有对应的控件，会进行初始化
     */
    public SuperTitlebar setRightString(String string) {
        rightTextString = string;
        if (rightTV == null) {
            initRightText();
        } else {
            rightTV.setText(string);
        }
        return this;
    }

    /**
     * 设置左侧文字的颜色，如果在初始化的时候没有对应的控件，会进行初始化
     */
    public SuperTitlebar setLeftTVColor(int textColor) {
        leftTVColor = textColor;
        // If no left text exists yet, one is created from leftTextString; when that is still null,
        // TextView shows empty text.
        if (leftTV == null) {
            initLeftText();
        } else {
            leftTV.setTextColor(textColor);
        }
        return this;
    }

    /**
     * 设置右侧文字的颜色，如果在初始化的时候没有对应的控件，会进行初始化
     */
    public SuperTitlebar setRightTVColor(int textColor) {
        rightTVColor = textColor;
        // As with the left color, a missing right text is created from rightTextString, which may
        // be null.
        if (rightTV == null) {
            initRightText();
        } else {
            rightTV.setTextColor(textColor);
        }
        return this;
    }

    /**
     * Unlike the other setters, this returns nothing, so it cannot be chained.
     */
    public void setTitle(String title) {
        // centerTextString is updated only when the title view is first created. Later calls
        // change the view's text but leave the field unchanged.
        if (centerTV == null) {
            centerTextString = title;
            initCenterText();
        } else {
            getCenterTV().setText(title);
        }
    }
}
