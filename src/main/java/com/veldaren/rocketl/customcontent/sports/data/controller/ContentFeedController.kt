package com.veldaren.rocketl.customcontent.sports.data.controller

import android.view.ViewParent
import com.airbnb.epoxy.TypedEpoxyController
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.AdManager
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.customcontent.sports.data.vo.ContentFeedArticle
import com.veldaren.rocketl.customcontent.sports.ui.sportshub.FanCamCarouselItemEpoxyModel
import com.veldaren.rocketl.customcontent.sports.ui.sportshub.FanCamLeagueEpoxyModel
import com.veldaren.rocketl.customcontent.sports.ui.sportshub.SportsAdpAdEpoxyModel
import com.veldaren.rocketl.customcontent.sports.ui.sportshub.favoriteteam.FavoriteTeamLoadingEpoxyModel_
import com.veldaren.rocketl.customcontent.sports.ui.sportshub.favoriteteam.FavoriteTeamsContentEpoxyGroup

/**
 * Builds the sports hub feed: the fan cam row, then per league its fan cam row and the
 * favourite-team articles (a loading row while a league's articles are not known yet), then
 * the league's native ad when one has been fetched ([ads], one a league in league order).
 * Data: league code to its articles, in display order.
 */
class ContentFeedController : TypedEpoxyController<Map<String, List<ContentFeedArticle>?>>() {

    interface OnContentListener {
        fun onContentFeedArticleImpressionCall(article: ContentFeedArticle)
        fun onFeaturedClick(isFeatured: Boolean, article: ContentFeedArticle?)
    }

    var ads: List<AdUnit> = emptyList()
    var adManager: AdManager? = null

    override fun buildModels(data: Map<String, List<ContentFeedArticle>?>) {
        object : FanCamCarouselItemEpoxyModel() {
            override fun getDefaultLayout() = R.layout.item_fancam_carousel
            override fun createNewHolder(parent: ViewParent) = Holder()
        }.apply {
            drawableResourceName = "fancam_nfl"
            drawableResource = R.drawable.fancam_nfl
            enableAnimation = true
        }.id("fancam_carousel").addTo(this)
        data.entries.forEachIndexed { index, (league, articles) ->
            object : FanCamLeagueEpoxyModel() {
                override fun getDefaultLayout() = R.layout.item_fancam_league
                override fun createNewHolder(parent: ViewParent) = Holder()
            }.apply { this.league = league }.id("fancam_league_$league").addTo(this)
            if (articles == null) {
                FavoriteTeamLoadingEpoxyModel_().id_4("loading_$league").addTo(this)
            } else {
                FavoriteTeamsContentEpoxyGroup(articles, league).id("favorite_team_$league").addTo(this)
            }
            ads.getOrNull(index)?.let { ad ->
                object : SportsAdpAdEpoxyModel() {
                    override fun getDefaultLayout() = R.layout.item_sports_native_cta
                    override fun createNewHolder(parent: ViewParent) = Holder()
                }.apply { adUnit = ad; adManager = this@ContentFeedController.adManager; tag = league }
                    .id("sports_ad_$league").addTo(this)
            }
        }
    }
}
