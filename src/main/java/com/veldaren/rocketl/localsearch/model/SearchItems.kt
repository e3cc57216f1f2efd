package com.veldaren.rocketl.localsearch.model

import com.veldaren.rocketl.customcontent.sms.model.Message
import com.veldaren.rocketl.customcontent.sms.model.SMSThread
import com.veldaren.rocketl.localsearch.base.SearchFeedItem

/** A section title of the results, with its bar colour ("#RRGGBB"). */
class HeaderItem(val text: String, val color: String) : SearchFeedItem

/** A text to search the web for. */
class SuggestionItem(val text: String) : SearchFeedItem

/** A message whose text matches, and its conversation. */
class SmsSearchItem(val message: Message, val thread: SMSThread) : SearchFeedItem

/** A deep link into another app: its name and icon address. */
class BranchItem(val mName: String?, val mAppUrl: String?) : SearchFeedItem
