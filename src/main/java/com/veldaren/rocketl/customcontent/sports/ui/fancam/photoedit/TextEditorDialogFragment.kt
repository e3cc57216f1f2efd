/*
 * Shows a full-screen modal dialog for typing text and choosing its color, and reports the result
 * through the TextEditor callback. show() stores the starting text and a color resource id in
 * arguments. onViewCreated restores them, resolves the color, builds a horizontal color picker,
 * opens the keyboard and wires the Done button. The callback lives only in onTextEditor, which the
 * caller sets on the returned fragment. It is called after the dialog is dismissed, and only for
 * non-empty text.
 */
package com.veldaren.rocketl.customcontent.sports.ui.fancam.photoedit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.sports.ui.adapters.ColorPickerAdapter
import com.veldaren.rocketl.databinding.FragmentAddTextDialogBinding

import timber.log.Timber

class TextEditorDialogFragment : DialogFragment() { // Modal Dialog

    companion object {

        /**
         * Used as the fragment manager tag, so the dialog is registered under the class's simple
         * name.
         */
        private val TAG = TextEditorDialogFragment::class.java.simpleName

        fun show(
            parent: Fragment,
            inputText: String = "",
            @ColorRes colorCode: Int = R.color.primary
        ): TextEditorDialogFragment {

            val args = Bundle()
            args.putString("extra_input_text", inputText)
            // These keys must match the ones read in onViewCreated. The color is stored as a
            // resource id, not a color value.
            args.putInt("extra_color_code", colorCode)

            val fragment =
                TextEditorDialogFragment().apply {
                    arguments = args
                    show(parent.childFragmentManager, TAG)
                }

            return fragment
        }
    }

    interface TextEditor {
        fun onDone(inputText: String?, colorCode: Int)
    }

    private lateinit var binding: FragmentAddTextDialogBinding
    /**
     * Not kept in arguments, so a dialog the fragment manager re-creates has it null until the
     * caller sets it again. While it is null, Done still closes the dialog but reports nothing.
     */
    var onTextEditor: TextEditor? = null

    /**
     * Starts as a color resource id and is resolved to a color value in onViewCreated. A picker
     * tap replaces it with the picker's value, so onDone receives a color value.
     */
    private var textColorCode = R.color.primary


    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog window exists. Stretching the window to match
        // its parent and making its background transparent leaves only the layout's own drawing
        // visible.
        dialog?.let { dialog ->
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAddTextDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.setHasFixedSize(true)
        // A picker tap stores a color value, not a resource id, and recolors the text at once.
        val colorPickerAdapter = ColorPickerAdapter(context, object : ColorPickerAdapter.OnColorPickerClickListener {
            override fun onColorPickerClickListener(colorCode: Int) {
                textColorCode = colorCode
                binding.editText.setTextColor(colorCode)
            }
        })
        binding.recyclerview.adapter = colorPickerAdapter

        // Keeps a reference to the fragment for use inside the click lambda below.
        val textEditor = this@TextEditorDialogFragment


        arguments?.let {
            // getInt returns 0 for a missing key. show always puts the key, so a dialog made
            // through show gets the caller's resource id.
            textColorCode = it.getInt("extra_color_code")
            binding.editText.setText(it.getString("extra_input_text"))
        }

        // Must run exactly once on a resource id. From here on, textColorCode holds a resolved
        // color value, the same kind the picker passes.
        textColorCode = ContextCompat.getColor(requireContext(), textColorCode)
        binding.editText.setTextColor(textColorCode)

        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Requests the keyboard with SHOW_FORCED and then focuses the text field, so typing goes
        // into it.
        inputMethodManager.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0
        )
        binding.editText.requestFocus()

        // Order on Done: hide the keyboard using the clicked view's window token, dismiss, then
        // read the text. For example, an empty field closes the dialog without calling onDone.
        binding.doneTextview.setOnClickListener { view ->
            Timber.d("doneTextView(): Done button is being clicked")
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0);
            textEditor.dismiss()
            val inputText: String =
                binding.editText.text.toString()
            if (TextUtils.isEmpty(inputText).not() && textEditor.onTextEditor != null)
                onTextEditor?.onDone(inputText, textColorCode)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
