package androidx.cardview;

public final class R {

    private R() {
    }

    public static final class attr {

        /**
         * Background color for CardView.
         * 背景色为 CardView.
         *
         * @attr name androidx.cardview:cardBackgroundColor
         */
        public static final int cardBackgroundColor = 2130903179;

        /**
         * Corner radius for CardView.
         * <p>
         * CardView 的圆角半径。
         *
         * @attr name androidx.cardview:cardCornerRadius
         */
        public static final int cardCornerRadius = 2130903180;

        /**
         * Elevation for CardView.
         * <p>
         * 高程为 CardView.
         *
         * @attr name androidx.cardview:cardElevation
         */
        public static final int cardElevation = 2130903181;

        /**
         * Maximum Elevation for CardView in the Pressed state
         * or while the CardView has focus.
         * <p>
         * CardView 在按下状态下的最大仰角
         * 或者 CardView 具有焦点时。
         *
         * @attr name androidx.cardview:cardMaxElevation
         */
        public static final int cardMaxElevation = 2130903183;

        /**
         * Sets whether CardView should add padding to the bottom on API < 21.
         * 设置 CardView 是否应在 API < 21 下添加填充到底部。
         *
         * @attr name androidx.cardview:cardPreventCornerOverlap
         */
        public static final int cardPreventCornerOverlap = 2130903184;

        /**
         * Sets whether CardView adds padding on devices running software older than
         * {@link android.os.Build.VERSION_CODES#LOLLIPOP}. API 21 and newer always adds padding.
         *
         * 设置 CardView 是否在运行早于.的机器上添加填充
         * {@link android.os.Build.VERSION_CODES#LOLLIPOP}. API 21 及更高版本总是添加填充。
         * @attr name androidx.cardview:cardUseCompatPadding
         */
        public static final int cardUseCompatPadding = 2130903185;

        /**
         * An internal attribute to back CardView with different implementations across API levels.
         * This attribute is only meant to be used through the CardView_cardViewStyle style customization.
         * Only framework can override this style and an app customization won't have any effect.
         * <p>
         * 一个内部属性，在 API 级别中使用不同的实现来支持 CardView。
         * 此属性仅用于通过 CardView_cardViewStyle 样式自定义。
         * 只有框架可以覆盖此样式，应用程序自定义不会产生任何影响。
         *
         * @attr name androidx.cardview:cardViewStyle
         */
        public static final int cardViewStyle = 2130903186;

        /**
         * An optional padding for the content inside the CardView.
         * <p>
         * 可选，用于 CardView 内部的内容进行填充。
         *
         * @attr name androidx.cardview:contentPadding
         */
        public static final int contentPadding = 2130903266;

        /**
         * An optional padding for the bottom of the content inside the CardView.
         * <p>
         * 可选，为 CardView 内的内容底部填充。
         *
         * @attr name androidx.cardview:contentPaddingBottom
         */
        public static final int contentPaddingBottom = 2130903267;

        /**
         * An optional padding for the left of the content inside the CardView.
         * <p>
         * 可选，为 CardView 中内容的左侧填充。
         *
         * @attr name androidx.cardview:contentPaddingLeft
         */
        public static final int contentPaddingLeft = 2130903268;

        /**
         * An optional padding for the right of the content inside the CardView.
         * <p>
         * 可选，为 CardView 中内容的右侧填充。
         *
         * @attr name androidx.cardview:contentPaddingRight
         */
        public static final int contentPaddingRight = 2130903269;

        /**
         * An optional padding for the top of the content inside the CardView.
         * <p>
         * 可选，为 CardView 内的内容顶部填充。
         *
         * @attr name androidx.cardview:contentPaddingTop
         */
        public static final int contentPaddingTop = 2130903270;

        private attr() {
        }
    }

    public static final class color {

        public static final int cardview_dark_background = 2131034164;

        public static final int cardview_light_background = 2131034165;

        public static final int cardview_shadow_end_color = 2131034166;

        public static final int cardview_shadow_start_color = 2131034167;

        private color() {
        }
    }

    public static final class dimen {

        public static final int cardview_compat_inset_shadow = 2131099729;

        public static final int cardview_default_elevation = 2131099730;

        public static final int cardview_default_radius = 2131099731;

        private dimen() {
        }
    }

    public static final class style {

        public static final int Base_CardView = 2131755028;

        public static final int CardView = 2131755241;

        public static final int CardView_Dark = 2131755242;

        public static final int CardView_Light = 2131755243;

        private style() {
        }
    }

