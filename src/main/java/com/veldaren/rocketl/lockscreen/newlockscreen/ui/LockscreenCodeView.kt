package com.veldaren.rocketl.lockscreen.newlockscreen.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows how many digits of the PIN are typed: one filled dot per digit, an open dot per missing one. */
class LockscreenCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var codeLength = 4
        set(value) {
            field = value
            clear()
        }

    var code = ""
        private set

    /** Adds a digit; returns true when the code is complete. */
    fun input(digit: Char): Boolean {
        if (code.length < codeLength) code += digit
        show()
        return code.length == codeLength
    }

    fun delete() {
        code = code.dropLast(1)
        show()
    }

    fun clear() {
        code = ""
        show()
    }

    private fun show() {
        text = "\u25CF".repeat(code.length) + "\u25CB".repeat(codeLength - code.length)
    }
}
