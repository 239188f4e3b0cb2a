package com.galtator.utils.text;

import android.annotation.TargetApi;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.galtator.utils.TypefaceSpanCompat;
import com.galtator.utils.text.span.AlignedImageSpan;
import com.galtator.utils.text.span.AssetTypefaceSpan;
import com.galtator.utils.text.span.CustomSpan;
import com.galtator.utils.text.span.RoundBackgroundSpan;
import com.britenia.ability.utils.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {
  private TextUtil() {
  }

  /**
   * 将字符串转为float，如果报错则返回默认值0
   *
   * @param value
   * @return
   */
  public static float toFloat(String value) {
    return toFloat(value, 0f);
  }

  /**
   * 将字符串转为float<br>
   * 如果转换失败则使用默认值
   *
   * @param value
   * @param defaultValue 默认值
   * @return
   */
  public static float toFloat(String value, float defaultValue) {
    try {
      // Float.parseFloat trims surrounding whitespace and accepts forms such as "1e3", "NaN" and
      // "1f". A null or unparseable value falls back to the default.
      return Float.parseFloat(value);
    } catch (Exception e) {
      return defaultValue;
    }
  }

  /**
   * 将字符串转为Float，转换失败则返回NULL
   *
   * @param value
   * @return
   */
  @Nullable
  public static Float toFloatOrNull(String value) {
    try {
      return Float.parseFloat(value);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 将字符串转换成double，如果报错则返回默认值0<br>
   * 为避免异常，推荐使用{@link #toDoubleOrNull(String)}方法
   *
   * @param value 字符串
   * @return
   */
  public static double toDouble(String value) {
    return toDouble(value, 0);
  }

  /**
   * 将字符串转换成double<br>
   * 为避免异常，推荐使用{@link #toDoubleOrNull(String)}方法
   *
   * @param value        字符串
   * @param defaultValue 默认值
   * @return
   */
  public static double toDouble(String value, double defaultValue) {
    try {
      return Double.parseDouble(value);
    } catch (Exception e) {
      return defaultValue;
    }
  }

  /**
   * 将字符串转换成double，如果报错则返回 null
   *
   * @param value 字符串
   * @return
   */
  @Nullable
  public static Double toDoubleOrNull(String value) {
    try {
      // Like parseFloat, this trims whitespace and accepts exponent and "NaN" forms. Null or
      // invalid text yields null.
      return Double.parseDouble(value);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 将字符串转为长整型，报错时返回默认值0<br>
   * 为避免异常，推荐使用{@link #toLongOrNull(String)}
   *
   * @param value
   * @return
   */
  public static long toLong(String value) {
    try {
      // Long.parseLong does not trim, so " 5" fails and returns 0, as does a value outside the
      // long range.
      return Long.parseLong(value);
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * 将字符串转为长整型，报错时返回默认值<br>
   * 为避免异常，推荐使用{@link #toLongOrNull(String)}
   *
   * @param value
   * @param defaultValue 默认值
   * @return
   */
  public static long toLong(String value, long defaultValue) {
    try {
      return Long.parseLong(value);
    } catch (Exception e) {
      return defaultValue;
    }
  }

  /**
   * 将字符串转为长整型，转换失败（如类型溢出）返回空
   *
   * @param value
   * @return
   */
  @Nullable
  public static Long toLongOrNull(String value) {
    try {
      // Null is returned for null, blank, non-numeric or out-of-range input.
      return Long.parseLong(value);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 将字符串转成整型，如果转换失败则返回默认值0<br>
   * 如值需转int并且不影响业务，可以使用此方法执行值，否则请使用 {@link #toIntOrNull(String)}
   *
   * @param value 字符串
   * @return
   */
  public static int toInt(String value) {
    try {
      // Integer.parseInt does not trim, and values beyond the int range, such as "2147483648",
      // fall back to 0.
      return Integer.parseInt(value);
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * 将字符串转成整型，如果转换失败则返回默认值<br>
   * 如值需转int并且不影响业务，可以使用此方法执行值，否则请使用 {@link #toIntOrNull(String)}
   *
   * @param value        字符串
   * @param defaultValue 默认值
   * @return
   */
  public static int toInt(String value, int defaultValue) {
    try {
      return Integer.parseInt(value);
    } catch (Exception e) {
      return defaultValue;
    }
  }

  /**
   * 将字符串转成整型，如果转换失败则为返回空<br>
   * 成功转换后，类型范围必须在|-2,147,483,648|至|2,147,483,647|之间，否则返回空
   *
   * @param value 字符串
   * @return
   */
  public static Integer toIntOrNull(String value) {
    try {
      // Overflow, whitespace and null all give null rather than an exception.
      return Integer.parseInt(value);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 判断字符串是否为整型
   *
   * @param value
   * @return
   */
  public static boolean isInteger(String value) {
    try {
      // Accepts at most one leading sign, so "+12", "-12" and "12" match and "1.0" does not. A
      // null value throws inside matches() and is reported as false.
      return value.matches("^(-?|\\+?)\\d+$");
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * 判断是否为小数，正数或负数都支持
   *
   * @param value
   * @return
   */
  public static boolean isDecimal(String value) {
    if (TextUtils.isEmpty(value)) return false;
    // Integers such as "12" also match, since the fractional part is optional. "3." and ".5" do
    // not match.
    final String regex = "^[-+]?([0-9]+)([.]([0-9]+))?$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(value);
    return matcher.matches();
  }

  /**
   * 隐藏11位手机号的中间四位，其它字符串原样返回
   *
   * @param value
   * @return
   */
  public static String maskPhone(String value) {
    // Only the length is checked, not that the characters are digits. For example, "13812345678"
    // becomes "138****5678", and any other length or null is returned unchanged.
    return value != null && value.length() == 11 ? value.substring(0, 3) + "****" + value.substring(7) : value;
  }

  /**
   * 判断字符是否为bool类型
   *
   * @param value
   * @return
   */
  public static String maskMobile(String value) {
    return maskPhone(value);
  }

  public static String phoneHide(String value) {
    return maskPhone(value);
  }

  public static CharSequence getTextOfTextColor(CharSequence value, @ColorInt int color) {
    return foregroundColor(value, color);
  }

  public static boolean isBooleanString(String value) {
    try {
      // matches() tests the whole string, so only exactly "true" or "false" pass. Case matters, so
      // "True" is rejected.
      return value.matches("^(true)|(false)$");
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * 将字符串转为Boolean，不是bool类型的字符串时返回null
   *
   * @return
   */
  public static Boolean parseBooleanOrNull(String value) {
    try {
      // Because of the check above, "TRUE" yields null even though Boolean.parseBoolean would
      // accept it.
      return isBooleanString(value) ? Boolean.parseBoolean(value) : null;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 判断字符串是否为数字类型
   *
   * @param value
   * @return
   */
  public static boolean isNumber(String value) {
    try {
      // Same sign rule as isInteger, with an optional fraction that needs digits on both sides of
      // the dot.
      return value.matches("^(-?|\\+?)\\d+(\\.\\d+)?$");
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * 判断是否为手机号
   *
   * @param value
   * @return
   */
  @Deprecated
  public static boolean isMobilePhone(String value) {
    // A null value throws here, as there is no null check or catch.
    return value.matches("^1(3[0-9]|4[57]|5[0-35-9]|7[0135678]|8[0-9])\\d{8}$");
  }

  /**
   * 是否为邮箱
   *
   * @param email
   * @return
   */
  public static boolean isEmail(String email) {
    if (email == null) return false;
    // The part before "@" may hold ASCII letters, digits, CJK characters, dots, underscores,
    // hyphens and plus signs. The domain needs at least one dot.
    return email.matches("^[A-Za-z0-9\\u4e00-\\u9fa5._+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
  }

  /**
   * 当前字符串是否没有值<br>
   * 为null、空白或为"null"时返回true
   *
   * @param value
   * @return
   */
  public static boolean isNullOrBlank(String value) {
    if (value == null) return true;
    // True for null, for whitespace-only text, or for exactly "null". The "null" check uses the
    // untrimmed value, so " null " counts as having a value.
    return !value.trim().equals("") && !"null".equals(value) ? false : true;
  }


  /**
   * 如果对象为空（null），那么将使用默认字段进行填充。
   *
   * @param value
   * @param defaultValue 默认字符串
   * @return
   */
  public static String defaultIfBlank(@Nullable String value, String defaultValue) {
    // A blank default is itself replaced with "", so the result is null only if never reached,
    // never for blank inputs.
    return TextUtil.isNullOrBlank(value)
            ? TextUtil.isNullOrBlank(defaultValue) ? "" : defaultValue
            : value;
  }

  /**
   * 判断value是否为空，或者字段为null
   * 空判断以安卓自带的为准，内部没做额外的操作
   *
   * @param value
   * @return
   */
  public static boolean isEmptyOrNullString(String value) {
    // Unlike isNullOrBlank, whitespace such as " " is not treated as empty here.
    return TextUtils.isEmpty(value)
            || TextUtils.equals("null", value);
  }

  /**
   * 将字符串转成 CharSequence<br>
   * 并设置加粗效果
   *
   * @param value
   * @return
   */
  public static CharSequence bold(CharSequence value) {
    return applySpans(value, new StyleSpan(Typeface.BOLD));
  }

  /**
   * 转换成 中划线
   *
   * @param value
   * @return
   */
  public static CharSequence strikethrough(CharSequence value) {
    SpannableString spanString = new SpannableString(value);
    //添加中划线
    StrikethroughSpan span = new StrikethroughSpan();
    // The span covers the whole text. An empty value gives an empty span.
    spanString.setSpan(span, 0, value.length(), 0);
    return spanString;
  }

  /**
   * 将字符串转成 CharSequence<br>
   * 并设置下划线效果
   *
   * @param value
   * @return
   */
  public static CharSequence underline(CharSequence value) {
    SpannableString spanString = new SpannableString(value);
    UnderlineSpan underlineSpan = new UnderlineSpan();
    spanString.setSpan(underlineSpan, 0, value.length(), 0);
    return spanString;
  }

  /**
   * 在字符文字内容加入绝对值尺寸的效果
   *
   * @param value 原文本
   * @param size  字体大小，单位为像素
   * @return
   */
  public static CharSequence absoluteSize(CharSequence value, int size) {
    return applySpans(value, new AbsoluteSizeSpan(size));
  }

  /**
   * 在字符文字内容加入横向缩放的效果
   *
   * @param value String
   * @param scale 缩放比例 0.5f
   * @return
   */
  public static CharSequence scaleX(CharSequence value, float scale) {
    SpannableString spanString = new SpannableString(value);
    ScaleXSpan span = new ScaleXSpan(scale);
    // The span covers the whole text, and inclusive at the start, so text inserted at index 0 is
    // also scaled.
    spanString.setSpan(span, 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return spanString;
  }

  /**
   * 空格缩放
   *
   * @param scale 缩放比例 0.5f
   * @return
   */
  public static CharSequence scaledSpace(float scale) {
    // Used as an adjustable-width gap: a single space squeezed or stretched horizontally.
    return TextUtil.scaleX(" ", scale);
  }

  /**
   * 在字符文字内容加入相对尺寸的效果
   *
   * @param value 原文本
   * @param size  内容大小，由参数决定放大或者缩
   * @return spanable
   */
  public static CharSequence relativeSize(CharSequence value, float size) {
    return applySpans(value, new RelativeSizeSpan(size));
  }

  /**
   * 使用颜色值给字符串着色
   *
   * @param value
   * @param color
   * @return
   */
  public static CharSequence foregroundColor(CharSequence value, @ColorInt int color) {
    return applySpans(value, new ForegroundColorSpan(color));
  }

  /**
   * 给字符串赋加颜色值<br>
   * 颜色值必须为：#FFFFFFFF
   *
   * @param value
   * @param colors
   * @return
   */
  public static CharSequence foregroundColor(CharSequence value, String colors) {
    return applySpans(value, new ForegroundColorSpan(Color.parseColor(colors)));
  }

  /**
   * 给当前内容添加字体，并返回
   *
   * @param value
   * @param assetPath 字体文件在 assets 中的路径
   * @return
   */
  public static CharSequence applyFont(CharSequence value, String assetPath) {
    // The Typeface-based span path is only taken on API 28 and above. Older versions load the font
    // from assets through AssetTypefaceSpan instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      AssetManager assets = AppContext.getContext().getAssets();
      return applyTypeface(value, Typeface.createFromAsset(assets, assetPath));
    } else {
      return applySpans(value, new AssetTypefaceSpan(AppContext.getContext(), assetPath));
    }
  }

  @TargetApi(Build.VERSION_CODES.P)
  public static CharSequence applyTypeface(CharSequence value, Typeface font) {
    return applySpans(value, new TypefaceSpanCompat(font));
  }

  /**
   * 定制一个CharSequence<br>
   * 这个方法可能是你所需要的
   *
   * @param value  原文本内容
   * @param styles 样式们，必须都是继承自{@link CharacterStyle} 或者 {@link CharSequence}
   * @return
   */
  public static CharSequence applySpans(CharSequence value, Object... styles) {
    // A null value or a null varargs array yields null rather than an exception.
    if (value == null || styles == null) return null;
    final SpannableStringBuilder ssb = new SpannableStringBuilder(value);
    final SpannableString spanString = new SpannableString(value);
    int type = 0;
    // The first non-null argument fixes the mode: 1 means all CharSequence, 2 means all
    // CharacterStyle. Mixing the two, or passing any other type, throws IllegalArgumentException.
    for (Object style : styles) {
      if (style == null) continue;
      if (style instanceof CharSequence) {
        if (!(type == 0 || type == 1))
          throw new IllegalArgumentException("参数必须全为CharacterStyle:" + value.toString() + " Array:" + Arrays.toString(styles));
        type = 1;
        ssb.append((CharSequence) style);
      } else if (style instanceof CharacterStyle) {
        if (!(type == 0 || type == 2))
          throw new IllegalArgumentException("参数必须全为CharacterStyle:" + value.toString() + " Array:" + Arrays.toString(styles));
        type = 2;
        spanString.setSpan(style, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        throw new IllegalArgumentException("仅支持CharSequence，与CharacterStyle的实现:" + value.toString() + " Array:" + Arrays.toString(styles));
      }
    }
    // Text arguments produce the concatenated builder. Style arguments produce the spanned copy,
    // with each span covering only the original value's length. For example, applySpans("a", "b",
    // "c") returns "abc" unstyled. If every argument is null, a plain SpannableString copy of
    // value is returned.
    return type == 1 ? ssb : spanString;
  }

  /**
   * 以 Drawable 作为背景，在其上用加粗的蓝色文字绘制内容
   *
   * @param value    原文本
   * @param drawable 背景
   * @return
   */
  public static CharSequence drawableText(CharSequence value, Drawable drawable) {
    return applySpans(value, new ImageSpan(drawable) {
      @Override
      public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The drawable is resized on every draw: its width is the text measured at 50 px, and its
        // height is fixed at 60 px. The text is then drawn over it in blue at 40 px, 10 px in from
        // x. These settings are left on the passed paint.
        paint.setTypeface(Typeface.create("normal", Typeface.BOLD));
        paint.setTextSize(50f);
        int width = Math.round(paint.measureText(text, start, end));
        getDrawable().setBounds(0, 0, width, 60);
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        paint.setColor(Color.BLUE);
        paint.setTypeface(Typeface.create("normal", Typeface.BOLD));
        paint.setTextSize(40f);
        canvas.drawText(text.subSequence(start, end).toString(), x + 10f, y, paint);
      }
    });
  }

  /**
   * 将流字符串
   *
   * @param inputStream
   * @return
   */
  public static String streamToString(InputStream inputStream) {
    return TextUtil.streamToString(inputStream, "UTF-8");
  }

  /**
   * 将输入流转成字符串
   *
   * @param inputStream
   * @param charSet
   * @return
   */
  public static String streamToString(InputStream inputStream, String charSet) {
    return TextUtil.readStream(inputStream, charSet, true);
  }

  /**
   * 将流字符串
   *
   * @param inputStream
   * @param charSet
   * @param isClose     读取后是否关闭流
   * @return
   */
  public static String readStream(InputStream inputStream, String charSet, boolean isClose) {
    if (null == inputStream) {
      return null;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] b = new byte[1024];
    int len;
    try {
      // The loop ends on -1 (end of stream) or 0. Any IOException returns null, and with isClose
      // the stream is closed in every case.
      while ((len = inputStream.read(b)) > 0) {
        out.write(b, 0, len);
      }
      return out.toString(charSet);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } finally {
      if (isClose) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 根据时间戳，返回年，如 2017-05-17 结果：2017
   *
   * @param value
   * @return
   * @see #year(Date)
   */
  public static String year(long value) {
    return year(new Date(value));
  }

  /**
   * 根据时间，返回年，如 2017-05-17 结果：2017
   *
   * @param date
   * @return
   */
  public static String year(Date date) {
    String dateString = "yyyy年MM月dd日HH时mm分ss秒SSS毫秒";
    // Fields come out in the device default time zone, and a new formatter is built on each call.
    // The first four characters are the year, e.g. "2017".
    return new SimpleDateFormat(dateString, Locale.CHINA).format(date).substring(0, 4);
  }

  /**
   * 根据时间戳，返回月，如 2017-05-17 结果：05
   *
   * @param value
   * @return
   * @see #month(Date)
   */
  public static String month(long value) {
    return month(new Date(value));
  }

  /**
   * 根据时间，返回月，如 2017-05-17 结果：05
   *
   * @param date
   * @return
   */
  public static String month(Date date) {
    String dateString = "yyyy年MM月dd日HH时mm分ss秒SSS毫秒";
    // Characters 5-6 are the zero-padded month, e.g. "05".
    return new SimpleDateFormat(dateString, Locale.CHINA).format(date).substring(5, 7);
  }

  /**
   * 根据时间戳，返回天，如 2017-05-17 结果：17
   *
   * @param date
   * @return
   * @see #day(Date)
   */
  public static String day(long date) {
    return day(new Date(date));
  }

  /**
   * 根据时间，返回天，如 2017-05-17 结果：17
   *
   * @param date
   * @return
   */
  public static String day(Date date) {
    String dateString = "yyyy年MM月dd日HH时mm分ss秒SSS毫秒";
    // Characters 8-9 are the zero-padded day, e.g. "17".
    return new SimpleDateFormat(dateString, Locale.CHINA).format(date).substring(8, 10);
  }

  /**
   * 根据时间戳，返回毫秒，如 1493596238510 结果：510
   *
   * @param dateString
   * @return
   * @see #millisecond(Date)
   */
  public static String millisecond(long dateString) {
    return millisecond(new Date(dateString));
  }

  /**
   * 根据时间，返回毫秒，如 1493596238510 结果：510
   *
   * @param date
   * @return
   */
  public static String millisecond(Date date) {
    String format = "yyyy年MM月dd日HH时mm分ss秒SSS毫秒";
    // Index sketch for the shared pattern: yyyy sits at 0-3, MM at 5-6, dd at 8-9, HH at 11-12, mm
    // at 14-15, ss at 17-18 and SSS at 20-22, because each field is followed by one CJK character.
    // So 2017-05-17 08:30:38.510 formats as 2017年05月17日08时30分38秒510毫秒 and the substring here gives
    // "510". The offsets hold only while the year has exactly four digits.
    return new SimpleDateFormat(format, Locale.CHINA).format(date).substring(20, 23);
  }

  /**
   * 根据时间戳，返回分钟
   *
   * @param value
   * @return
   * @see #minute(Date)
   */
  public static String minute(long value) {
    return minute(new Date(value));
  }

  /**
   * 根据时间，返回分钟
   *
   * @param date
   * @return
   */
  public static String minute(Date date) {
    String dateString = "yyyy年MM月dd日HH时mm分ss秒SSS毫秒";
    // Characters 14-15 are the minutes, e.g. "30" for 08:30:38.
    return new SimpleDateFormat(dateString, Locale.CHINA).format(date).substring(14, 16);
  }


  /**
   * 根据时间戳，返回小时
   *
   * @param value
   * @return
   * @see #hour(Date)
   */
  public static String hour(long value) {
    return hour(new Date(value));
  }

  /**
   * 根据时间，返回小时
   *
   * @param value
   * @return
   */
  public static String hour(Date value) {
    String format = "yyyy年MM月dd日HH时mm分ss秒SSS毫秒";
    // Characters 11-12 are the 24-hour hour, e.g. "08".
    return new SimpleDateFormat(format, Locale.CHINA).format(value).substring(11, 13);
  }

  /**
   * 根据时间戳，返回秒
   *
   * @param value
   * @return
   * @see #second(Date)
   */
  public static String second(long value) {
    return second(new Date(value));
  }

  /**
   * 根据时间，返回秒
   *
   * @param date
   * @return
   */
  public static String second(Date date) {
    String dateString = "yyyy年MM月dd日HH时mm分ss秒SSS毫秒";
    // Characters 17-18 are the seconds, e.g. "38".
    return new SimpleDateFormat(dateString, Locale.CHINA).format(date).substring(17, 19);
  }

  /**
   * 根据传入时间，获取剩余时间
   *
   * @param start 开始时间
   * @param end   结束时间
   * @return xx-xx-xx-xx(天-小时-分-秒)
   */
  public static String durationString(Date start, Date end) {
    long duration = end.getTime() - start.getTime();
    // An end time before the start time is reported as zero rather than as a negative duration.
    if (duration < 0)
      return "0-0-0-0";
    int oneSecond = 1000;
    long oneMinute = oneSecond * 60;
    long oneHour = oneMinute * 60;
    long oneDay = oneHour * 24;
    long day = duration / oneDay;
    // Worked example: 90,061,000 ms is 1 day (86,400,000) with 3,661,000 left, which splits into 1
    // h, 1 min and 1 s, giving "1-1-1-1". Remaining milliseconds are dropped.
    long less = duration % oneDay;
    long hour = less / oneHour;
    less %= oneHour;
    long minute = less / oneMinute;
    less = less % oneMinute;
    long second = less / 1000;
    return String.format(Locale.CHINA, "%d-%d-%d-%d", day, hour, minute, second);
  }


  /**
   * 将十进制浮点型数字转成特定格式
   *
   * @param value 数字浮点型
   * @return 返回数字，格式 0,000.00
   * @see #decimalFormat(double, String)
   */
  public static String decimalFormat(double value) {
    // Four zeros force at least four integer digits, so 5 formats as "0,005.00" and 3512.125 as
    // "3,512.12" or "3,512.13" depending on rounding. Separators follow the default locale.
    return decimalFormat(value, "0,000.00");
  }

  /**
   * 将十进制浮点型数字转成特定格式
   *
   * @param value   数字浮点型
   * @param pattern 数字格式，如要将double转成格式化货币，<br>
   *                请使用此方法<code>decimalFormat(3512.12D, "￥ 0,000.00")</code> <br>
   *                执行结果为：￥ 3,512.12
   * @return
   */
  public static String decimalFormat(double value, String pattern) {
    return new DecimalFormat(pattern).format(value);
  }

  /**
   * 将十进制浮点型数字转成特定格式
   *
   * @param value 数字浮点型
   * @return 返回数字，格式 0,000.00
   * @see #decimalFormat(float, String)
   */
  public static String decimalFormat(float value) {
    return decimalFormat(value, "0,000.00");
  }

  /**
   * 将十进制浮点型数字转成特定格式
   *
   * @param value   数字浮点型
   * @param pattern 数字格式，如要将double转成格式化货币，<br>
   *                请使用此方法<code>decimalFormat(3512.12D, "￥ 0,000.00")</code> <br>
   *                执行结果为：￥ 3,512.12
   * @return
   */
  public static String decimalFormat(float value, String pattern) {
    return new DecimalFormat(pattern).format(value);
  }


  /**
   * 标准字符串格式化<br>
   * 相当于<code>String.format(Locale.getDefault(), format, formatString)</code>
   *
   * @param format
   * @param formatString
   * @return
   */
  public static String formatLocale(String format, String formatString) {
    try {
      // If the format is invalid for a single String argument, the argument itself is returned
      // unchanged.
      return String.format(Locale.getDefault(), format, formatString);
    } catch (Exception e) {
      e.printStackTrace();
      return formatString;
    }

  }

  /**
   * 获取字符串的第一个数字 包括小数
   * 判断是否有数字，有则返回第一个数字，否返回空
   *
   * @param formatString 含数字的字符串
   * @return 数字的字符串
   */
  public static String firstNumber(String formatString) {
    try {
      if (formatString == null || formatString.isEmpty()) return null;
      // The decimal alternatives are tried first, so "-12.50" comes back whole instead of as
      // "-12". A leading "+" is never part of the match.
      Pattern p = Pattern.compile("(-\\d+\\.\\d+)|(\\d+\\.\\d+)|(\\d+)|(-\\d+)");
      Matcher matcher = p.matcher(formatString);
      if (matcher.find())
        return matcher.group();
      else
        return null;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 查找formatString字符串中的数字（正负整型），若存在则返回所有结果
   *
   * @param formatString 字符串
   */
  public static List<String> findIntegers(String formatString) {
    List<String> arrayList = new ArrayList<>();
    try {
      if (formatString == null || formatString.isEmpty()) return arrayList;
      // Given "a-3b45" this yields ["-3", "45"]. A decimal such as "1.5" is split into "1" and
      // "5".
      Pattern p = Pattern.compile("(-\\d+)|(\\d+)");
      Matcher matcher = p.matcher(formatString);
      while (matcher.find()) {
        arrayList.add(matcher.group());
      }
    } catch (Exception e) {
    }
    return arrayList;
  }

  /**
   * 查找formatString字符串中的所有数字
   *
   * @param formatString
   * @return 返回 List ，且不为null
   */
  public static List<String> findNumbers(String formatString) {
    List<String> arrayList = new ArrayList<>();
    try {
      if (formatString == null || formatString.isEmpty()) return arrayList;
      Pattern p = Pattern.compile("(-\\d+\\.\\d+)|(\\d+\\.\\d+)|(\\d+)|(-\\d+)");
      Matcher matcher = p.matcher(formatString);
      while (matcher.find()) {
        arrayList.add(matcher.group());
      }
    } catch (Exception e) {
    }
    return arrayList;
  }

  /**
   * 查找formatString字符串中的数字，若存在则返回所有结果，不包括小数
   *
   * @param formatString 字符串
   * @return 返回 List ，且不为null
   */
  public static List<String> findDigits(String formatString) {
    List<String> arrayList = new ArrayList<>();
    try {
      if (formatString == null || formatString.isEmpty()) return arrayList;
      // The sign is not captured here, so "-3" yields "3".
      Pattern p = Pattern.compile("\\d+");
      Matcher matcher = p.matcher(formatString);
      while (matcher.find()) {
        arrayList.add(matcher.group());
      }
    } catch (Exception e) {
    }
    return arrayList;
  }

  /**
   * 生成一个以Bitmap显示的占位字符
   *
   * @param bitmap
   */
  public static CharSequence drawableSpan(Bitmap bitmap) {
    // One placeholder character is replaced on screen by the image, and the span covers exactly
    // index 0 to 1.
    Spannable drawableSpan = new SpannableStringBuilder("占");
    drawableSpan.setSpan(new AlignedImageSpan(AppContext.getContext(), bitmap, 1), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return drawableSpan;
  }

  /**
   * 生成一个以Drawable显示的占位字符
   *
   * @param bitmap 图片资源ID
   */
  public static CharSequence drawableSpan(@DrawableRes int bitmap) {
    Spannable drawableSpan = new SpannableStringBuilder("占");
    drawableSpan.setSpan(new AlignedImageSpan(AppContext.getContext(), bitmap, 1), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return drawableSpan;
  }


  /**
   * 在文本内容添加圆角背景。
   *
   * @param value              文本内容
   * @param roundDrawableColor 圆角背景的颜色
   * @param textColor          文本内容的颜色
   * @param textSize           文本内容的尺寸，单位：像素
   * @return
   */
  public static Spannable styledText(CharSequence value, @ColorInt int roundDrawableColor, @ColorInt int textColor, int textSize) {
    return styledText(value, roundDrawableColor, textColor, textSize, 0);
  }

  /**
   * 在文本内容添加圆角背景。
   *
   * @param value                文本内容
   * @param roundDrawableColor   圆角背景的颜色
   * @param textColor            文本内容的颜色
   * @param textSize             文本内容的尺寸，单位：像素
   * @param roundRectangleRadius 圆角背景的半径
   * @return
   */
  public static Spannable styledText(CharSequence value, @ColorInt int roundDrawableColor, @ColorInt int textColor, int textSize, int roundRectangleRadius) {
    return styledText(value, roundDrawableColor, textColor, textSize, roundRectangleRadius, 0);
  }

  /**
   * 在文本内容添加圆角背景，并设置周边相对距离。
   *
   * @param value                文本内容
   * @param padding              相对文字的圆角距离
   * @param roundDrawableColor   圆角背景的颜色
   * @param textColor            文本内容的颜色
   * @param textSize             文本内容的尺寸，单位：像素
   * @param roundRectangleRadius 圆角背景的半径
   * @return
   */
  public static Spannable styledText(CharSequence value, @ColorInt int roundDrawableColor, @ColorInt int textColor, int textSize, int roundRectangleRadius, int padding) {
    return styledText(value, roundDrawableColor, textColor, textSize, roundRectangleRadius, padding, 0);
  }

  /**
   * 在文本内容添加圆角背景，并设置周边相对距离。
   *
   * @param value                文本内容
   * @param roundRectangleColor  圆角背景的颜色
   * @param textColor            文本内容的颜色
   * @param textSize             文本内容的尺寸，单位：像素
   * @param roundRectangleRadius 圆角背景的半径
   * @param padding              相对文字的圆角距离
   * @param innerPadding         内边距
   * @return
   */
  public static Spannable styledText(CharSequence value, @ColorInt int roundRectangleColor, @ColorInt int textColor, int textSize, int roundRectangleRadius, int padding, int innerPadding) {
    // The same padding value is passed for both setPadding arguments. The shorter overloads
    // default radius, padding and inner padding to 0.
    SpannableStringBuilder span = new SpannableStringBuilder(value);
    RoundBackgroundSpan spanStyledText = new RoundBackgroundSpan();
    spanStyledText.setTextColor(textColor);
    spanStyledText.setTextSize(textSize);
    spanStyledText.setCornerRadius(roundRectangleRadius);
    spanStyledText.setBackgroundColor(roundRectangleColor);
    spanStyledText.setInnerPadding(innerPadding);
    spanStyledText.setPadding(padding, padding);
    span.setSpan(spanStyledText, 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return span;
  }

  /**
   * 在文本内容添加圆角背景图，并设置周边相对距离。
   *
   * @param value                文本内容
   * @param roundDrawableColor   圆角背景的颜色
   * @param roundDrawable        圆角背景的资源
   * @param roundRectangleRadius 圆角背景的半径
   * @param padding              相对文字的圆角距离
   * @param drawableWidth        背景图的宽
   * @param drawableHeight       背景图的高
   * @return
   */
  public static Spannable applyDrawableSpan(CharSequence value, @ColorInt int roundDrawableColor, @DrawableRes int roundDrawable, int roundRectangleRadius, int padding, int drawableWidth, int drawableHeight) {
    SpannableStringBuilder span = new SpannableStringBuilder(value);
    RoundBackgroundSpan spanStyledText = new RoundBackgroundSpan();
    spanStyledText.setBackgroundResource(roundDrawable);
    spanStyledText.setBackgroundColor(roundDrawableColor);
    spanStyledText.setCornerRadius(roundRectangleRadius);
    spanStyledText.setDrawableWidth(drawableWidth);
    spanStyledText.setDrawableHeight(drawableHeight);
    spanStyledText.setPadding(padding, padding);
    span.setSpan(spanStyledText, 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return span;
  }

  /**
   * 给某一段字符添加自定义的Span
   *
   * @param value  原始内容
   * @param object 自定义Span的回调
   * @return
   */
  public static Spannable applyCustomSpan(CharSequence value, CustomSpan.Callback object) {
    Spannable span = new SpannableStringBuilder(value);
    span.setSpan(new CustomSpan(object), 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return span;
  }

  public static Spannable setClickableText(TextView textView, CharSequence value, View.OnClickListener clickListener) {
    return setClickableText(textView, value, false, clickListener);
  }

  public static Spannable setClickableText(TextView textView, CharSequence value, boolean isClickableUnderlineText, View.OnClickListener clickListener) {
    Spannable clickableSpan = clickable(value, isClickableUnderlineText, clickListener);
    // A ClickableSpan receives taps only while the TextView has LinkMovementMethod. The
    // transparent highlight hides the press background.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setHighlightColor(Color.parseColor("#00000000"));
    // The span is returned, not set, so the caller must still pass it to textView.setText.
    return clickableSpan;
  }

  public static Spannable clickable(CharSequence value, View.OnClickListener clickListener) {
    return clickable(value, false, clickListener);
  }

  /**
   * 将 {@link CharSequence} 变成可点击的值
   *
   * @param value
   * @param clickListener
   */
  public static Spannable clickable(CharSequence value, boolean isClickableUnderlineText, View.OnClickListener clickListener) {
    SpannableString clickSpan = new SpannableString(value);
    ClickableSpan clickableSpan = new ClickableSpan() {

      @Override
      public void onClick(View widget) {
        // A null listener makes the span clickable but does nothing when tapped.
        if (clickListener != null)
          clickListener.onClick(widget);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // super is not called, so the link color from ClickableSpan is not applied and the text
        // keeps its own color. Only the underline follows the flag.
        ds.setUnderlineText(isClickableUnderlineText);
      }
    };
    clickSpan.setSpan(clickableSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return clickSpan;
  }

  /**
   * 截取字符串，指定长度后追加符号“...”
   * 为null时返回空字符串
   * 如果需要null返回，请使用重载方法{@link #truncate(String, int, String, boolean)}
   *
   * @param value      原文本内容
   * @param length     指定长度
   * @param symbolText 追加符号
   */
  public static String truncate(String value, int length, String symbolText) {
    return truncate(value, length, symbolText, true);
  }

  /**
   * 截取字符串，指定长度后按照需求，是否追加符号“...”
   *
   * @param value      原文本内容
   * @param length     指定长度
   * @param symbolText 追加符号
   * @param isNull     如果为null是否返回空字符串，true表示返回"",false表示null原文本对象
   */
  public static String truncate(String value, int length, String symbolText, boolean isNull) {
    // With isNull false a null input is returned as null.
    if (value == null) return isNull ? "" : value;
    // The length must be non-negative. The symbol is appended only when something was cut, e.g.
    // ("abcdef", 3, "...") gives "abc..." while ("abc", 3, "...") gives "abc".
    int min = length >= value.length() ? value.length() : length;
    return value.substring(0, min) + (value.length() > length ? symbolText : "");
  }

  /**
   * 将 null 转为空字符串，不为空则返回原字符串
   *
   * @param value
   * @return
   */
  public static String nullToEmpty(String value) {
    return value == null ? "" : value;
  }

  /**
   * 过滤空字符串或为null的字符串，并返回其中第一个<br>
   * 如果参数均为null或空字符串，返回null
   *
   * @param charsequence
   * @return
   */
  @Nullable
  public static String firstNonEmpty(List<String> charsequence) {
    // The list must not be null. It is copied to an array and searched in order.
    return firstNonEmpty(charsequence.toArray(new String[0]));
  }

  /**
   * 过滤空字符串或为null的字符串，并返回其中第一个<br>
   * 如果参数均为null或空字符串，返回null
   *
   * @param charsequence
   * @return
   */
  @Nullable
  public static String firstNonEmpty(String... charsequence) {
    for (String item : charsequence) {
      // Null and "" are skipped, but whitespace-only strings count as non-empty.
      if (!TextUtils.isEmpty(item)) return item;
    }
    return null;
  }
}
