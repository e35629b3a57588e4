package com.alteza.medicalcare.main.myaccount;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NXNameEditText extends AppCompatEditText
{
    public NXNameEditText(Context context)
    {
        super(context);
        initFilter();
    }

    public NXNameEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initFilter();
    }

    public NXNameEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initFilter();
    }

    private void initFilter()
    {
        // setFilters replaces the whole filter array, so filters set earlier, such as one from
        // android:maxLength, no longer apply.
        setFilters(new InputFilter[]{new NXSpecialCharInputFilter()});
    }


    public static class NXSpecialCharInputFilter implements InputFilter
    {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            Log.e("NameInputFilter", "filter   Source:" + source + ";   start:" + start + ";   end:" + end + ";   dstart:" + dstart + ";   dend:" + dend);
            // Typing "ab1!" keeps only "ab", while "Ab c*" passes unchanged.
            String reg = "[^a-zA-Z\u4e00-\u9fa5 *]";
            Pattern p = Pattern.compile(reg);
            // Filters only start to end and returns null when nothing needs removing, so
            // the original text and its spans are kept.
            Matcher matcher = p.matcher(source.subSequence(start, end));
            if (!matcher.find())
            {
                return null;
            }
            return matcher.replaceAll("");
        }
    }

    public static class NXSpecialCharInputFilter2 implements InputFilter
    {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            Log.e("NameInputFilter", "filter   Source:" + source + ";   start:" + start + ";   end:" + end + ";   dstart:" + dstart + ";   dend:" + dend);
            String reg = "[^a-zA-Z0-9\u4e00-\u9fa5]";
            Pattern p = Pattern.compile(reg);
            // Works on the entire source and always returns a new string: "a1 b-" becomes "a1b".
            return p.matcher(source).replaceAll("");
        }
    }
}
