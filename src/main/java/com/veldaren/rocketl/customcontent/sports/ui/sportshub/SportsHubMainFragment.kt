package com.veldaren.rocketl.customcontent.sports.ui.sportshub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.veldaren.rocketl.customcontent.sports.data.controller.ContentFeedController

/** The sports hub page: the feed of fan cam rows and each league's favourite-team articles. */
class SportsHubMainFragment : Fragment() {

    val controller = ContentFeedController().apply {
        setData(linkedMapOf("nfl" to emptyList(), "nba" to emptyList(), "mlb" to emptyList(), "nhl" to emptyList()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EpoxyRecyclerView(requireContext()).apply { setController(controller) }
}
