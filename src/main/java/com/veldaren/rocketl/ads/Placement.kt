package com.veldaren.rocketl.ads

/** Where an ad or a tracked screen is shown; [location] is the value sent with events. */
enum class Placement(val location: String) {
    ARTICLE_AD_FEED_SEARCH_BAR("article_ad_feed_search_bar"),
    ARTICLE_NOTIFICATION_PANEL_CLICK("article_notification_panel_click"),
    ARTICLE_NOTIFICATION_PANEL_SEARCH_BAR("article_notification_panel_search_bar"),
    ARTICLE_NOTIFICATION_PANEL_SWIPE_DOWN("article_notification_panel_swipe_down"),
    CONTACT_BLOCKING("contact_blocking"),
    COUPON_FEED("coupon_feed"),
    EMAIL_INBOX("email_inbox"),
    EMAIL_SETTING("email_setting"),
    EMOJI_VIEW("emoji_view"),
    FAN_CAM_SAVE("fan_cam_save"),
    HOME_BUTTON_SEARCH("home_button_search"),
    HOURLY_TAB("hourly_tab"),
    NEWS_TAB("news_tab"),
    NOTIFICATION_PANEL("notification_panel"),
    OAUTH_FALLBACK("oauth_fallback"),
    PUSH_NOTIFICATION("push_notification"),
    SEARCH("search_activity_placement"),
    SHIELD_SETTINGS("shield_settings"),
    SMS_CHAT("sms_chat"),
    SPORTS_HUB("sports_hub"),
    SPORTS_SEARCH("sports_search"),
    STORE("store"),
    UNIQUE_CONTENT("unique_content"),
    WALKTHROUGH("walkthrough_placement"),
    WEATHER_TAB("weather_tab")
}
