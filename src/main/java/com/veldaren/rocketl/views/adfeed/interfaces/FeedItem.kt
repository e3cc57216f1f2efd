package com.veldaren.rocketl.views.adfeed.interfaces

/** An entry of an ad/news feed list (article, buzz words, app...). */
interface FeedItem
