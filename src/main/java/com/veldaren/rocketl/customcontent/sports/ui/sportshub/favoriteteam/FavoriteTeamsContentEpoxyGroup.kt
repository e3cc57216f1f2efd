/*
 * Builds an Epoxy group that shows a league's articles as a single horizontal carousel. Each
 * article becomes a FavoriteTeamEpoxyModel_, and the group holds only the carousel model that
 * wraps them.
 */
package com.veldaren.rocketl.customcontent.sports.ui.sportshub.favoriteteam

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.sports.data.vo.ContentFeedArticle

class FavoriteTeamsContentEpoxyGroup(articles: List<ContentFeedArticle>, league: String) : EpoxyModelGroup(
    R.layout.layout_favorite_team_carousel_group, buildModels(articles, league)
) {

    companion object {

        /**
         * The models are built in the companion object because they must exist before the group's
         * constructor runs. An empty article list still produces a carousel with no items.
         */
        fun buildModels(articles: List<ContentFeedArticle>, league: String): List<EpoxyModel<*>> {
            val models = ArrayList<EpoxyModel<*>>()
            val favoriteTeamModels = ArrayList<EpoxyModel<*>>()
            // Each card uses its article's contentId as the Epoxy id, which Epoxy uses to diff and
            // match cards across updates.
            articles.forEach { article ->
                favoriteTeamModels.add(FavoriteTeamEpoxyModel_()
                    .id(article.contentId)
                    .content(article)
                    .league(league))
            }
            // The carousel's fixed id means each group holds exactly one carousel with a stable
            // identity.
            models.add(FavoriteTeamCarouselModel_()
                .id("favorite_team_carousel")
                .models(favoriteTeamModels))

            return models
        }

    }

}
