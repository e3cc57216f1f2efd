/*
 * Hosts the learning center inside this fragment's own layout. It inflates a data-bound layout,
 * then adds one FinanceLearningCenterFragment into the fragment_container slot through the child
 * fragment manager. The child is added only when the slot is empty, so a restored child is kept
 * rather than stacked.
 */
package com.veldaren.rocketl.customcontent.finance.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.finance.ui.fragments.learningcenter.FinanceLearningCenterFragment
import com.veldaren.rocketl.databinding.FinanceLearningCenterHolderBinding
import timber.log.Timber

class FinanceLearningCenterHolder : Fragment() {
    private lateinit var binding: FinanceLearningCenterHolderBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView")
        if (null != activity) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.finance_learning_center_holder,
                container,
                false
            )
            // Lets bindings in the layout observe LiveData using this fragment's lifecycle.
            binding.lifecycleOwner = this
            val fragment = FinanceLearningCenterFragment()
            // After recreation the child manager restores the earlier child itself, so adding
            // again would put a second copy in the same container.
            if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                childFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
            }
        }
        return binding.root
    }
}
