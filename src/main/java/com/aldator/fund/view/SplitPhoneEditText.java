/*
 * Reformats the field after every edit. The watcher strips non-digits, keeps at most 11, rewrites
 * the text with spaces after the third and seventh digits, then reports the bare digits and their
 * count to the listener. The formatting flag stops the watcher's own rewrite from re-entering it.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number field shown as "138 1234 5678". The listener gets the digits without the spaces
 * and their count after every change.
 */
public class SplitPhoneEditText extends AppCompatEditText {

    public interface CurrentPhone {
        void getCurrentPhone(String phone);

        void getPhoneLength(int length);
    }

    private CurrentPhone currentPhoneListener;
    private boolean formatting;

    public SplitPhoneEditText(Context context) {
        this(context, null);
    }

    public SplitPhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters is 11 digits plus the two spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires this watcher again; the flag makes that nested call return
                // at once, so the listener hears each edit only once.
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll("\\D", "");
                if (digits.length() > 11) {
                    // Pasted text longer than 11 digits loses its tail.
                    digits = digits.substring(0, 11);
                }
                String spaced = split(digits);
                // Text that is already in shape is left alone, which skips a needless replace.
                if (!spaced.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), spaced);
                    formatting = false;
                }
                if (currentPhoneListener != null) {
                    // The listener also hears an empty string and 0 when the field is cleared.
                    currentPhoneListener.getCurrentPhone(digits);
                    currentPhoneListener.getPhoneLength(digits.length());
                }
            }
        });
    }

    private static String split(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before indexes 3 and 7: "13812345678" becomes "138 1234 5678", "1381"
            // becomes "138 1", and an empty string stays empty.
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public void setCurrentPhoneListener(CurrentPhone listener) {
        this.currentPhoneListener = listener;
    }
}
