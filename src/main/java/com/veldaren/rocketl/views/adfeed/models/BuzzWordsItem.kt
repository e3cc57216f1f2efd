package com.veldaren.rocketl.views.adfeed.models

import com.veldaren.rocketl.ads.BuzzWordAd
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem

/** The trending sponsored keywords, shown as one feed row. */
class BuzzWordsItem(val buzzWordAds: List<BuzzWordAd>) : FeedItem
