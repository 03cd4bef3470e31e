// Stand-in for TinyPinyin: Chinese characters to upper case pinyin, one character at a time,
// through the platform's ICU Han-Latin transliterator (Android 10 and later; earlier versions
// keep the character). Other characters are kept as they are.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;
import android.os.Build;

public class Pinyin {

    private static Transliterator transliterator;

    /**
     * Pinyin of each character of str, joined with separator, e.g. ("中国", "") gives "ZHONGGUO".
     */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.length() == 0) {
            return str;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0 && separator != null) {
                result.append(separator);
            }
            result.append(toPinyin(str.charAt(i)));
        }
        return result.toString();
    }

    private static String toPinyin(char c) {
        boolean chinese = (c >= 0x4E00 && c <= 0x9FA5) || c == '\u3007';
        if (!chinese || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return String.valueOf(c);
        }
        synchronized (Pinyin.class) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
            }
            return transliterator.transliterate(String.valueOf(c));
        }
    }
}
