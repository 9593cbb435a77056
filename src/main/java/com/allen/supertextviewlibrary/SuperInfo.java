/*
 * Builds a one-row info item in a RelativeLayout with an optional left icon, left text, second
 * left text, centred text, right text, right icon and bottom divider. The constructor reads the
 * XML attributes into fields through getAttr, then initLayout creates each child only when its
 * attribute was given; the divider is created when sinLineShow is true, which is its default.
 * Children are placed by RelativeLayout rules that reference the ids sLeftIconId and sLeftTextId,
 * so the first left text sits right of the icon and the second right of the first. The public
 * setters change an existing child, or build it from the current field values if it was never
 * created, and return this for chaining.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 简单的信息控件，包括左右文本和左右icon，居中文本
 */
public class SuperInfo extends RelativeLayout {

    /**
     * Colour of the bottom divider drawn by initBottomLine.
     */
    protected int defaultLineColor = 0xFFCCCCCC;
    /**
     * The constructor overwrites defaultPadding and defaultSize with 16dp and 16sp in pixels,
     * because the conversion needs a Context; getAttr uses them as attribute defaults.
     */
    protected int defaultPadding = 0;
    protected int defaultSize = 0;
    protected int defaultColor = 0xFF373737;
    protected Context mContext;

    /**
     * Read in getAttr with a default of true, so the divider is shown unless the XML turns it off.
     */
    boolean stLineShow;


    protected String leftTextString;              //左文字字符串
    protected int leftTVColor;                    //左文字颜色
    private int leftTVColor2;                    //左文字颜色2
    protected int leftTVSize;                     //左文字大小
    private int leftTVSize2;                     //左文字大小2
    protected String centerTextString;            //居中文字
    protected int centerTVColor;                  //居中文字颜色
    protected int centerTVSize;                   //居中文字大小
    protected String rightTextString;             //右侧字符串
    protected int rightTVColor;                   //右侧文字颜色
    protected int rightTVSize;                    //右侧文字大小
    protected Drawable leftIconRes;                 //左侧图标
    protected Drawable rightIconRes;                //右侧图标
    protected int leftTVMarginLeft;               //左文字左margin
    private int leftTVMarginLeft2;               //左文字左margin2
    protected int rightTVMarginRight;             //右文字右margin
    protected int leftIconMarginLeft;             //左图标左margin
    protected int rightIconMarginRight;           //右图标右margin
    protected int leftIconSize;                   //左图标的大小
    protected int rightIconSize;                  //右图标的大小
    private int lineMarginLeft;                     //线左margin
    private int lineMarginRight;                    //线右margin

    /**
     * The second left text has its own string, colour, size and margin, read from the
     * sinLeftText...2 attributes.
     */
    private String leftTextString2;
    /**
     * Applied on all four sides of the right icon, so the image shrinks inside its fixed size
     * rather than the view growing.
     */
    int stRightIconPadding;                         //右图标的padding
    /**
     * Final and set in the constructor before getAttr runs, because getAttr uses it as the default
     * text size and line margin.
     */
    private final int sp14;                         //14sp对应的px值

    public TextView leftTV;
    public TextView centerTV;
    public TextView rightTV;
    public ImageView leftIconIV;
    public ImageView rightIconIV;

    /**
     * Only these two LayoutParams are kept in fields; the other children's params are local to
     * their init methods.
     */
    protected LayoutParams leftTextParams,centerTextParams;


    /**
     * Returns null until initLeftText2 has run, either from initLayout when sinLeftTextString2 is
     * set or from setLeftString2.
     */
    public TextView getLeftTV2() {
        return leftTV2;
    }

    private TextView leftTV2;



