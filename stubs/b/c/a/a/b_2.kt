// Stand-in for the phone-mask text watcher that the authorization code calls b.c.a.a.b_2 (no
// served library matches): keeps the phone field as "+375 29 123 45 67" and reads the number back.
package b.c.a.a

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class b_2(private val editText: EditText) : TextWatcher {

    /** Gets a() after every change of the field. */
    var listener: ((String) -> Unit)? = null

    private var digits = ""
    private var formatting = false

    init {
        editText.addTextChangedListener(this)
        d()
    }

    /** The phone without the mask: "+375" and the digits typed after it, e.g. "+375291234567". */
    fun a(): String = PREFIX + digits

    /** How many digits follow the "+375" prefix (0 to 9). */
    fun b(): Int = digits.length

    /** Writes the masked number back into the field and puts the cursor at its end. */
    fun d() {
        formatting = true
        editText.setText(mask(digits))
        formatting = false
        editText.setSelection(editText.length())
        listener?.invoke(a())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        var typed = s.filter { it.isDigit() }.toString()
        if (typed.startsWith(CODE)) typed = typed.substring(CODE.length)
        digits = typed.take(LENGTH)
        if (s.toString() != mask(digits)) d() else listener?.invoke(a())
    }

    private fun mask(number: String): String {
        val out = StringBuilder(PREFIX)
        number.forEachIndexed { i, c ->
            if (i == 0 || i == 2 || i == 5 || i == 7) out.append(' ')
            out.append(c)
        }
        // The space after the prefix is kept so the cursor waits after it for the first digit.
        return if (number.isEmpty()) "$PREFIX " else out.toString()
    }

    private companion object {
        const val CODE = "375"
        const val PREFIX = "+$CODE"
        const val LENGTH = 9
    }
}
