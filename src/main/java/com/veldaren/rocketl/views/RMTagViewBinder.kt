package com.veldaren.rocketl.views

/** Binds an [RMTag] to the view that shows it; RMTag only carries it. */
interface RMTagViewBinder