    /**
     * The order matters: the pixel defaults and sp14 must be set before getAttr reads the
     * attributes, and getAttr must fill the fields before initLayout builds views from them.
     */
    public SuperInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        defaultPadding = UiUtil.dip2px(context,16);
        defaultSize = UiUtil.sp2px(context,16);
        sp14 = UiUtil.sp2px(context,14);
        getAttr(attrs);
        initLayout();
    }

    /**
     * Each read falls back to the given default when the attribute is missing; the strings and
     * drawables fall back to null, and initLayout tests those nulls to decide which children to
     * create.
     */
    protected void getAttr(AttributeSet attrs){
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SuperInfo);
        stLineShow = typedArray.getBoolean(R.styleable.SuperInfo_sinLineShow,true);
        lineMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinLineMarginLeft, sp14);
        lineMarginRight = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinLineMarginRight, sp14);
        centerTextString = typedArray.getString(R.styleable.SuperInfo_sinCenterTextString);
        centerTVColor = typedArray.getColor(R.styleable.SuperInfo_sinCenterTextColor,0xFF444444);
        centerTVSize = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinCenterTextSize,defaultSize);

        leftTextString = typedArray.getString(R.styleable.SuperInfo_sinLeftTextString);
        leftTVColor = typedArray.getColor(R.styleable.SuperInfo_sinLeftTextColor, 0xFF666666);
        // Defaults to 0, while the second left text's margin below defaults to defaultPadding, so
        // the second text sits 16dp from the first unless set.
        leftTVMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinLeftTextMarginLeft,0);
        leftTVSize = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinLeftTextSize,sp14);

        leftTextString2= typedArray.getString(R.styleable.SuperInfo_sinLeftTextString2);
        leftTVColor2 = typedArray.getColor(R.styleable.SuperInfo_sinLeftTextColor2, 0xFF666666);
        leftTVMarginLeft2 = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinLeftTextMarginLeft2,defaultPadding);
        leftTVSize2 = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinLeftTextSize2,sp14);


        rightTextString = typedArray.getString(R.styleable.SuperInfo_sinRightTextString);
        rightTVMarginRight = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinRightTextMarginRight,defaultPadding);
        rightTVColor = typedArray.getColor(R.styleable.SuperInfo_sinRightTextColor,0xFF666666);
        rightTVSize = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinRightTextSize,sp14);

        leftIconRes = typedArray.getDrawable(R.styleable.SuperInfo_sinLeftIconRes);
        leftIconMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinLeftIconMarginLeft,defaultPadding);
        leftIconSize = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinLeftIconSize,0);

        rightIconRes = typedArray.getDrawable(R.styleable.SuperInfo_sinRightIconRes);
        rightIconMarginRight = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinRightIconMarginRight, defaultPadding);
        rightIconSize = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinRightIconSize,0);
        stRightIconPadding = typedArray.getDimensionPixelSize(R.styleable.SuperInfo_sinRightIconPadding,0);
        // The TypedArray goes back to the framework here, so every value must be copied into
        // fields before this call.
        typedArray.recycle();
    }

    /**
     * A child with no attribute is never created, and its public view field stays null until a
     * setter builds it.
     */
    protected void initLayout(){
        if(leftIconRes != null){
            initLeftIcon();
        }
        if(leftTextString != null){
            initLeftText();
        }
        if(leftTextString2 != null){
            initLeftText2();
        }
        if(centerTextString != null){
            initCenterText();
        }
        if(rightTextString != null){
            initRightText();
        }
        if(rightIconRes != null){
            initRightIcon();
        }
        if(stLineShow){
            initBottomLine();
        }

    }


    /**
     * The divider is a plain View exactly 1 pixel high, whatever the screen density, pinned to the
     * bottom and inset by the line margins.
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
        // A size of 0, the attribute default, means wrap the drawable; any other value makes a
        // square of that many pixels.
        if(leftIconSize == 0){
            leftImgParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            leftImgParams = new LayoutParams(leftIconSize,leftIconSize);
        }
        // RelativeLayout.TRUE is -1, so these calls switch the verb rules on.
        leftImgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        leftImgParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        setMargin(leftImgParams,leftIconMarginLeft,0,0,0);
        leftIconIV.setScaleType(ImageView.ScaleType.FIT_XY);
        // The left texts anchor to this id through RIGHT_OF rules.
        leftIconIV.setId(R.id.sLeftIconId);
        leftIconIV.setLayoutParams(leftImgParams);
        leftIconIV.setImageDrawable(leftIconRes);
        addView(leftIconIV);
    }

    protected void initLeftText(){
        leftTV = new TextView(mContext);
        leftTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        leftTextParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        // Places the text right of the left icon; with the margin this gives icon, then
        // leftTVMarginLeft, then text.
        leftTextParams.addRule(RelativeLayout.RIGHT_OF,R.id.sLeftIconId);
        setMargin(leftTextParams,leftTVMarginLeft,0,0,0);
        // initLeftText2 anchors the second left text to this id.
        leftTV.setId(R.id.sLeftTextId);
        leftTV.setLayoutParams(leftTextParams);
        leftTV.setText(leftTextString);
        setTextColor(leftTV,leftTVColor);
        setTextSize(leftTV,leftTVSize);
        addView(leftTV);
    }


    protected void initLeftText2(){
        // Built in a local variable and stored in the field only after it has been added, so the
        // field becomes non-null only once the view is in the layout.
        TextView leftTV2 = new TextView(mContext);
        LayoutParams leftTextParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        leftTextParams2.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        leftTextParams2.addRule(RelativeLayout.RIGHT_OF,R.id.sLeftTextId);
        setMargin(leftTextParams2,leftTVMarginLeft2,0,0,0);
        leftTV2.setLayoutParams(leftTextParams2);
        leftTV2.setText(leftTextString2);
        // Single line, so a long second text stays one line tall in the row.
        leftTV2.setSingleLine(true);
        setTextColor(leftTV2,leftTVColor2);
        setTextSize(leftTV2,leftTVSize2);
        addView(leftTV2);
        this.leftTV2 = leftTV2;
    }

    protected void initCenterText(){
        centerTV = new TextView(mContext);
        centerTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred in the whole row, not between its neighbours, so long left or right texts can
        // overlap it.
        centerTextParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        centerTV.setLayoutParams(centerTextParams);
        centerTV.setText(centerTextString);
        setTextColor(centerTV,centerTVColor);
        setTextSize(centerTV,centerTVSize);
        addView(centerTV);
    }

    protected void initRightText(){
        rightTV = new TextView(mContext);
        // Full row height with centred gravity, so the pressed background and touch area cover the
        // whole height, not just the text.
        LayoutParams rightTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        rightTextParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        setMargin(rightTextParams,0,0,rightTVMarginRight,0);
        rightTV.setLayoutParams(rightTextParams);
        rightTV.setText(rightTextString);
        rightTV.setGravity(Gravity.CENTER);
        // 8dp of horizontal padding on each side, added to the right margin, so the text starts
        // further in than rightTVMarginRight alone.
        int textPadding = UiUtil.dip2px(mContext,8);
        rightTV.setPadding(textPadding,0,textPadding,0);
        setTextColor(rightTV,rightTVColor);
        setTextSize(rightTV,rightTVSize);
        addView(rightTV);

        // 21 is Lollipop; the selector background is only set from that level up.
        if(Build.VERSION.SDK_INT >= 21){
            rightTV.setBackgroundResource(R.drawable.selector_white);
        }

        //设置一个空点击监听，由自身消费点击事件
        rightTV.setOnClickListener(new OnClickListener() {
            // Setting any listener makes the view clickable, so it takes taps itself and shows its
            // pressed background instead of passing the tap to the row.
            @Override
            public void onClick(View v) {

            }
        });
    }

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
        if(Build.VERSION.SDK_INT >= 21){
            rightIconIV.setBackgroundResource(R.drawable.selector_white);
        }

        // For example, with a size of 30px and a padding of 5px, the image is drawn in the inner
        // 20px square.
        rightIconIV.setPadding(stRightIconPadding,stRightIconPadding,stRightIconPadding,stRightIconPadding);
        addView(rightIconIV);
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
        // Wrapped so subclasses can override how margins are applied; every child created here
        // goes through it.
        params.setMargins(l, t, r, b);
    }

    /**
     * setpadding
     * @param view
     * @param l
     * @param t
     * @param r
     * @param b
     */
    protected void setPadding(View view,int l,int t,int r,int b){
        view.setPadding(l,t,r,b);
    }

    /**
     * 设置字体大小
     * @param size
     */
    protected void setTextSize(TextView textView,int size){
        // The size is already in pixels, since getAttr reads dimensions as pixels, so no scaling
        // is applied again: 28 gives 28px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    protected void setTextColor(TextView textView,int color){
        textView.setTextColor(color);
    }

    //公共方法，可以用于设置图标和字符串，以及颜色等属性


    /////////////////各种set方法///////////////

    public SuperInfo setLeftIcon(Drawable leftIcon){
        // The drawable is stored first, so initLeftIcon uses it when no icon view exists yet.
        leftIconRes = leftIcon;
        if(leftIconIV == null){
            initLeftIcon();
        }else {
            leftIconIV.setImageDrawable(leftIcon);
        }
        return this;
    }

    /**
     * The zero check only runs in initLeftIcon; on an existing icon, a size of 0 sets width and
     * height to 0 pixels, not wrap content.
     */
    public SuperInfo setLeftIconSize(int size){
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


    public SuperInfo setRightIcon(Drawable rightIcon){
        rightIconRes = rightIcon;
        if(rightIconIV == null){
            initRightIcon();
        }else {
            rightIconIV.setImageDrawable(rightIcon);
        }
        return this;
    }

    /**
     * On the first call this creates leftTV right of the icon id; later calls only change its
     * text.
     */
    public SuperInfo setLeftString(String leftString){
        leftTextString = leftString;
        if(leftTV == null){
            initLeftText();
        }else {
            leftTV.setText(leftString);
        }
        return this;
    }

    /**
     * Same pattern as setLeftString, but keyed on leftTV2, which initLeftText2 assigns.
     */
    public SuperInfo setLeftString2(String leftString){
        leftTextString2 = leftString;
        if(leftTV2 == null){
            initLeftText2();
        }else {
            leftTV2.setText(leftString);
        }
        return this;
    }

    public SuperInfo setRightString(String rightString){
        rightTextString = rightString;
        if(rightTV == null){
            initRightText();
        }else {
            rightTV.setText(rightString);
        }
        return this;
    }

    /**
     * If leftTV does not exist, this builds it from the current leftTextString, with the new
     * colour applied through the field.
     */
    public SuperInfo setLeftTVColor(int textColor){
        leftTVColor = textColor;
        if(leftTV == null){
            initLeftText();
        }else {
            leftTV.setTextColor(textColor);
        }
        return this;
    }

    public SuperInfo setRightTVColor(int textColor){
        rightTVColor = textColor;
        if(rightTV == null){
            initRightText();
        }else {
            rightTV.setTextColor(textColor);
        }
        return this;
    }


}
