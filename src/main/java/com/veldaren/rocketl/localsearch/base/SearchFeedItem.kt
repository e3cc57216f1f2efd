package com.veldaren.rocketl.localsearch.base

/** An entry of the local-search results: an app, a message, a contact, a suggestion or an ad. */
interface SearchFeedItem
