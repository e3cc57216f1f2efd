package com.veldaren.rocketl.util

/** Top-level form of [Utils.trackEvent] for an event with no label or tags. */
fun trackEvent(name: String) = Utils.trackEvent(name)
