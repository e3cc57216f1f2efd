package com.veldaren.rocketl.customcontent.finance.data.learningcenter

/** A learning-center video: its player id and its end, in seconds. */
data class FinanceVideo(val videoId: String, val endTime: Int, val title: String = videoId)
