package com.veldaren.rocketl.ads

import com.veldaren.rocketl.customcontent.weather.news.data.model.Content
import com.veldaren.rocketl.localsearch.base.SearchFeedItem
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem

/** A featured (sponsored) article from the news feed server. */
class FeaturedContent(content: Content) : FeedItem, SearchFeedItem {
    val title: String? = content.Title
    val description: String? = content.Description
    val imageUrl: String? = content.ImageUrl
    val date: String? = content.Date
    val displayUrl: String? = content.DisplayUrl
    val contentId: String? = content.ContentId
    val clickUrl: String? = content.ClickUrl
    val impressionUrl: String? = content.ImpressionUrl
}
