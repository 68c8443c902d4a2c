/*
 * Null-tolerant helpers for strings, collections, EditText fields, URLs and the app's result
 * objects, mostly returning a fixed fallback ("", -1, false or View.GONE) instead of throwing.
 * Most emptiness checks go through isEmpty, which treats null and "" alike; the null-safe equality
 * helpers differ on whether two nulls match.
 */
package app.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.ResponseCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class StringUtils {
    public static boolean isWebUrl(String url) {
        if (isEmpty(url)) return false;
        url = trimOrEmpty(url).toLowerCase();
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www.");
    }

    public static boolean isHttpUrl(String url) {
        if (isEmpty(url)) return false;
        url = trimOrEmpty(url).toLowerCase();
        return url.startsWith("http://") || url.startsWith("https://");
    }

    // Low-level helpers
    public static boolean startsWithSafe(String source, String prefix) {
        // Unlike String.startsWith, an empty prefix yields false here.
        if (isEmpty(source) || isEmpty(prefix)) return false;
        return source.startsWith(prefix);
    }

    // ================================
    // 安全设置文本（避免异常）
    // ================================
    public static void setTextSafely(EditText editText, CharSequence text) {
        if (editText == null) return;
        try {
            // Null becomes "", then the caret is placed at the length of the trimmed text, which
            // never exceeds the full length; for "  ab" that is position 2.
            editText.setText(text == null ? "" : text);
            editText.setSelection(trimToEmptyString(editText.getText()).length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ================================
    // URL 结尾补全斜杠
    // ================================
    public static String ensureTrailingSlash(String url) {
        // Null and "" come back unchanged rather than as "/".
        if (isEmpty(url)) return url;
        return url.endsWith("/") ? url : url + "/";
    }

    public static String ensureHttpPrefix(String url){
        if (isEmpty(url)) return url;
        return isHttpUrl(url) ? url : "http://" + url;
    }

    // Parse helpers
    public static int parseIntOrDefault(String number) {
        // -1 is returned for empty, malformed or overflowing input such as " 5" or "2147483648",
        // and also for the genuine input "-1".
        if (isEmpty(number)) return -1;
        int result = -1;
        try {
            result = Integer.parseInt(number);
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    public static long parseLongOrDefault(String number) {
        if (isEmpty(number)) return -1;
        long result = -1;
        try {
            result = Long.parseLong(number);
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        }
        return result;
    }

    public static String getResultMessage(BaseResult result) {
        if (result == null) return "";
        String message;
        // Business and parameter error codes pass the server message through as is, which may be
        // null; any other code falls back to a text ending in the numeric code when the message is
        // empty.
        switch (ResponseCode.valueOfValue(result.getResultCode())) {
            case BusinessException:
            case ParameterException:
                message = result.getResultMsg();
                break;
            default:
                message = isEmpty(result.getResultMsg()) ? "服务器异常，Code = " + result.getResultCode() : nullToEmpty(result.getResultMsg());
                break;
        }
        return message;
    }

    // Contains (ignore case)
    public static boolean containsIgnoreCase(CharSequence source, CharSequence value) {
        if (isEmpty(source) || isEmpty(value)) return false;
        // Both sides are lowercased with the default locale before the substring test; an empty
        // value gives false.
        return source.toString().toLowerCase().contains(value.toString().toLowerCase());
    }

    //验证list下标是否越界
    public static <T> boolean isValidIndex(int index, List<T> list) {
        if (isListEmpty(list)) {
            return false;
        }
        return index >= 0 && index < list.size();
    }


    /*
     * 判断EditText的内容是否为空字符
     */
    public static boolean isEditTextEmpty(EditText editText) {
        // The field must not be null; text made only of whitespace counts as empty.
        String str = editText.getText().toString().trim();
        return TextUtils.isEmpty(str) || str.equals("");
    }

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str) || str.equals("");
    }

    public static boolean isNull(Integer integer) {
        return integer == null;
    }

    public static <T> boolean isListEmpty(List<T> list) {
        if (list == null || list.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        if (map == null || map.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static <T> boolean isArrayEmpty(Object[] array) {
        if (array == null || array.length <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This and isSuccessResult compare only the result code; hasSuccessData below also requires
     * non-null data.
     */
    public static <T> boolean isSuccess(BaseResult<T> baseResult) {
        if (baseResult != null && baseResult.getResultCode() == ResponseCode.Success.getValue()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断返回结果是成功
     */
    public static boolean isSuccessResult(BaseResult result) {
        if (result != null && result.getResultCode() == ResponseCode.Success.getValue()) {
            return true;
        } else {
            return false;
        }
    }

    public static <T> boolean hasSuccessData(BaseResult<T> result) {
        return result != null
                && result.getResultCode() == ResponseCode.Success.getValue()
                && result.getData() != null;
    }

    public static String trimOrEmpty(CharSequence text) {
        return TextUtils.isEmpty(text) ? "" : text.toString().trim();
    }

    public static String removeWhitespace(CharSequence text) {
        // Removes every whitespace run, including inner ones, so " a b\tc " becomes "abc".
        return TextUtils.isEmpty(text) ? "" : text.toString().trim().replaceAll("\\s+", "");
    }

    public static <T> T requireNonNull(T value) {
        return Objects.requireNonNull(value);
    }

    public static boolean containsNullSafe(String source, String value) {
        if (source == null && value == null) {
            return false;
        }
        if (source == null || value == null) {
            return false;
        }
        return source.contains(value);
    }

    public static boolean isLongEqual(long a, long b) {
        return a == b;
    }

    /**
     * Two nulls count as equal here, and contents are compared through toString, so a String and a
     * StringBuilder with the same characters match.
     */
    public static boolean equalsNullSafe(CharSequence a, CharSequence b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    /**
     * Unlike equalsNullSafe, two nulls give false in this and the next two helpers.
     */
    public static boolean equalsIntegerNullSafe(Integer a, Integer b) {
        if (a == null && b == null) {
            return false;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    public static boolean equalsStringNullSafe(String a, String b) {
        if (a == null && b == null) {
            return false;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    public static boolean equalsIgnoreCaseNullSafe(String a, String b) {
        if (a == null && b == null) {
            return false;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equalsIgnoreCase(b);
    }

    public static boolean isOne(int value) {
        return value == 1;
    }

    public static boolean isTrueFlag(String flag) {
        // True only for the exact text "1"; " 1" or null give false.
        return equalsStringNullSafe("1", flag);
    }

    public static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * A null list gets a new empty ArrayList on each call; a non-null list is returned itself.
     */
    public static <T> List<T> nullToEmptyList(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public static String getEditTextText(EditText text) {
        return isEditTextEmpty(text) ? "" : text.getText().toString().trim();
    }

    public static String trimToEmptyString(CharSequence text) {
        return isEmpty(text) ? "" : text.toString().trim();
    }

    public static String integerToString(Integer integer) {
        return isNull(integer) ? "" : String.valueOf(integer);
    }

    /**
     * 将null转成空字符串
     */
    public static String nullToEmpty(String str) {
        // Maps both null and "" to "", and returns any other string as given.
        return isEmpty(str) ? "" : str;
    }

    public static int emptyToGone(CharSequence s) {
        return isEmpty(s) ? View.GONE : View.VISIBLE;
    }

    public static int visibleOrGone(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    /**
     * The width is a minimum, so (7, 3) gives "007", (-7, 3) gives "-07" and (1234, 2) stays
     * "1234".
     */
    public static String formatWithZeroPadding(int value, int length) {
        String format = "%0" + length + "d";
        return String.format(Locale.CHINA, format, value);
    }

}