    public static final class styleable {

        /**
         * Attributes that can be used with a CardView.
         * <p>
         * 可以与 CardView 一起使用的属性。
         * <p>Includes the following attributes:</p>
         * <p>
         * <p>用以下属性给出</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CardView_android_minWidth androidx.cardview:android_minWidth}</code></td><td> Minimum width of the CardView.</td></tr>
         * <tr><td><code>{@link #CardView_android_minHeight androidx.cardview:android_minHeight}</code></td><td> Minimum height of the CardView.</td></tr>
         * <tr><td><code>{@link #CardView_cardBackgroundColor androidx.cardview:cardBackgroundColor}</code></td><td> Background color for CardView.</td></tr>
         * <tr><td><code>{@link #CardView_cardCornerRadius androidx.cardview:cardCornerRadius}</code></td><td> Corner radius for CardView.</td></tr>
         * <tr><td><code>{@link #CardView_cardElevation androidx.cardview:cardElevation}</code></td><td> Elevation for CardView.</td></tr>
         * <tr><td><code>{@link #CardView_cardMaxElevation androidx.cardview:cardMaxElevation}</code></td><td> Maximum Elevation for CardView in the Pressed state or while the CardView has focus.</td></tr>
         * <tr><td><code>{@link #CardView_cardPreventCornerOverlap androidx.cardview:cardPreventCornerOverlap}</code></td><td> Sets whether CardView should add padding to the bottom on API &lt; 21.</td></tr>
         * <tr><td><code>{@link #CardView_cardUseCompatPadding androidx.cardview:cardUseCompatPadding}</code></td><td> Sets whether CardView adds padding on devices running software older than android.os.Build.VERSION_CODES#LOLLIPOP.</td></tr>
         * <tr><td><code>{@link #CardView_contentPadding androidx.cardview:contentPadding}</code></td><td> An optional padding for the content inside the CardView.</td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingBottom androidx.cardview:contentPaddingBottom}</code></td><td> An optional padding for the bottom of the content inside the CardView.</td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingLeft androidx.cardview:contentPaddingLeft}</code></td><td> An optional padding for the left of the content inside the CardView.</td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingRight androidx.cardview:contentPaddingRight}</code></td><td> An optional padding for the right of the content inside the CardView.</td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingTop androidx.cardview:contentPaddingTop}</code></td><td> An optional padding for the top of the content inside the CardView.</td></tr>
         * </table>
         * @see #CardView_android_minWidth
         * @see #CardView_android_minHeight
         * @see #CardView_cardBackgroundColor
         * @see #CardView_cardCornerRadius
         * @see #CardView_cardElevation
         * @see #CardView_cardMaxElevation
         * @see #CardView_cardPreventCornerOverlap
         * @see #CardView_cardUseCompatPadding
         * @see #CardView_contentPadding
         * @see #CardView_contentPaddingBottom
         * @see #CardView_contentPaddingLeft
         * @see #CardView_contentPaddingRight
         * @see #CardView_contentPaddingTop
         */
        public static final int[] CardView = {16843071, 16843072, 2130903179, 2130903180, 2130903181, 2130903183, 2130903184, 2130903185, 2130903266, 2130903267, 2130903268, 2130903269, 2130903270};

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>此符号是 minWidth 值的偏移量
         * 属性的值可以在 {@link #CardView} 数组。
         * @attr name android:minWidth
         */
        public static final int CardView_android_minWidth = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>这个符号是最小高度的偏移量
         * 属性的值可以在 {@link #CardView} 数组。
         * @attr name android:minHeight
         */
        public static final int CardView_android_minHeight = 1;
        /**
         * <p>Background color for CardView.
         * <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         *
         * <p>背景色为 CardView..
         * <p>必须是表格中的颜色值"<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>",,或者
         * "<code>#<i>aarrggbb</i></code>".
         * This may also be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * 这也可能是对 (以下形式的资源)的引用
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") 或
         * 主题属性 (以)表单形式
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * 包含此类型的值。
         * @attr name androidx.cardview:cardBackgroundColor
         */
        public static final int CardView_cardBackgroundColor = 2;
        /**
         * <p>Corner radius for CardView.
         * <p>Must be a dimension value, which is a floating point number
         * appended with a unit such as "<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>This may be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * <p>CardView 的拐角半径。
         * <p>必须是浮点数的维度值
         * 附加在单位后面，如"<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>这可能是 (以下形式的资源的引用
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") 或
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * @attr name androidx.cardview:cardCornerRadius
         */
        public static final int CardView_cardCornerRadius = 3;
        /**
         * <p>Elevation for CardView.
         * <p>Must be a dimension value, which is a floating point number
         * appended with a unit such as "<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>This may be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * <p>CardView 的海拔高度。
         * <p>必须是浮点数的维度值
         * 附加在单位后面，如"<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>这可能是 (以下形式的资源的引用
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") 或
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * @attr name androidx.cardview:cardElevation
         */
        public static final int CardView_cardElevation = 4;
        /**
         * <p>Maximum Elevation for CardView in the Pressed state
         * or while the CardView has focus.
         * <p>Must be a dimension value, which is a floating point number
         * appended with a unit such as "<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>This may be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * <p>按下状态下 CardView 的最大仰角
         * 或者 CardView 具有焦点时。
         * <p>必须是浮点数的维度值
         * 附加在单位后面，如"<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>这可能是 (以下形式的资源的引用
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") 或
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * @attr name androidx.cardview:cardMaxElevation
         */
        public static final int CardView_cardMaxElevation = 5;
        /**
         * <p>Sets whether CardView should add padding to the bottom on API &lt; 21.
         *
         * <p>设置 CardView 是否应该在 API 上的底部添加填充 &lt; 21.
         * <p>This attribute is a boolean value: either <code>true</code> or <code>false</code>.
         *
         * @attr name androidx.cardview:cardPreventCornerOverlap
         */
        public static final int CardView_cardPreventCornerOverlap = 6;
        /**
         * <p>Sets whether CardView adds padding on devices running software older than
         * android.os.Build.VERSION_CODES#LOLLIPOP. API 21 and newer always adds padding.
         *
         * <p>设置 CardView 是否在运行比 LOLLIPOP 更早的软件的设备上添加填充。API 21 和更新版本总是添加填充。
         * <p>This attribute is a boolean value: either <code>true</code> or <code>false</code>.
         *
         * @attr name androidx.cardview:cardUseCompatPadding
         */
        public static final int CardView_cardUseCompatPadding = 7;
        /**
         * <p>An optional padding for the content inside the CardView.
         * <p>Must be a dimension value, which is a floating point number
         * appended with a unit such as "<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>This may be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * <p>CardView 中内容的可选填充。
         * <p>必须是浮点数的维度值
         * 附加在单位后面，如"<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>这可能是 (以下形式的资源的引用
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") 或
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * @attr name androidx.cardview:contentPadding
         */
        public static final int CardView_contentPadding = 8;
        /**
         * <p>An optional padding for the bottom of the content inside the CardView.
         * <p>Must be a dimension value, which is a floating point number
         * appended with a unit such as "<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>This may be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * <p>可选，为 CardView 内的内容底部填充。
         * <p>必须是浮点数的维度值
         * 附加在单位后面，如"<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>这可能是 (以下形式的资源的引用
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") 或
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * @attr name androidx.cardview:contentPaddingBottom
         */
        public static final int CardView_contentPaddingBottom = 9;
        /**
         * <p>An optional padding for the left of the content inside the CardView.
         * <p>Must be a dimension value, which is a floating point number
         * appended with a unit such as "<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>This may be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * <p>可选，为 CardView 中内容的左侧填充。
         * <p>必须是浮点数的维度值
         * 附加在单位后面，如"<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>这可能是 (以下形式的资源的引用
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") 或
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * @attr name androidx.cardview:contentPaddingLeft
         */
        public static final int CardView_contentPaddingLeft = 10;
        /**
         * <p>An optional padding for the right of the content inside the CardView.
         * <p>Must be a dimension value, which is a floating point number
         * appended with a unit such as "<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>This may be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * <p>可选，为 CardView 中内容的右侧填充。
         * <p>必须是浮点数的维度值
         * 附加在单位后面，如"<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>这可能是 (以下形式的资源的引用
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") 或
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * @attr name androidx.cardview:contentPaddingRight
         */
        public static final int CardView_contentPaddingRight = 11;
        /**
         * <p>An optional padding for the top of the content inside the CardView.
         * <p>Must be a dimension value, which is a floating point number
         * appended with a unit such as "<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>This may be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * <p>可选，为 CardView 内的内容顶部填充。
         * <p>必须是浮点数的维度值
         * 附加在单位后面，如"<code><i>14.5</i>sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         * <p>这可能是 (以下形式的资源的引用
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") 或
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         *
         * @attr name androidx.cardview:contentPaddingTop
         */
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {
        }
    }
}
