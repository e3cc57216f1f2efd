/*
 * Hosts the FAQ screen by placing a single FAQFragment into the faq_layout container of
 * activity_faq.
 */
package com.veldaren.rocketl.customcontent.shield.ui.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.shield.ui.fragments.FAQFragment

class FAQActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        val dialog = FAQFragment.create()
        val fragmentManager = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.faq_layout, dialog, "faqDialog")
        // commitAllowingStateLoss lets the transaction go through even after state was saved,
        // though the change may then be lost on restore; the tag faqDialog lets it be found later.
        fragmentManager.commitAllowingStateLoss()
    }
}
