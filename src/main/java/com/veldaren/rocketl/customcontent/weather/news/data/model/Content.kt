/*
 * Immutable data holder for one feed entry as received in NewsModel; NewsFragment also builds one
 * with empty fields as an ad placeholder.
 */
package com.veldaren.rocketl.customcontent.weather.news.data.model

data class Content(
    val AlternativeTitle: String,
    val ClickUrl: String,
    val ContentId: String,
    val ContentType: String,
    val Date: String,
    val Description: String,
    val DisplayUrl: String,
    val ImageUrl: String,
    val ImpressionUrl: String,
    val OriginalTitle: String,
    val Rank: Int,
    val Selector: String,
    val Title: String
)
