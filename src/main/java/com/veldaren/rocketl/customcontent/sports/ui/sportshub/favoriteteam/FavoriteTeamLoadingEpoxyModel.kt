/*
 * Base Epoxy model for a placeholder row shown while articles load: the holder factory that takes
 * a parent forwards to an abstract no-argument one, and the holder only keeps the bound root view.
 */
package com.veldaren.rocketl.customcontent.sports.ui.sportshub.favoriteteam

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/** Placeholder row shown while a league's favourite-team articles load. */
abstract class FavoriteTeamLoadingEpoxyModel : EpoxyModelWithHolder<FavoriteTeamLoadingEpoxyModel.Holder>() {

    override fun createNewHolder(parent: ViewParent): Holder = createNewHolder()

    protected abstract fun createNewHolder(): Holder

    inner class Holder : EpoxyHolder() {
        lateinit var itemView: View

        override fun bindView(itemView: View) {
            this.itemView = itemView
        }
    }
}
