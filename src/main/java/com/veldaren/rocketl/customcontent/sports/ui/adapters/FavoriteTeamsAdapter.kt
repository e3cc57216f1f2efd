/*
 * Shows one tile per team in list order. FavoriteTeamViewHolder builds and binds each tile and
 * gets the listener, which may be null, for picks and unpicks.
 */
package com.veldaren.rocketl.customcontent.sports.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldaren.rocketl.customcontent.sports.data.vo.BaseTeamRoster
import com.veldaren.rocketl.customcontent.sports.ui.viewholder.FavoriteTeamViewHolder

/** The team tiles the user picks favourites from. */
class FavoriteTeamsAdapter(
    private val teams: List<BaseTeamRoster>,
    private val listener: OnFavoriteTeamSelectedListener?
) : RecyclerView.Adapter<FavoriteTeamViewHolder>() {

    /**
     * Told with the tapped team's roster when a tile is picked or unpicked.
     */
    interface OnFavoriteTeamSelectedListener {
        fun onTeamSelected(team: BaseTeamRoster)
        fun onTeamUnSelected(team: BaseTeamRoster)
    }

    /**
     * There is a single view type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FavoriteTeamViewHolder.from(parent)

    override fun getItemCount() = teams.size

    override fun onBindViewHolder(holder: FavoriteTeamViewHolder, position: Int) = holder.bind(teams[position], listener)
}
