package com.veldaren.rocketl.customcontent.sports.data.vo

/** One article of the sports content feed. */
data class ContentFeedArticle(
    val contentId: String,
    val title: String? = null,
    val clickUrl: String? = null,
    val imageUrl: String? = null,
    val siteUrl: String? = null,
    val image: String? = null
)
