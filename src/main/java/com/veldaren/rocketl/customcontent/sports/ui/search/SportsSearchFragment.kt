package com.veldaren.rocketl.customcontent.sports.ui.search

import androidx.fragment.app.Fragment
import com.myhomescreen.weather.R

/** The sports news page. */
class SportsSearchFragment : Fragment(R.layout.fragment_sports_search)
