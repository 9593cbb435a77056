package org.yi.statesbutton;

public final class R {
	public static final class styleable {
		/**
		 * TextView各状态对应的文字颜色属性<br><br>
		 * 子属性：
		 * <li>{@link #ITextColor_yi_text_color_normal}</li>
		 * <li>{@link #ITextColor_yi_text_color_pressed}</li>
		 * <li>{@link #ITextColor_yi_text_color_selected}</li>
		 */
		public static final int[] ITextColor = {
				0x7f010163, 0x7f010164, 0x7f010165
		};
		/**
		 * 普通状态文字颜色
		 */
		public static final int ITextColor_yi_text_color_normal = 0;
		/**
		 * 按下状态文字颜色
		 */
		public static final int ITextColor_yi_text_color_pressed = 1;
		/**
		 * 为此按钮添加文字颜色
		 */
		public static final int ITextColor_yi_text_color_selected = 2;
		/**
		 * ImageView的四个状态的图片属性<br><br>
		 * 子属性：
		 * <li>{@link #IImageView_yi_img_normal}</li>
		 * <li>{@link #IImageView_yi_img_pressed}</li>
		 * <li>{@link #IImageView_yi_img_selected}</li>
		 * <li>{@link #IImageView_yi_img_unable}</li>
		 */
		public static final int[] IImageView = {
				0x7f01015f, 0x7f010160, 0x7f010161, 0x7f010162
		};
		/**
		 * 普通状态图片
		 */
		public static final int IImageView_yi_img_normal = 2;
		/**
		 * 按下状态图片
		 */
		public static final int IImageView_yi_img_pressed = 1;
		/**
		 * 设置此按钮被选择时的图片
		 */
		public static final int IImageView_yi_img_selected = 0;
		/**
		 * 此按钮被禁用时的图片
		 */
		public static final int IImageView_yi_img_unable = 3;
		/**
		 * TextView的四个状态颜色属性<br><br>
		 * 子属性：
		 * <li>{@link #ITextView_yi_press_enable}</li>
		 * <li>{@link #ITextView_yi_corners}</li>
		 * <li>{@link #ITextView_yi_stroke_width}</li>
		 * <li>{@link #ITextView_yi_solid_color}</li>
		 * <li>{@link #ITextView_yi_solid_color_pressed}</li>
		 * <li>{@link #ITextView_yi_solid_color_selected}</li>
		 * <li>{@link #ITextView_yi_solid_color_unable}</li>
		 * <li>{@link #ITextView_yi_stroke_color}</li>
		 * <li>{@link #ITextView_yi_stroke_color_pressed}</li>
		 * <li>{@link #ITextView_yi_stroke_color_unable}</li>
		 */
		public static final int[] ITextView = {
			0x7f010166, 0x7f010167, 0x7f010168, 0x7f010169,
			0x7f01016a, 0x7f01016b, 0x7f01016c, 0x7f01016d,
			0x7f01016e, 0x7f01016f
		};
		/**
		 * 是否启用按压结果<br>
		 * 此属性用于头部带有图标的背景bar
		 */
		public static final int ITextView_yi_press_enable = 0;
		/**
		 * 圆角属性.如果是TRue将按钮圆角设置为此按钮高度的一半<br>
		 * 此按钮不需要圆角就可以不提供此属性
		 */
		public static final int ITextView_yi_corners = 1;
		/**
		 * 边框宽度<br>
		 * 如果一个文本框是有边框的则需要将边框的边框线设置好
		 */
		public static final int ITextView_yi_stroke_width = 2;
		/**
		 * 正常背景颜色
		 */
		public static final int ITextView_yi_solid_color = 3;
		/**
		 * 按下时的背景颜色
		 */
		public static final int ITextView_yi_solid_color_pressed = 4;
		/**
		 * 此按钮被选择时的背景颜色<br>
		 * 如果不想让此按钮选中时改变颜色就可以不提供此属性
		 */
		public static final int ITextView_yi_solid_color_selected = 5;
		/**
		 * 此按钮被禁用时的背景颜色<br>
		 * 如果不想让此按钮被禁用时改变背景色，就可以不提供此属性
		 */
		public static final int ITextView_yi_solid_color_unable = 6;
		/**
		 * 边框颜色<br>
		 * 如果边框宽度属性赋值为0时，此属性可以不提供
		 */
		public static final int ITextView_yi_stroke_color = 7;
		/**
		 * 按下时的边框颜色<br>
		 * 默认状态下的按钮边框颜色为此属性赋值
		 */
		public static final int ITextView_yi_stroke_color_pressed = 8;
		/**
		 * 此按钮被禁用时的边框颜色<br>
		 * 如果不想让此按钮被禁用时改变背景色，就可以不提供此属性
		 */
		public static final int ITextView_yi_stroke_color_unable = 9;
		public static final int ViewSizeCalculate_datumRatio = 2;
		public static final int ViewSizeCalculate_heightRatio = 1;
		public static final int ViewSizeCalculate_widthRatio = 0;
		/**
		 * ViewSizeCalculate<br><br>
		 * 通过设定的属性让view按照某个值的一定倍数决定自己的尺寸<br>
		 * 子属性：
		 * <li>{@link #ViewSizeCalculate_widthRatio}</li>
		 * <li>{@link #ViewSizeCalculate_heightRatio}</li>
		 * <li>{@link #ViewSizeCalculate_datumRatio}</li>
		 */
		public static final int[] ViewSizeCalculate = {
			0x7f010288, 0x7f010289, 0x7f01028a
		};
	};
	public static final class attr {
		public static final int datumRatio = 0x7f01028a;
		public static final int heightRatio = 0x7f010289;
		public static final int widthRatio = 0x7f010288;
		/**
		 * 圆角属性.如果是TRue将按钮圆角设置为此按钮高度的一半<br>
		 * 此按钮不需要圆角就可以不提供此属性
		 */
		public static final int yi_corners = 0x7f010167;
		/**
		 * 普通状态图片
		 */
		public static final int yi_img_normal = 0x7f010161;
		/**
		 * 按下状态图片
		 */
		public static final int yi_img_pressed = 0x7f010160;
		/**
		 * 设置此按钮被选择时的图片
		 */
		public static final int yi_img_selected = 0x7f01015f;
		/**
		 * 此按钮被禁用时的图片
		 */
		public static final int yi_img_unable = 0x7f010162;
		/**
		 * 是否启用按压结果<br>
		 * 此属性用于头部带有图标的背景bar
		 */
		public static final int yi_press_enable = 0x7f010166;
		/**
		 * 正常背景颜色
		 */
		public static final int yi_solid_color = 0x7f010169;
		/**
		 * 按下时的背景颜色
		 */
		public static final int yi_solid_color_pressed = 0x7f01016a;
		/**
		 * 此按钮被选择时的背景颜色<br>
		 * 如果不想让此按钮选中时改变颜色就可以不提供此属性
		 */
		public static final int yi_solid_color_selected = 0x7f01016b;
		/**
		 * 此按钮被禁用时的背景颜色<br>
		 * 如果不想让此按钮被禁用时改变背景色，就可以不提供此属性
		 */
		public static final int yi_solid_color_unable = 0x7f01016c;
		/**
		 * 边框颜色<br>
		 * 如果边框宽度属性赋值为0时，此属性可以不提供
		 */
		public static final int yi_stroke_color = 0x7f01016d;
		/**
		 * 边框上的属性按下时的边框颜色<br>
		 * 默认状态下的按钮边框颜色为此属性赋值
		 */
		public static final int yi_stroke_color_pressed = 0x7f01016e;
		/**
		 * 此按钮被禁用时的边框颜色<br>
		 * 如果不想让此按钮被禁用时改变背景色，就可以不提供此属性
		 */
		public static final int yi_stroke_color_unable = 0x7f01016f;
		/**
		 * 边框宽度<br>
		 * 如果一个文本框是有边框的则需要将边框的边框线设置好
		 */
		public static final int yi_stroke_width = 0x7f010168;
		/**
		 * 普通状态文字颜色
		 */
		public static final int yi_text_color_normal = 0x7f010163;
		/**
		 * 按下状态文字颜色
		 */
		public static final int yi_text_color_pressed = 0x7f010164;
		/**
		 * 为此按钮添加文字颜色
		 */
		public static final int yi_text_color_selected = 0x7f010165;
	};
	public static final class id {
		public static final int datumHeight = 0x7f1000ae;
		public static final int datumWidth = 0x7f1000af;
	};
}
