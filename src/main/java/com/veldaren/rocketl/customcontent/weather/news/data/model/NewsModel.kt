/*
 * Wraps the list of Content entries that both feed requests in NewsFragment return.
 */
package com.veldaren.rocketl.customcontent.weather.news.data.model

data class NewsModel(
    val Content: MutableList<Content>
)
