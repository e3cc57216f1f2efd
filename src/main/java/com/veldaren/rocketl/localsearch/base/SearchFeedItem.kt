package com.veldaren.rocketl.localsearch.base

/** An entry of the search feed: an app, a featured article, an ad, a header, a buzz word... */
interface SearchFeedItem
