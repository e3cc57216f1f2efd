/*
 * Full-screen dialog showing one FAQ question and its answer; create puts both in the arguments
 * and the toolbar's navigation button dismisses it.
 */
package com.veldaren.rocketl.customcontent.shield.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.databinding.FragmentFaqDetailBinding

/** One FAQ answer, shown full screen over the question list. */
class DetailFAQFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, to drop its title and draw it with the app
        // theme.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentFaqDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq_detail, container, false)
        // requireArguments throws for an instance built without create; a missing key only leaves
        // the text empty.
        binding.root.findViewById<TextView>(R.id.faq_detail_question).text = requireArguments().getString("question")
        binding.root.findViewById<TextView>(R.id.faq_detail_answer).text = requireArguments().getString("answer")
        binding.root.findViewById<Toolbar>(R.id.faq_detail_toolbar).setNavigationOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    companion object {
        fun create(question: String, answer: String) = DetailFAQFragment().apply {
            // Arguments, unlike fields, are restored when the manager recreates the fragment, so
            // the texts survive.
            arguments = bundleOf("question" to question, "answer" to answer)
        }
    }
}
