/*
 * Builds a one-row input item in a RelativeLayout with an optional left icon, left label, a
 * borderless single-line EditText filling the row, a right icon and a bottom divider. The
 * constructor reads XML attributes through getAttr, then initLayout creates only the children
 * whose attributes were given and passes the EditText and right icon to
 * UiUtil.bindEditAndClearBtn. The setters change an existing child or build it on first use.
 * getETValue reads the trimmed input and needs the EditText to exist, which comes from a text or
 * hint attribute or from setCenterTextString.
 */
package com.allen.supertextviewlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperInput extends RelativeLayout {

    /**
     * Colour of the 1-pixel bottom divider.
     */
    protected int defaultLineColor = 0xFFDDDDDD;
    protected int defaultPadding = 0;
    protected int defaultSize = 0;
    protected int defaultColor = 0xFF373737;
    protected Context mContext;

    boolean stLineShow;
    protected String leftTextString;                //左文字
    protected int leftTVColor;                      //左文字颜色
    protected int leftTVSize;                       //左文字大小
    protected String centerTextString;              //居中输入字符串
    protected int centerTVColor;                    //居中输入文字颜色
    protected int centerTVSize;                     //居中文字大小
    protected Drawable leftIconRes;                 //左侧图标
    protected Drawable rightIconRes;                //右侧图标
    protected int leftTVMarginLeft;                 //左文字左margin
    protected int leftIconMarginLeft;               //左图标左margin
    protected int rightIconMarginRight;             //右图标右margin
    protected int leftIconSize;                     //左图标的大小
    protected int rightIconSize;                    //右图标的大小
    private String centerTextHint;                  //输入框hint文字
    private int centerTVHintColor;                  //输入框hint文字颜色
    private int centerTVMarginLeft;                 //输入文字左margin
    private int lineMarginLeft;                     //线左margin
    private int lineMarginRight;                    //线右margin
    private int rightIconPadding;                   //右图标的padding
    /**
     * Set in the constructor before getAttr, which uses it as the default text size for both the
     * label and the input.
     */
    private final int sp14;                         //14sp对应的px值

    public TextView leftTV;
    /**
     * Exposed as a public field and through getCenterTV; it stays null when neither
     * siCenterTextString nor siCenterTextHint is given.
     */
    public EditText centerTV;
    public ImageView leftIconIV;
    public ImageView rightIconIV;

    protected LayoutParams leftTextParams,centerTextParams;

    public EditText getCenterTV() {
        return centerTV;
    }

    /**
     * Pixel defaults and sp14 must exist before getAttr, and the fields must be filled before
     * initLayout builds views from them.
     */
    public SuperInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        defaultPadding = UiUtil.dip2px(context, 16);
        defaultSize = UiUtil.sp2px(context, 16);
        sp14 = UiUtil.sp2px(context, 14);
        getAttr(attrs);
        initLayout();
    }

    /**
     * Unlike SuperInfo, the line margins here default to 0, so the divider spans the full width
     * unless inset in XML.
     */
    protected void getAttr(AttributeSet attrs){
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SuperInput);
        lineMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SuperInput_siLineMarginLeft,0);
        lineMarginRight = typedArray.getDimensionPixelSize(R.styleable.SuperInput_siLineMarginRight,0);
        leftTextString = typedArray.getString(R.styleable.SuperInput_siLeftTextString);
        centerTextString = typedArray.getString(R.styleable.SuperInput_siCenterTextString);
        centerTextHint = typedArray.getString(R.styleable.SuperInput_siCenterTextHint);
        leftIconRes = typedArray.getDrawable(R.styleable.SuperInput_siLeftIconRes);
        leftIconMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SuperInput_siLeftIconMarginLeft, defaultPadding);
        leftIconSize = typedArray.getDimensionPixelSize(R.styleable.SuperInput_siLeftIconSize,0);

        leftTVMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SuperInput_siLeftTextMarginLeft,0);
        // The input has no RIGHT_OF rule, so this margin alone decides how far its text starts
        // from the row's left edge, past any icon or label.
        centerTVMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SuperInput_siCenterTextMarginLeft,0);

        leftTVColor = typedArray.getColor(R.styleable.SuperInput_siLeftTextColor, 0xFF666666);
        centerTVColor = typedArray.getColor(R.styleable.SuperInput_siCenterTextColor,0xFF444444);
        centerTVHintColor = typedArray.getColor(R.styleable.SuperInput_siCenterHintColor,0xFF999999);
        leftTVSize = typedArray.getDimensionPixelSize(R.styleable.SuperInput_siLeftTextSize,sp14);
        centerTVSize = typedArray.getDimensionPixelSize(R.styleable.SuperInput_siCenterTextSize,sp14);
        rightIconRes = typedArray.getDrawable(R.styleable.SuperInput_siRightIconRes);
        rightIconMarginRight = typedArray.getDimensionPixelSize(R.styleable.SuperInput_siRightIconMarginRight, defaultPadding);
        rightIconSize = typedArray.getDimensionPixelSize(R.styleable.SuperInput_siRightIconSize,0);
        rightIconPadding = typedArray.getDimensionPixelSize(R.styleable.SuperInput_siRightIconPadding,0);
        stLineShow = typedArray.getBoolean(R.styleable.SuperInput_siLineShow,true);
        // Releases the TypedArray; all values have been copied into fields above.
        typedArray.recycle();
    }

    /**
     * A hint alone is enough to create the input, so an empty field with a placeholder still gets
     * an EditText.
     */
    protected void initLayout(){
        if(leftIconRes != null){
            initLeftIcon();
        }
        if(leftTextString != null){
            initLeftText();
        }
        if(centerTextString != null || centerTextHint != null){
            initCenterInput();
        }
        if(rightIconRes != null){
            initRightIcon();
        }
        if(stLineShow){
            initBottomLine();
        }
        // Runs after every child is created, so centerTV and rightIconIV are set here whenever
        // their attributes were given, and null otherwise.
        UiUtil.bindEditAndClearBtn(centerTV,rightIconIV);

    }

    /**
     * The divider is exactly 1 pixel high, pinned to the parent's bottom and inset by the line
     * margins.
     */
    protected void initBottomLine(){
        View bottomLine = new View(mContext);
        LayoutParams bottomLineParams = new LayoutParams(LayoutParams.MATCH_PARENT,1);
        bottomLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
        bottomLineParams.setMargins(lineMarginLeft,0,lineMarginRight,0);
        bottomLine.setLayoutParams(bottomLineParams);
        bottomLine.setBackgroundColor(defaultLineColor);
        addView(bottomLine);
    }

    protected void initLeftIcon(){
        leftIconIV = new ImageView(mContext);
        LayoutParams leftImgParams;
        // A size of 0 wraps the drawable; any other value gives a square of that many pixels.
        if(leftIconSize == 0){
            leftImgParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            leftImgParams = new LayoutParams(leftIconSize,leftIconSize);
        }
        // RelativeLayout.TRUE is -1, so these rules are switched on.
        leftImgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        leftImgParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        setMargin(leftImgParams,leftIconMarginLeft,0,0,0);
        leftIconIV.setScaleType(ImageView.ScaleType.FIT_XY);
        // The left label anchors to this id with its RIGHT_OF rule.
        leftIconIV.setId(R.id.sLeftIconId);
        leftIconIV.setLayoutParams(leftImgParams);
        leftIconIV.setImageDrawable(leftIconRes);
        addView(leftIconIV);
    }

    protected void initLeftText(){
        leftTV = new TextView(mContext);
        leftTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        leftTextParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        // The label sits right of the left icon; the input ignores this placement because it has
        // no rule of its own.
        leftTextParams.addRule(RelativeLayout.RIGHT_OF,R.id.sLeftIconId);
        setMargin(leftTextParams,leftTVMarginLeft,0,0,0);
        leftTV.setLayoutParams(leftTextParams);
        leftTV.setText(leftTextString);
        setTextColor(leftTV,leftTVColor);
        setTextSize(leftTV,leftTVSize);
        addView(leftTV);
    }

    protected void initCenterInput(){
        centerTV = new EditText(mContext);
        // A null background removes the EditText's default underline, so only the divider marks
        // the row.
        centerTV.setBackgroundDrawable(null);
        centerTV.setGravity(Gravity.CENTER_VERTICAL);
        // Fills the whole row; the 50dp right margin below leaves room on the right, where the
        // right icon is pinned.
        centerTextParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        centerTV.setSingleLine(true);
        setMargin(centerTextParams,centerTVMarginLeft,0,UiUtil.dip2px(getContext(),50),0);
        centerTV.setLayoutParams(centerTextParams);
        // Text and hint are both applied, and either may be null, since one alone is enough to
        // create this view.
        centerTV.setText(centerTextString);
        centerTV.setHint(centerTextHint);
        centerTV.setHintTextColor(centerTVHintColor);
        setTextColor(centerTV,centerTVColor);
        // The size is in pixels as read by getAttr, so 28 renders as 28px with no further scaling.
        setTextSize(centerTV,centerTVSize);
        addView(centerTV);
    }

    /**
     * 设置margin
     * @param params
     * @param l
     * @param t
     * @param r
     * @param b
     */
    protected void setMargin(LayoutParams params, int l,int t,int r,int b){
        // Every child's margins go through this method, so a subclass can change them in one
        // place.
        params.setMargins(l,t,r,b);
    }

    protected void setPadding(View view,int l,int t,int r,int b){
        view.setPadding(l,t,r,b);
    }

    protected void setTextSize(TextView textView,int size){
        // The pixel unit keeps getDimensionPixelSize values from being scaled again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    protected void setTextColor(TextView textView,int color){
        textView.setTextColor(color);
    }

    ////////////////////////////各种set方法///////////////////////////
    public SuperInput setLeftIcon(Drawable leftIcon){
        leftIconRes = leftIcon;
        if(leftIconIV == null){
            initLeftIcon();
        }else {
            leftIconIV.setImageDrawable(leftIcon);
        }
        return this;
    }

    /**
     * The zero check exists only in initLeftIcon; on an existing icon, a size of 0 sets width and
     * height to 0 pixels rather than wrap content.
     */
    public SuperInput setLeftIconSize(int size){
        leftIconSize = size;
        if(leftIconIV == null){
            initLeftIcon();
        }else {
            ViewGroup.LayoutParams layoutParams = leftIconIV.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            leftIconIV.setLayoutParams(layoutParams);
        }
        return this;
    }

    public SuperInput setLeftString(String leftString){
        leftTextString = leftString;
        if(leftTV == null){
            initLeftText();
        }else {
            leftTV.setText(leftString);
        }
        return this;
    }

    /**
     * Pinned right and centred vertically, inside the 50dp gap that initCenterInput leaves at the
     * input's right.
     */
    protected void initRightIcon(){
        rightIconIV = new ImageView(mContext);
        LayoutParams rightImgParams;
        if(rightIconSize == 0){
            rightImgParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            rightImgParams = new LayoutParams(rightIconSize,rightIconSize);
        }
        rightImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        rightImgParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        setMargin(rightImgParams,0,0,rightIconMarginRight,0);
        rightIconIV.setLayoutParams(rightImgParams);
        rightIconIV.setScaleType(ImageView.ScaleType.FIT_XY);
        rightIconIV.setImageDrawable(rightIconRes);

        //5.0以上设置ripple背景
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            rightIconIV.setBackgroundResource(R.drawable.selector_white);
        }

        // Same padding on all sides, so a fixed-size icon draws a smaller image; 30px with 5px
        // padding leaves a 20px image.
        rightIconIV.setPadding(rightIconPadding,rightIconPadding,rightIconPadding,rightIconPadding);
        addView(rightIconIV);
        //设置一个空点击监听，由自身消费点击事件
        rightIconIV.setOnClickListener(new OnClickListener() {
            // Setting a listener makes the icon clickable, so taps on it stay on the icon and show
            // its pressed background.
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The drawable is stored first, so initRightIcon uses it when no icon view exists yet.
     */
    public SuperInput setRightIcon(Drawable rightIcon){
        rightIconRes = rightIcon;
        if(rightIconIV == null){
            initRightIcon();
        }else {
            rightIconIV.setImageDrawable(rightIcon);
        }
        return this;
    }

    /**
     * If the label does not exist, this creates it from the current leftTextString with the new
     * colour.
     */
    public SuperInput setLeftTVColor(int textColor){
        leftTVColor = textColor;
        if(leftTV == null){
            initLeftText();
        }else {
            leftTV.setTextColor(textColor);
        }
        return this;
    }

    /**
     * Unlike the other setters, this returns nothing, so it cannot be chained; on first use it
     * creates the EditText with the stored hint and margins.
     */
    public void setCenterTextString(String centerTextString) {
        this.centerTextString = centerTextString;
        if(centerTV == null){
            initCenterInput();
        }else {
            centerTV.setText(centerTextString);
        }
    }

    /**
     * Needs centerTV to exist; leading and trailing spaces are removed, so an input of "  abc "
     * returns "abc".
     */
    public String getETValue(){
        String value = centerTV.getText().toString().trim();
        return value;
    }
}
