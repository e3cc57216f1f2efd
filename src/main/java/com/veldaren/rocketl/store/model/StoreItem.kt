package com.veldaren.rocketl.store.model

import com.veldaren.rocketl.store.ui.StoreFeatureItem
import com.veldaren.rocketl.store.ui.StoreFrontItem
import java.io.Serializable

/** An app of the store: what its rows and its detail screen show. */
data class StoreItem(
        val packageName: String,
        val title: String,
        val developer: String,
        val priceInCents: Double,
        val iconUrl: String,
        val featuredImageUrl: String,
        val screenshotUrls: List<String>
) : StoreFeatureItem, StoreFrontItem, Serializable
