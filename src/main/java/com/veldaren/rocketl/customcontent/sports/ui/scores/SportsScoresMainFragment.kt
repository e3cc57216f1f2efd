/*
 * Shows fifteen dates, from a week before to a week after today, in a horizontal list that opens
 * on today. The adapter colours the date at selectedPosition, and a tap moves that index and
 * rebinds the old and new items.
 */
package com.veldaren.rocketl.customcontent.sports.ui.scores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldaren.rocketl.customcontent.sports.ui.adapters.SportsDateViewHolder
import java.util.Calendar
import java.util.Date

/** The scores page: the date strip, a week either side of today; a tap selects a date. */
class SportsScoresMainFragment : Fragment() {

    /**
     * Computed once when the fragment is created, each at the current time of day; offset -7 is
     * index 0, so today is index 7.
     */
    val dates: List<Date> = (-7..7).map { offset ->
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.time
    }
    var selectedPosition = 7
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = DateAdapter()
            scrollToPosition(selectedPosition)
        }

    private inner class DateAdapter : RecyclerView.Adapter<SportsDateViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SportsDateViewHolder.from(parent)

        override fun getItemCount() = dates.size

        override fun onBindViewHolder(holder: SportsDateViewHolder, position: Int) {
            holder.bind(dates[position])
            if (position == selectedPosition) holder.bindSelectedColor() else holder.bindUnselectedColor()
            holder.itemView.setOnClickListener {
                val previous = selectedPosition
                // bindingAdapterPosition is read at tap time, since the captured position can be
                // stale after a rebind.
                selectedPosition = holder.bindingAdapterPosition
                // Tapping the selected date rebinds it twice, unchanged.
                notifyItemChanged(previous)
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
