package app.cast.model

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.res.StringResources
import com.hikvision.basic.utils.CodeValidator

/**
 * Connect-code input: typed letters are upper-cased; the connect button is enabled once a code is
 * typed, and the hint below shows when the code is badly formed.
 */
object ConnectCodeHelper {
    fun bindInput(editText: EditText) {
        // The filter is appended, not assigned, so filters already on the field (such as a length
        // limit) keep working.
        editText.filters = editText.filters + InputFilter.AllCaps()
    }

    fun bindButtonState(editText: EditText, tvError: TextView, btn: Button) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The button follows non-empty text alone. A badly formed code still enables it,
                // and only the hint reports it.
                btn.isEnabled = s.isNotEmpty()
                // The hint is cleared whenever the validator accepts the text, so an old error
                // never stays after a correction.
                tvError.text = if (CodeValidator.instance.isValidCode(s.toString())) ""
                    else tvError.context.getString(StringResources.connect_code_format_error_str)
            }
        })
    }
}
