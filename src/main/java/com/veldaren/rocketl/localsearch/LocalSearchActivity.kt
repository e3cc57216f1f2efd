package com.veldaren.rocketl.localsearch

import com.veldaren.rocketl.search.SearchActivity

/**
 * The messenger launcher's search screen, opened from the notification feed's search bar when
 * local search is on. It searches as SearchActivity does; its own results list (LocalSearchAdapter)
 * is not in the build yet.
 */
class LocalSearchActivity : SearchActivity()
