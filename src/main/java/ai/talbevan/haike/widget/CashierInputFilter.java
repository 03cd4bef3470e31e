/*
 * Restricts typed or pasted text to a non-negative amount with at most one decimal point, at most
 * two digits after it, and a cap taken from maxValue, which is given in hundredths. Android calls
 * filter for every edit with the new source text and the replaced destination range. Returning ""
 * drops the new text, while returning dest's replaced range leaves the field unchanged.
 */
package ai.talbevan.haike.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
    Pattern mPattern;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;
    /**
     * In hundredths: 100000 caps the amount at 1000.
     */
    private long maxValue;
    public CashierInputFilter(long maxValue){
        this.maxValue = maxValue;
        // This matches digits with at most one point, so pasted text like "1.2" passes as a whole.
        mPattern = Pattern.compile("[0-9]*(\\.[0-9]*)?");
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)){
            return "";
        }
        //验证输入的字是否是数字或者.
        Matcher matcher =mPattern.matcher(source);
        // Preview of the whole field if the edit were accepted, used for the range checks.
        String newText = destText.substring(0, dstart) + sourceText + destText.substring(dend);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()){
                return "";
            }else {
                if (sourceText.contains(POINTER)) {  //只能输入一个小数点
                    return "";
                }
            }
            //验证小数点精度，保证小数点后只能输入两位
            if (dend - destText.indexOf(POINTER) > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
            // With maxValue 100000, "1000.5" gives 100050 > 100000 and is refused.
            if(Double.parseDouble(newText)*100>maxValue){
                return  dest.subSequence(dstart, dend);
            }
        }else {//没有输入小数点的情况下，只能输入小数点和数字,但首位不能输入小数点和0
            if (!matcher.matches()) {
                return "";
            } else {
                // Refuses a lone ".", a leading "0" in an empty field, and anything but "." after
                // a lone "0", so with dest "0" the source "5" is dropped and "." is kept.
                if (POINTER.equals(newText)
                        ||(ZERO.equals(source.toString()) && TextUtils.isEmpty(destText))
                        ||(!POINTER.equals(source.toString()) && ZERO.equals(destText))) {
                    return "";
                }
            }
            // maxValue / 100 is integer division, so 150 gives a cap of 1 here and "2" is refused.
            if(Double.parseDouble(newText)>maxValue/100){
                return  dest.subSequence(dstart, dend);
            }
        }
        // The typed text takes the place of the replaced range.
        return sourceText;
    }
}
