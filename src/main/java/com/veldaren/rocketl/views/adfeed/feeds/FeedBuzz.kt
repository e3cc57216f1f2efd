package com.veldaren.rocketl.views.adfeed.feeds

import com.veldaren.rocketl.views.adfeed.models.BuzzWordsItem

/** The trending keywords row of a feed, under the name the weather feed uses. */
typealias FeedBuzz = BuzzWordsItem
