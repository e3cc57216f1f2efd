/*
 * Holds one video entry as parsed from JSON, with each SerializedName key mapping a JSON field to
 * a property. It implements FeedItem and SearchFeedItem so the same object can be used in both
 * kinds of feed. The video adapter reads only id, title, companyName and thumbNailUrl.
 */
package com.veldaren.rocketl.views.adfeed.models

import com.google.gson.annotations.SerializedName
import com.veldaren.rocketl.localsearch.base.SearchFeedItem
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and fields missing from
 * the JSON keep these defaults. The property keywordswords is filled from the key "keywords".
 * Among the view counts only totalViews is numeric; the others are kept as strings. The elements
 * of systemThumbnails get Gson's untyped mapping, such as maps for objects and doubles for
 * numbers.
 */
data class VideoItem(@SerializedName("id") var id: String = "",
                     @SerializedName("companyId") var companyId: String = "",
                     @SerializedName("companyName") var companyName: String = "",
                     @SerializedName("creationDate") var creationDate: String = "",
                     @SerializedName("startDate") var startDate: String = "",
                     @SerializedName("animatedThumbnails") var animatedThumbnails: String = "",
                     @SerializedName("systemThumbnails") var systemThumbnails: List<Any> = emptyList(),
                     @SerializedName("keywords") var keywordswords: List<String> = emptyList(),
                     @SerializedName("plays") var plays: String = "",
                     @SerializedName("videoViews") var videoViews: String = "",
                     @SerializedName("weekViews") var weekViews: String = "",
                     @SerializedName("monthViews") var monthViews: String = "",
                     @SerializedName("totalViews") var totalViews: Int = 0,
                     @SerializedName("type") var type: String = "",
                     @SerializedName("title") var title: String = "",
                     @SerializedName("description") var description: String = "",
                     @SerializedName("thumbNails") var thumbNails: String = "",
                     @SerializedName("clickUrl") var clickUrl: String = "",
                     @SerializedName("impressionUrl") var impressionUrl: String = "",
                     @SerializedName("thumbNailUrl") var thumbNailUrl: String = ""): FeedItem, SearchFeedItem
