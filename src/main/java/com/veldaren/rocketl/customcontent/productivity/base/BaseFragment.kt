package com.veldaren.rocketl.customcontent.productivity.base

import androidx.fragment.app.Fragment

/** Fragment base of the productivity screens. */
open class BaseFragment : Fragment()
