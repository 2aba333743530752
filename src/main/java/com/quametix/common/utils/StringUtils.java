/*
 * Static string helpers: parsing with fallbacks, full-width and half-width conversion, case
 * changes, joining, equality checks, regex filtering, random selection, CJK detection and
 * clipboard copy. A few delegate: isEmpty guards several methods, length2 feeds reverse, toInt
 * goes through toIntOrDefault and doubleToString through formatNumberString. The regex patterns
 * and separators come from StringFogHelper.decode and are compiled again on each call.
 */
package com.quametix.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils
{
    private StringUtils()
    {
        throw new UnsupportedOperationException(StringFogHelper.decode("", ""));
    }

    public static long toLong(String string)
    {
        long result = 0;
        try
        {
            // Any failure, including null, text such as "12a" or a value beyond the long range,
            // leaves 0.
            result = Long.parseLong(string);
        }
        catch (Exception e)
        {
            result = 0;
        }
        return result;
    }

    public static String toFullWidth(String input)
    {
        if (isEmpty(input))
        {
            return input;
        }
        char[] c = input.toCharArray();
        for (int i = 0, l = c.length; i < l; i++)
        {
            // Space 32 maps to the ideographic space U+3000; printable ASCII 33 to 126 moves by
            // 65248 into U+FF01 to U+FF5E, so 'A' (65) becomes 65313; all other chars stay.
            if (c[i] == 32)
            {
                c[i] = (char) 12288;
            }
            else if (c[i] > 32 && c[i] <= 126)
            {
                c[i] = (char) (c[i] + 65248);
            }
            else
            {
                c[i] = c[i];
            }
        }
        return new String(c);
    }
    public static String capitalize(String s)
    {
        if (isEmpty(s) || !Character.isLowerCase(s.charAt(0)))
        {
            return s;
        }
        // Only reached when the first char is lowercase; subtracting 32 maps 'a' (97) to 'A' (65).
        return String.valueOf((char) (s.charAt(0) - 32)) + s.substring(1);
    }
    public static String joinLowerCase(List<String> list)
    {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0)
        {
            for (String str : list)
            {
                sb.append(str.toLowerCase()).append(StringFogHelper.decode("", ""));
            }
        }
        if (sb.length() > 0)
        {
            // Removes the last character appended, which follows the last item; an empty or null
            // list skips this and gives an empty string.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
    
    public static void copyToClipboard(Context context, String orderId)
    {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringFogHelper.decode("", ""));
        clipboard.setText(orderId);
        // The primary clip set here replaces what setText stored, with a null label and a null
        // HTML part.
        ClipData clip = ClipData.newHtmlText(null, orderId, null);
        clipboard.setPrimaryClip(clip);
    }

    public static boolean equalsCharSequence(CharSequence s1, CharSequence s2)
    {
        // Identity covers two nulls; then null and then length are checked before any character is
        // read, and Strings use equals while other CharSequences are compared char by char.
        if (s1 == s2)
        {
            return true;
        }
        if (s1 == null || s2 == null)
        {
            return false;
        }
        int length = s1.length();
        if (length != s2.length())
        {
            return false;
        }
        if (s1 instanceof String && s2 instanceof String)
        {
            return s1.equals(s2);
        }
        else
        {
            return checkEqualFromNoneStringCharSequence(s1, s2, length);
        }
    }
    public static boolean equalsIgnoreCase(String s1, String s2)
    {
        if (s1 == null)
        {
            return s2 == null;
        }
        // Two nulls are equal; a null s2 with a non-null s1 gives false through
        // String.equalsIgnoreCase.
        return s1.equalsIgnoreCase(s2);
    }
    private static boolean checkEqualFromNoneStringCharSequence(CharSequence s1, CharSequence s2, int length)
    {
        for (int i = 0; i < length; i++)
        {
            if (s1.charAt(i) != s2.charAt(i))
            {
                return false;
            }
        }
        return true;
    }
    public static String replacePatternMatches(String str)
    {
        if (str != null)
        {
            Pattern ptn = Pattern.compile(StringFogHelper.decode("", ""),
                    Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            Matcher m = ptn.matcher(str);
            // find only decides whether replaceAll runs; replaceAll resets the matcher and
            // replaces every match, and a string with no match is returned unchanged.
            if (m.find())
            {
                str = m.replaceAll(StringFogHelper.decode("", ""));
            }
            return str;
        }
        return null;
    }

    public static String removePatternMatches(String str)
    {
        // Null or empty input gives null rather than an empty string; otherwise every match is
        // deleted and the remainder trimmed.
        if (TextUtils.isEmpty(str))
            return null;
        String regEx = StringFogHelper.decode("", "");
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public static Set<Integer> randomUniqueSet(int totalSize, int maxValue)
    {
        // Size is checked only after a successful add, so a totalSize of 0 or less still yields
        // one element.
        Set<Integer> randomSet = new HashSet<>();
        while (true)
        {
            // Math.random is in [0, 1), so this is an int from 1 to maxValue inclusive; with
            // maxValue 10, a draw of 0.95 gives 10.
            Integer random = (int) ((Math.random() * maxValue) + 1);
            // at most maxValue distinct values can be drawn from 1..maxValue
            if (randomSet.add(random) && randomSet.size() >= Math.min(totalSize, maxValue))
            {
                break;
            }
        }
        return randomSet;
    }

    public static List<String> randomSubList(List<String> fullList, int subSize)
    {
        Map<Integer, String> randomSet = new HashMap<>();
        List<String> result = new ArrayList<>();
        if (fullList == null || fullList.size() <= 0)
        {
            return result;
        }
        // A list not longer than subSize is returned itself, not a copy, so changes to the result
        // reach the caller's list.
        if (fullList.size() <= subSize)
        {
            return fullList;
        }
        // Draws indices until subSize distinct ones are seen, using the map keys as the seen set;
        // results keep draw order, and a subSize of 0 or less returns the empty list.
        while (randomSet.size() < subSize)
        {
            Integer random = (int) (Math.random() * fullList.size());
            if (randomSet.containsKey(random))
            {
                continue;
            }
            randomSet.put(random, "");
            result.add(fullList.get(random));
        }
        return result;
    }

    private static boolean isCjkChar(char c)
    {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Beyond ideographs this counts CJK punctuation, the halfwidth and fullwidth forms block
        // and the General Punctuation block, so an em dash U+2014 also returns true.
        return (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                || (block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
                || (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
                || (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
                || (block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
                || (block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
                || (block == Character.UnicodeBlock.GENERAL_PUNCTUATION);

    }

    public static boolean containsCjk(String s)
    {
        char[] c = s.toCharArray();

        for (int i = 0; i < c.length; i++)
        {
            if (isCjkChar(c[i]))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesPattern(String str)
    {
        if (isEmpty(str))
            return false;
        Pattern res = Pattern.compile(StringFogHelper.decode("", ""));
        Matcher m = res.matcher(str);
        // matches requires the whole string to fit the pattern, not just a part; empty or null
        // input returns false before compiling.
        return m.matches();
    }


    public static boolean isMatchedByPattern(String input)
    {
        Pattern r = Pattern.compile(StringFogHelper.decode("", ""));
        // No null check here, so input must be non-null; the whole string must match.
        Matcher m = r.matcher(input);
        return m.matches();
    }


    public static boolean isWhitespaceOnly(String password)
    {
        if (password == null)
            return true;
        int password_length = password.length();
        for (int i = 0; i < password_length; i++)
        {
            char c = password.charAt(i);
            if (!Character.isWhitespace(c))
            {
                return false;
            }
        }
        return true;
    }


    public static boolean isEmpty(CharSequence str)
    {
        return str == null || str.length() == 0;
    }


    /***
     * 判断是否为空
     * @param s
     * @return
     */
    public static boolean isBlank(String s)
    {
        return s == null || s.trim().length() == 0;
    }


    /***
     * 获取字符串的实际长度，考虑null的情况
     * @param s
     * @return
     */
    public static int length2(CharSequence s)
    {
        return s == null ? 0 : s.length();
    }


    /**
     * 将字符串的第一个字符变为小写
     *
     * @param s 要处理的字符串
     * @return 第一个字符变为小写的新字符串
     */
    public static String decapitalize(String s)
    {
        if (StringUtils.isEmpty(s) || !Character.isUpperCase(s.charAt(0)))
        {
            return s;
        }
        // Only reached when the first char is uppercase; adding 32 maps 'A' (65) to 'a' (97).
        return String.valueOf((char) (s.charAt(0) + 32)) + s.substring(1);
    }


    public static String doubleToString(double d)
    {
        // String.valueOf gives Java's double text, for example "2.0" or "1.0E10", which
        // formatNumberString then rewrites.
        return formatNumberString(String.valueOf(d));
    }

    public static String formatNumberString(String number)
    {
        // The two replacements run only when the decoded substring occurs after index 0, and they
        // run in this order; number must be non-null.
        if (number.indexOf(StringFogHelper.decode("", "")) > 0)
        {
            number = number.replaceAll(StringFogHelper.decode("", ""), "");
            number = number.replaceAll(StringFogHelper.decode("", ""), "");
        }
        return number;
    }


    /**
     * 字符串反转
     *
     * @param str str
     * @return
     */
    public static String reverse(String str)
    {
        int len = length2(str);
        if (len <= 1 || TextUtils.isEmpty(str))
        {
            return str;
        }
        // Swaps pairs from both ends toward the middle; for length 5, mid is 2, so indices 0 and 4
        // and then 1 and 3 swap, and index 2 stays.
        int mid = len >> 1;
        char[] chars = str.toCharArray();
        char c;
        for (int i = 0; i < mid; ++i)
        {
            c = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = c;
        }
        return new String(chars);
    }

    public static String joinSet(Set<String> set)
    {
        StringBuilder sb = new StringBuilder();
        if (set != null && set.size() > 0)
        {
            for (String str : set)
            {
                sb.append(str).append(StringFogHelper.decode("", ""));
            }
        }
        if (sb.length() > 0)
        {
            // As in joinLowerCase, the last char appended is removed; item order follows the set's
            // iteration order.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public static boolean toBoolean(String string)
    {
        boolean result = false;
        try
        {
            // parseBoolean does not throw: it gives true only for "true" in any case, and false
            // for null or any other text.
            result = Boolean.parseBoolean(string);
        }
        catch (Exception e)
        {
            result = false;
        }
        return result;
    }

    public static String toHalfWidth(String input)
    {
        if (isEmpty(input))
        {
            return input;
        }
        char[] c = input.toCharArray();
        for (int i = 0, l = c.length; i < l; i++)
        {
            // Inverse of toFullWidth: U+3000 becomes a space, and 65281 to 65374 move down by
            // 65248 to 33 to 126, so 65313 becomes 'A'.
            if (c[i] == 12288)
            {
                c[i] = (char) 32;
            }
            else if (c[i] > 65280 && c[i] < 65375)
            {
                c[i] = (char) (c[i] - 65248);
            }
            else
            {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    public static double toDouble(String string)
    {
        double result = 0;
        try
        {
            // Null or unparsable text gives 0, while text such as "NaN" or "Infinity" parses to
            // those values.
            result = Double.parseDouble(string);
        }
        catch (Exception e)
        {
            result = 0;
        }
        return result;
    }

    public static int toInt(Object obj)
    {
        if (obj == null)
            return 0;
        // Goes through toString, so Integer 5 gives 5, but Double 5.0 gives "5.0", which parseInt
        // rejects, so the result is 0.
        return toIntOrDefault(obj.toString(), 0);
    }


    public static int toIntOrDefault(String string, int defaultValue)
    {
        int result = defaultValue;
        try
        {
            // Text beyond the int range, such as "3000000000", also falls back to defaultValue.
            result = Integer.parseInt(string);
        }
        catch (Exception e)
        {
            result = defaultValue;
        }
        return result;
    }

}
