/*
 * Reformats the text after every edit: non-digits are dropped, the text is cut to 11 digits and
 * spaces go after the 3rd and 7th digit. The formatting flag stops the reformatting edit from
 * formatting itself again.
 */
package com.aldator.fund.weight

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** Phone number field shown as "138 1234 5678" (callers strip the spaces). */
class SplitPhoneEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var formatting = false

    init {
        inputType = InputType.TYPE_CLASS_PHONE
        // 13 characters is room for 11 digits plus the 2 spaces.
        filters = arrayOf(InputFilter.LengthFilter(13))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The replace below fires this watcher again; the flag makes that nested call
                // return at once.
                if (formatting) return
                // Example: "1381234567899" keeps "13812345678" and becomes "138 1234 5678".
                val digits = s.filter { it.isDigit() }.take(11)
                val spaced = StringBuilder()
                digits.forEachIndexed { i, c ->
                    if (i == 3 || i == 7) spaced.append(' ')
                    spaced.append(c)
                }
                // The text is replaced only when it differs, so already formatted text is left
                // alone.
                if (spaced.toString() != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, spaced)
                    formatting = false
                }
            }
        })
    }
}
