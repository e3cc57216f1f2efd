/*
 * Holds int identifiers, one per public static final field, for other code to read; the class has
 * no methods, no mutable state and no required call order. Each field is a constant variable set
 * from a literal, so the Java compiler copies its number into every class that reads it, and a
 * changed value reaches those readers only when they are recompiled. The same property lets any of
 * these fields serve as a case label in a switch. Values fall into three stretches: an m–s run
 * climbing by one per field, a t–z run declared partly out of order, and an a–t run with gaps.
 */
package com.veldaren.rocketl;

/**
 * Declared final, so it cannot be subclassed, and every field is static, so readers write
 * R$id.name with no instance. Inside a Java identifier the dollar sign is an ordinary character,
 * not an operator.
 */
public final class R$id {
   /**
    * Opens a run of 430 fields that ends at search_src_text = 2131363932. Since 2131363932 −
    * 2131363503 = 429, each field in the run is one above the field before it. A field's value is
    * therefore 2131363503 plus its zero-based position in the run; for example, multiply sits at
    * position 9 and holds 2131363512.
    */
   public static final int mtrl_picker_header = 2131363503;
   /**
    * The four mtrl_picker_header fields share a prefix but hold four values, 2131363503 through
    * 2131363506. A comparison against one of them by value never matches the others, so each one
    * has to be named on its own.
    */
   public static final int mtrl_picker_header_selection_text = 2131363504;
   public static final int mtrl_picker_header_title_and_selection = 2131363505;
   public static final int mtrl_picker_header_toggle = 2131363506;
   public static final int mtrl_picker_text_input_date = 2131363507;
   public static final int mtrl_picker_text_input_range_end = 2131363508;
   public static final int mtrl_picker_text_input_range_start = 2131363509;
   public static final int mtrl_picker_title_text = 2131363510;
   public static final int mtrl_view_tag_bottom_padding = 2131363511;
   public static final int multiply = 2131363512;
   public static final int mvGoogleMapView = 2131363513;
   public static final int my_recycler_view = 2131363514;
   /**
    * name (2131363515) and nameTextView (2131363516) are separate constants. One name being a
    * prefix of the other only makes them neighbours in the sort; it creates no other link between
    * their values.
    */
   public static final int name = 2131363515;
   public static final int nameTextView = 2131363516;
   /**
    * The eight native_ad_ fields run from 2131363517 to 2131363524. native_adp_ad follows at
    * 2131363525 because the run is ordered by character code and 'p' comes after '_'.
    * native_sms_interstitial_activity_root then continues at 2131363526.
    */
   public static final int native_ad_body = 2131363517;
   public static final int native_ad_constraint_root = 2131363518;
   public static final int native_ad_container = 2131363519;
   public static final int native_ad_content_layout = 2131363520;
   public static final int native_ad_cta = 2131363521;
   public static final int native_ad_headline = 2131363522;
   public static final int native_ad_icon = 2131363523;
   public static final int native_ad_layout = 2131363524;
   public static final int native_adp_ad = 2131363525;
   public static final int native_sms_interstitial_activity_root = 2131363526;
   /**
    * Thirteen nav_ fields hold 2131363527 to 2131363539, and the navigation_bar_item_ fields start
    * at 2131363540. nav_bar_bg here, v_nav_bar (2131364623) and view_nav_bar_bg_ad_feed
    * (2131364651) are three separate identifiers despite their similar names.
    */
   public static final int nav_access_all = 2131363527;
   public static final int nav_access_important = 2131363528;
   public static final int nav_access_search = 2131363529;
   public static final int nav_bar_bg = 2131363530;
   public static final int nav_chat_customize = 2131363531;
   public static final int nav_chat_delete = 2131363532;
   public static final int nav_controller_view_tag = 2131363533;
   public static final int nav_fragment_inbox = 2131363534;
   public static final int nav_host_fragment_container = 2131363535;
   public static final int nav_sms_blocked = 2131363536;
   public static final int nav_sms_customize = 2131363537;
   public static final int nav_sms_emojis = 2131363538;
   public static final int nav_sms_premium = 2131363539;
   public static final int navigation_bar_item_active_indicator_view = 2131363540;
   public static final int navigation_bar_item_icon_container = 2131363541;
   public static final int navigation_bar_item_icon_view = 2131363542;
   public static final int navigation_bar_item_labels_group = 2131363543;
   public static final int navigation_bar_item_large_label_view = 2131363544;
   public static final int navigation_bar_item_small_label_view = 2131363545;
   public static final int navigation_header_container = 2131363546;
   /**
    * negative_btn = 2131363547 matches by name with positive_btn = 2131363747 further down. The
    * gap of exactly 200 comes only from how many sorted names fall between them; no rule in this
    * class ties one value to the other.
    */
   public static final int negative_btn = 2131363547;
   public static final int never = 2131363548;
   /**
    * neverCompleteToEnd sorts before never_display because, in character-code order, uppercase
    * letters come before '_' and '_' comes before lowercase letters. The same rule places
    * new_weather_forecast_rv (2131363561) ahead of newsShareBtn (2131363562).
    */
   public static final int neverCompleteToEnd = 2131363549;
   public static final int neverCompleteToStart = 2131363550;
   public static final int never_display = 2131363551;
   /**
    * newConvoContainer (2131363552) and new_convo_toolbar_tv (2131363553) only look related. Case
    * and underscores are part of a Java identifier, so neither name can stand in for the other.
    */
   public static final int newConvoContainer = 2131363552;
   public static final int new_convo_toolbar_tv = 2131363553;
   /**
    * The six new_forecast_ fields hold 2131363554 to 2131363559. new_weather_forecast_rv is
    * 2131363561 rather than 2131363560 because new_icon sorts between them and takes 2131363560.
    */
   public static final int new_forecast_date_tv = 2131363554;
   public static final int new_forecast_hi_tv = 2131363555;
   public static final int new_forecast_icon_iv = 2131363556;
   public static final int new_forecast_lo_tv = 2131363557;
   public static final int new_forecast_status_tv = 2131363558;
   public static final int new_forecast_weekday_tv = 2131363559;
   public static final int new_icon = 2131363560;
   public static final int new_weather_forecast_rv = 2131363561;
   public static final int newsShareBtn = 2131363562;
   public static final int news_recycler = 2131363563;
   public static final int news_toolbar = 2131363564;
   /**
    * next (2131363565) and next_button (2131363566) mirror prev (2131363758) and prev_button
    * (2131363759). Within each pair the bare name is one below its _button name, but the two pairs
    * sit 193 apart, so one pair's values cannot be worked out from the other's.
    */
   public static final int next = 2131363565;
   public static final int next_button = 2131363566;
   public static final int noScroll = 2131363567;
   public static final int noState = 2131363568;
   /**
    * The email and sms permission pairs take 2131363569–2131363570 and 2131363573–2131363574, with
    * no_games_textview and no_sms_content sorted between the pairs. In both pairs the _text member
    * is one below its _view member.
    */
   public static final int no_email_permission_text = 2131363569;
   public static final int no_email_permission_view = 2131363570;
   public static final int no_games_textview = 2131363571;
   public static final int no_sms_content = 2131363572;
   public static final int no_sms_permission_text = 2131363573;
   public static final int no_sms_permission_view = 2131363574;
   public static final int none = 2131363575;
   public static final int normal = 2131363576;
   public static final int north = 2131363577;
   public static final int notEnoughCoinsTV = 2131363578;
   public static final int notif_load_fail_ctn = 2131363579;
   public static final int notif_panel_handle = 2131363580;
   public static final int notification = 2131363581;
   public static final int notification_background = 2131363582;
   public static final int notification_cancelable_key = 2131363583;
   public static final int notification_default_body_tv = 2131363584;
   public static final int notification_feed_clear_btn = 2131363585;
   public static final int notification_feed_loading_iv = 2131363586;
   public static final int notification_feed_loading_tv = 2131363587;
   public static final int notification_feed_rv = 2131363588;
   public static final int notification_loading_view = 2131363589;
   public static final int notification_main_column = 2131363590;
   public static final int notification_main_column_container = 2131363591;
   public static final int notification_permission_item = 2131363592;
   public static final int notification_permission_iv = 2131363593;
   /**
    * The five notification_quick_setting_ fields take 2131363594 to 2131363598 in the order
    * custom_app, flashlight, more, search, wifi. That is simply alphabetical order, so the values
    * carry no order beyond that of the names.
    */
   public static final int notification_quick_setting_custom_app = 2131363594;
   public static final int notification_quick_setting_flashlight = 2131363595;
   public static final int notification_quick_setting_more = 2131363596;
   public static final int notification_quick_setting_search = 2131363597;
   public static final int notification_quick_setting_wifi = 2131363598;
   public static final int notification_screen_search_shortcut_btn = 2131363599;
   /**
    * The five notification_sponsored_ fields run from ad_label at 2131363600 to sender at
    * 2131363604. notification_screen_search_shortcut_btn, one below at 2131363599, closes the
    * quick-setting group just above.
    */
   public static final int notification_sponsored_ad_label = 2131363600;
   public static final int notification_sponsored_container = 2131363601;
   public static final int notification_sponsored_cta = 2131363602;
   public static final int notification_sponsored_hotspot = 2131363603;
   public static final int notification_sponsored_sender = 2131363604;
   public static final int num_shares = 2131363605;
   public static final int number = 2131363606;
   /**
    * oauth_fallback_fabtotop, oauth_fallback_recyclerview and oauth_fallback_swipe_refresh hold
    * 2131363607 to 2131363609. v_fragment_oauth_fallback_statusbar_bg is 2131364620 in the t–z
    * part, so a shared word in a name says nothing about where the value lands.
    */
   public static final int oauth_fallback_fabtotop = 2131363607;
   public static final int oauth_fallback_recyclerview = 2131363608;
   public static final int oauth_fallback_swipe_refresh = 2131363609;
   public static final int off = 2131363610;
   /**
    * offer, offerDot, offerGuideline and offerHorizontalGuideline (2131363611–2131363614) come
    * before offer_length and offer_tv (2131363615–2131363616). This follows from uppercase letters
    * sorting before the underscore.
    */
   public static final int offer = 2131363611;
   public static final int offerDot = 2131363612;
   public static final int offerGuideline = 2131363613;
   public static final int offerHorizontalGuideline = 2131363614;
   public static final int offer_length = 2131363615;
   public static final int offer_tv = 2131363616;
   public static final int old_price = 2131363617;
   public static final int old_price_line = 2131363618;
   public static final int omnibox_title_section = 2131363619;
   public static final int omnibox_url_section = 2131363620;
   public static final int on = 2131363621;
   public static final int onAttachStateChangeListener = 2131363622;
   public static final int onDateChanged = 2131363623;
   public static final int one = 2131363624;
   public static final int open_graph = 2131363625;
   /**
    * optMapOptionsMapType, optMapOptionsPointData and optMapOptionsPolygonData
    * (2131363626–2131363628) share the MapOptions wording with sbMapOptionsAnimationInterval and
    * sbMapOptionsAnimationSpeed (2131363892–2131363893) and with the txtMapOptions fields
    * (2131364587–2131364591). Their prefixes sort them into three distant groups, so a search by
    * value across the family has to span all three.
    */
   public static final int optMapOptionsMapType = 2131363626;
   public static final int optMapOptionsPointData = 2131363627;
   public static final int optMapOptionsPolygonData = 2131363628;
   public static final int optionCaptionTextView = 2131363629;
   public static final int optionTitleTextView = 2131363630;
   public static final int optionValueTextView = 2131363631;
   public static final int order_box = 2131363632;
   public static final int order_type = 2131363633;
   public static final int outline = 2131363634;
   public static final int outward = 2131363635;
   public static final int overflow_hide = 2131363636;
   public static final int overflow_show = 2131363637;
   public static final int overshoot = 2131363638;
   public static final int overview_panel = 2131363639;
   public static final int packed = 2131363640;
   public static final int page = 2131363641;
   public static final int page_indicator = 2131363642;
   public static final int pager = 2131363643;
   public static final int panel = 2131363644;
   public static final int parallax = 2131363645;
   /**
    * parent, parentPanel, parentRelative and parent_matrix take 2131363646 to 2131363649. Both
    * camelCase names precede parent_matrix by the uppercase-before-underscore rule. pathRelative
    * (2131363662) is a separate constant despite its matching suffix.
    */
   public static final int parent = 2131363646;
   public static final int parentPanel = 2131363647;
   public static final int parentRelative = 2131363648;
   public static final int parent_matrix = 2131363649;
   /**
    * Nine pass_recovery_ fields hold 2131363650 to 2131363658, in alphabetical order from answer
    * to toolbar. passcode_container follows at 2131363659 because 'c' sorts after '_' at the point
    * where the names diverge.
    */
   public static final int pass_recovery_answer = 2131363650;
   public static final int pass_recovery_description = 2131363651;
   public static final int pass_recovery_guideline = 2131363652;
   public static final int pass_recovery_icon = 2131363653;
   public static final int pass_recovery_item = 2131363654;
   public static final int pass_recovery_main_container = 2131363655;
   public static final int pass_recovery_question = 2131363656;
   public static final int pass_recovery_save_btn = 2131363657;
   public static final int pass_recovery_toolbar = 2131363658;
   public static final int passcode_container = 2131363659;
   public static final int password_toggle = 2131363660;
   public static final int path = 2131363661;
   public static final int pathRelative = 2131363662;
   /**
    * pattern_lock_view (2131363663) and pattern_lock_view_lockscreen (2131363664) parallel
    * pin_lock_view (2131363693) and pin_lock_view_lockscreen (2131363694). In both pairs the
    * _lockscreen id is the base id plus one, but only because no other name sorts between them.
    */
   public static final int pattern_lock_view = 2131363663;
   public static final int pattern_lock_view_lockscreen = 2131363664;
   public static final int pause = 2131363665;
   public static final int pause_button = 2131363666;
   /**
    * pbAnimations and pbMaps (2131363667–2131363668) precede the eight pb_ fields, which run from
    * 2131363669 to 2131363676 because uppercase sorts before the underscore. The unrelated
    * pgs_loading and pgs_workout appear later, at 2131363687 and 2131363688.
    */
   public static final int pbAnimations = 2131363667;
   public static final int pbMaps = 2131363668;
   public static final int pb_activity_email_composer = 2131363669;
   public static final int pb_activity_emoji = 2131363670;
   public static final int pb_adapter_loading = 2131363671;
   public static final int pb_fragment_inbox = 2131363672;
   public static final int pb_fragment_inbox_appbar = 2131363673;
   public static final int pb_fragment_urgent_senders = 2131363674;
   public static final int pb_intro_email = 2131363675;
   public static final int pb_signin = 2131363676;
   public static final int pc_activity_project_detail = 2131363677;
   /**
    * pct_change (2131363678), price_change (2131363764) and value_change (2131364629) are three
    * unrelated constants. A lookup written against one of them never matches the other two.
    */
   public static final int pct_change = 2131363678;
   public static final int peekHeight = 2131363679;
   public static final int percent = 2131363680;
   public static final int permission_cv = 2131363681;
   public static final int permission_description = 2131363682;
   public static final int permission_notification_container = 2131363683;
   public static final int permission_switch = 2131363684;
   public static final int permission_text = 2131363685;
   public static final int permission_title = 2131363686;
   public static final int pgs_loading = 2131363687;
   public static final int pgs_workout = 2131363688;
   public static final int photoView = 2131363689;
   public static final int photo_editor = 2131363690;
   public static final int pieChart = 2131363691;
   public static final int pin = 2131363692;
   public static final int pin_lock_view = 2131363693;
   public static final int pin_lock_view_lockscreen = 2131363694;
   public static final int place_address_tv = 2131363695;
   /**
    * The eight place_autocomplete_ fields (2131363696–2131363703) and the eighteen
    * places_autocomplete_ fields (2131363707–2131363724) differ by one letter and never share a
    * value. For example, place_autocomplete_clear_button is 2131363696 while
    * places_autocomplete_clear_button is 2131363708, so findViewById given one of them returns
    * null for a layout that carries only the other.
    */
   public static final int place_autocomplete_clear_button = 2131363696;
   public static final int place_autocomplete_powered_by_google = 2131363697;
   public static final int place_autocomplete_prediction_primary_text = 2131363698;
   public static final int place_autocomplete_prediction_secondary_text = 2131363699;
   public static final int place_autocomplete_progress = 2131363700;
   public static final int place_autocomplete_search_button = 2131363701;
   public static final int place_autocomplete_search_input = 2131363702;
   public static final int place_autocomplete_separator = 2131363703;
   public static final int place_list_rv = 2131363704;
   public static final int place_name_tv = 2131363705;
   public static final int placeholder_1 = 2131363706;
   public static final int places_autocomplete_back_button = 2131363707;
   public static final int places_autocomplete_clear_button = 2131363708;
   public static final int places_autocomplete_content = 2131363709;
   public static final int places_autocomplete_error_message = 2131363710;
   public static final int places_autocomplete_list = 2131363711;
   public static final int places_autocomplete_powered_by_google = 2131363712;
   public static final int places_autocomplete_powered_by_google_separator = 2131363713;
   public static final int places_autocomplete_prediction_primary_text = 2131363714;
   public static final int places_autocomplete_prediction_secondary_text = 2131363715;
   public static final int places_autocomplete_progress = 2131363716;
   public static final int places_autocomplete_sad_cloud = 2131363717;
   public static final int places_autocomplete_search_bar = 2131363718;
   public static final int places_autocomplete_search_bar_container = 2131363719;
   public static final int places_autocomplete_search_bar_separator = 2131363720;
   public static final int places_autocomplete_search_button = 2131363721;
   public static final int places_autocomplete_search_input = 2131363722;
   public static final int places_autocomplete_try_again = 2131363723;
   public static final int places_autocomplete_try_again_progress = 2131363724;
   public static final int plain = 2131363725;
   public static final int play_button = 2131363726;
   public static final int play_pause_button = 2131363727;
   public static final int player_view = 2131363728;
   /**
    * The thirteen popup_ fields hold 2131363729 to 2131363741. Their endings follow no single
    * scheme (_IV, _tv, _id or nothing), so the suffix is not a guide to what each id marks; only
    * the full name identifies the constant.
    */
   public static final int popup_dismiss_IV = 2131363729;
   public static final int popup_feels_like = 2131363730;
   public static final int popup_gust = 2131363731;
   public static final int popup_humidity = 2131363732;
   public static final int popup_location_id = 2131363733;
   public static final int popup_max_temp = 2131363734;
   public static final int popup_min_temp = 2131363735;
   public static final int popup_temp_tv = 2131363736;
   public static final int popup_time_and_day_tv = 2131363737;
   public static final int popup_weather_description = 2131363738;
   public static final int popup_weather_icon = 2131363739;
   public static final int popup_weather_pop = 2131363740;
   public static final int popup_wind = 2131363741;
   /**
    * position, position_holder, position_price, position_size and positions_recycler_view take
    * 2131363742 to 2131363746. positions_ sorts last because 's' follows '_'.
    */
   public static final int position = 2131363742;
   public static final int position_holder = 2131363743;
   public static final int position_price = 2131363744;
   public static final int position_size = 2131363745;
   public static final int positions_recycler_view = 2131363746;
   public static final int positive_btn = 2131363747;
   public static final int postLayout = 2131363748;
   public static final int predictionsRecyclerView = 2131363749;
   public static final int premiumIapIcon = 2131363750;
   /**
    * The digit suffix maps directly onto consecutive values: premiumIapText1 = 2131363751 through
    * premiumIapText4 = 2131363754, so the k-th is 2131363750 + k for k from 1 to 4. tv_feature_1
    * to tv_feature_4 follow the same pattern at 2131364503 to 2131364506.
    */
   public static final int premiumIapText1 = 2131363751;
   public static final int premiumIapText2 = 2131363752;
   public static final int premiumIapText3 = 2131363753;
   public static final int premiumIapText4 = 2131363754;
   public static final int premium_backgrounds_recycler_view = 2131363755;
   public static final int premium_icon = 2131363756;
   public static final int premium_overlay = 2131363757;
   public static final int prev = 2131363758;
   public static final int prev_button = 2131363759;
   public static final int prev_next_container = 2131363760;
   public static final int preview_background_color = 2131363761;
   public static final int preview_changes = 2131363762;
   public static final int priceText = 2131363763;
   public static final int price_change = 2131363764;
   public static final int primaryInterstitialColorContainer = 2131363765;
   public static final int primary_button = 2131363766;
   public static final int prod_bottom_nav_inbox = 2131363767;
   public static final int prod_bottom_nav_personal_hub = 2131363768;
   public static final int productivity_widget_container = 2131363769;
   /**
    * progress, progressBar, progress_bar and progressbar are four fields with four values:
    * 2131363770, 2131363771, 2131363775 and 2131363778. Java identifiers are case-sensitive and
    * the underscore counts, so using the wrong one still compiles but names a different id.
    */
   public static final int progress = 2131363770;
   public static final int progressBar = 2131363771;
   public static final int progressBar_coupon_landing = 2131363772;
   public static final int progressBar_coupon_main = 2131363773;
   public static final int progressImageView = 2131363774;
   public static final int progress_bar = 2131363775;
   public static final int progress_circular = 2131363776;
   public static final int progress_horizontal = 2131363777;
   public static final int progressbar = 2131363778;
   /**
    * pubid_clipboard, publisher_id_title and publisher_id_tv (2131363779–2131363781) follow the
    * same clipboard, title, tv pattern as the userclass_ triple (2131364607–2131364609) and the
    * uuid_ triple (2131364610–2131364612). Here, though, the prefix changes between the first
    * member and the other two.
    */
   public static final int pubid_clipboard = 2131363779;
   public static final int publisher_id_title = 2131363780;
   public static final int publisher_id_tv = 2131363781;
   /**
    * There are three pairs of look-alike names with distinct values: qsbContainer (2131363785) and
    * qsb_container (2131363788), qsbMicButton (2131363786) and qsb_mic_btn (2131363791), and
    * qsbSearchButton (2131363787) and qsb_search_btn (2131363792).
    */
   public static final int qsbAutoCompleteTextView = 2131363782;
   public static final int qsbBtn = 2131363783;
   public static final int qsbClearButton = 2131363784;
   public static final int qsbContainer = 2131363785;
   public static final int qsbMicButton = 2131363786;
   public static final int qsbSearchButton = 2131363787;
   public static final int qsb_container = 2131363788;
   public static final int qsb_drawer_btn = 2131363789;
   public static final int qsb_fl = 2131363790;
   public static final int qsb_mic_btn = 2131363791;
   public static final int qsb_search_btn = 2131363792;
   /**
    * quickSearchbar_notif_panel (2131363793), recyclerView_notif_panel (2131363820),
    * relativeLayout_notif_panel_title (2131363827) and notif_panel_handle (2131363580) share the
    * notif_panel wording. Sorting by prefix scatters them across 247 values.
    */
   public static final int quickSearchbar_notif_panel = 2131363793;
   public static final int radar_div_view = 2131363794;
   public static final int radar_iv = 2131363795;
   public static final int radar_mapview = 2131363796;
   public static final int radar_top_bar = 2131363797;
   public static final int radar_tv = 2131363798;
   public static final int radia_12 = 2131363799;
   public static final int radia_24 = 2131363800;
   public static final int radial = 2131363801;
   public static final int radio = 2131363802;
   public static final int rating_btn = 2131363803;
   public static final int rating_exit_iv = 2131363804;
   public static final int rating_rb = 2131363805;
   public static final int rating_title_tv = 2131363806;
   public static final int rating_tv = 2131363807;
   public static final int ratio = 2131363808;
   /**
    * received_color_selection_recycler_view (2131363809) and sent_color_selection_recycler_view
    * (2131363961) are 152 apart. The sent one is declared in the last part of the class because
    * names from seasonal_shimmer onward sort after search_src_text, where this run stops.
    */
   public static final int received_color_selection_recycler_view = 2131363809;
   public static final int recent_emoji_rv = 2131363810;
   public static final int recent_emoji_tv = 2131363811;
   public static final int rectangleOfferContainer = 2131363812;
   public static final int rectangles = 2131363813;
   /**
    * recyclerView, recycler_view and recyclerview hold 2131363814, 2131363824 and 2131363825. The
    * nine recyclerView_ fields sort between the first and the second because 'V' comes before '_'.
    */
   public static final int recyclerView = 2131363814;
   public static final int recyclerView_apps = 2131363815;
   public static final int recyclerView_coupon_category = 2131363816;
   public static final int recyclerView_coupon_merchant_landing = 2131363817;
   public static final int recyclerView_coupon_merchants = 2131363818;
   public static final int recyclerView_coupon_search = 2131363819;
   public static final int recyclerView_notif_panel = 2131363820;
   public static final int recyclerView_settings_dialog_fragment = 2131363821;
   public static final int recyclerView_settings_launcher_main = 2131363822;
   public static final int recyclerView_weather_feed = 2131363823;
   public static final int recycler_view = 2131363824;
   public static final int recyclerview = 2131363825;
   public static final int relativeLayout_feed_qsb_container = 2131363826;
   public static final int relativeLayout_notif_panel_title = 2131363827;
   public static final int relativeLayout_weather_qsb_container = 2131363828;
   public static final int remaining_days = 2131363829;
   public static final int remove_favorite = 2131363830;
   public static final int replay_button = 2131363831;
   public static final int reply_bar = 2131363832;
   public static final int reply_fragment = 2131363833;
   public static final int reset_pass_item = 2131363834;
   public static final int restart = 2131363835;
   public static final int restriction = 2131363836;
   public static final int reveal_view = 2131363837;
   public static final int reverse = 2131363838;
   public static final int reverseSawtooth = 2131363839;
   public static final int rew = 2131363840;
   public static final int rewarded_description_tv = 2131363841;
   public static final int rewarded_no_tv = 2131363842;
   public static final int rewarded_yes_btn = 2131363843;
   public static final int rfc822 = 2131363844;
   /**
    * rightToLeft, right_left and right_to_left are three separate ids: 2131363846, 2131363848 and
    * 2131363850. right_icon sits between the first two, so their values are not consecutive.
    */
   public static final int right = 2131363845;
   public static final int rightToLeft = 2131363846;
   public static final int right_icon = 2131363847;
   public static final int right_left = 2131363848;
   public static final int right_side = 2131363849;
   public static final int right_to_left = 2131363850;
   public static final int rl_activity_email_composer_bcc_wrapper = 2131363851;
   public static final int rl_activity_email_composer_cc_wrapper = 2131363852;
   public static final int rl_activity_email_composer_tb_wrapper = 2131363853;
   public static final int rl_activity_emoji_toolbar_content_wrapper = 2131363854;
   public static final int rl_adapter_inbox_wrapper = 2131363855;
   public static final int rl_adapter_sms_inbox_wrapper = 2131363856;
   public static final int rl_emoji_store_toolbar = 2131363857;
   public static final int rl_notification_container = 2131363858;
   /**
    * root, rootCard and root_rectangle_container take 2131363859 to 2131363861. currency_root
    * (2131362473) and shortcutRoot (2131364039) are unrelated constants elsewhere in the class.
    */
   public static final int root = 2131363859;
   public static final int rootCard = 2131363860;
   public static final int root_rectangle_container = 2131363861;
   public static final int rounded = 2131363862;
   public static final int row_index_key = 2131363863;
   /**
    * rv on its own is 2131363864, and the sixteen rv_ fields follow from 2131363865 to 2131363880.
    * The bare name sorts first because it is a prefix of all the others.
    */
   public static final int rv = 2131363864;
   public static final int rv_access_category_folder = 2131363865;
   public static final int rv_activity_edit_urgent_senders_group = 2131363866;
   public static final int rv_activity_project_detail = 2131363867;
   public static final int rv_blocked_email_detail = 2131363868;
   public static final int rv_faq_detail = 2131363869;
   public static final int rv_favorite_contacts = 2131363870;
   public static final int rv_favorite_contacts_picker = 2131363871;
   public static final int rv_fragment_inbox_nav = 2131363872;
   public static final int rv_fragment_productivity_projects = 2131363873;
   public static final int rv_fragment_reminders_list = 2131363874;
   public static final int rv_fragment_urgent_senders = 2131363875;
   public static final int rv_notification = 2131363876;
   public static final int rv_personal_hub_reminders = 2131363877;
   public static final int rv_reminder_detail = 2131363878;
   /**
    * rv_usa_list (2131363879) and rv_world_list (2131363880) are adjacent only because 'u' and 'w'
    * are near each other in the sort. The related-looking usa_botton_colorbar (2131364603) and
    * world_botton_colorbar (2131364758) are 155 apart.
    */
   public static final int rv_usa_list = 2131363879;
   public static final int rv_world_list = 2131363880;
   public static final int sandclock_icon = 2131363881;
   public static final int satellite = 2131363882;
   public static final int save_bar = 2131363883;
   /**
    * save_bar (2131363883) and save_changes_bar (2131363885) are different ids with save_btn
    * between them. Matching on one of them does not cover the other.
    */
   public static final int save_btn = 2131363884;
   public static final int save_changes_bar = 2131363885;
   public static final int save_container = 2131363886;
   public static final int save_non_transition_alpha = 2131363887;
   public static final int save_offer = 2131363888;
   public static final int save_overlay_view = 2131363889;
   public static final int sawtooth = 2131363890;
   public static final int sbAnimStepper = 2131363891;
   public static final int sbMapOptionsAnimationInterval = 2131363892;
   public static final int sbMapOptionsAnimationSpeed = 2131363893;
   /**
    * scroll_space_less and scroll_space_more (2131363901–2131363902) come before scrollable
    * (2131363903) because '_' sorts before 'a'. scrollIndicatorDown and scrollIndicatorUp sort
    * before all of them because uppercase comes first.
    */
   public static final int scale = 2131363894;
   public static final int scattered_emojis_anim = 2131363895;
   public static final int screen = 2131363896;
   public static final int scroll = 2131363897;
   public static final int scrollIndicatorDown = 2131363898;
   public static final int scrollIndicatorUp = 2131363899;
   public static final int scrollView = 2131363900;
   public static final int scroll_space_less = 2131363901;
   public static final int scroll_space_more = 2131363902;
   public static final int scrollable = 2131363903;
   /**
    * The five sd_ fields hold 2131363904 to 2131363908. sd_main_fab sorts last even though the
    * name reads as the main one, because 'm' follows 'f' and 'l'.
    */
   public static final int sd_fab = 2131363904;
   public static final int sd_fab_fill = 2131363905;
   public static final int sd_label = 2131363906;
   public static final int sd_label_container = 2131363907;
   public static final int sd_main_fab = 2131363908;
   /**
    * The search names pair up by meaning only: searchButton (2131363910) versus search_button
    * (2131363924), and searchClearButton (2131363911) versus search_close_btn (2131363925).
    * searchBarEditText (2131363909) and searchEditText (2131363912) are also distinct.
    */
   public static final int searchBarEditText = 2131363909;
   public static final int searchButton = 2131363910;
   public static final int searchClearButton = 2131363911;
   public static final int searchEditText = 2131363912;
   public static final int searchFragment = 2131363913;
   public static final int searchPromptTextView = 2131363914;
   public static final int searchSuggestionTextView = 2131363915;
   public static final int search_app_ad_tv = 2131363916;
   public static final int search_app_fl = 2131363917;
   public static final int search_app_iv = 2131363918;
   public static final int search_app_tv = 2131363919;
   public static final int search_badge = 2131363920;
   public static final int search_bar = 2131363921;
   public static final int search_bar_container = 2131363922;
   public static final int search_box_input = 2131363923;
   public static final int search_button = 2131363924;
   public static final int search_close_btn = 2131363925;
   public static final int search_container = 2131363926;
   public static final int search_edit_frame = 2131363927;
   public static final int search_go_btn = 2131363928;
   public static final int search_mag_icon = 2131363929;
   public static final int search_place_sv = 2131363930;
   public static final int search_plate = 2131363931;
   /**
    * search_src_text closes the consecutive run at 2131363932. Names sorting after it but before
    * tl_ are declared in the last part of the class, for example seasonal_shimmer = 2131363935.
    */
   public static final int search_src_text = 2131363932;

  /**
   * From here on, each field is followed by a blank line and the declaration order no longer
   * follows value order. tl_personal_hub_categories (2131364372) comes before
   * tl_email_intro_indicator (2131364369), tl_fragment_add_project_task_dialog (2131364370) and
   * tl_launcher_tips (2131364371). Each field is its own literal, so its place in the class has no
   * effect on its value.
   */
  public static final int tl_personal_hub_categories = 2131364372;

  public static final int tl_email_intro_indicator = 2131364369;

  public static final int tl_fragment_add_project_task_dialog = 2131364370;

  public static final int tl_personal_hub_data = 2131364373;

  public static final int tl_launcher_tips = 2131364371;

  /**
   * toast_text = 2131364374 is one above tl_personal_hub_data, and the value order resumes from
   * here.
   */
  public static final int toast_text = 2131364374;

  /**
   * The nine today_weather_ fields take 2131364375 to 2131364383, and the nine tomorrow_weather_
   * fields take 2131364393 to 2131364401. Matching names differ by 18 for bg_iv, date_tv, feel_tv
   * and flavor_tv (2131364375 + 18 = 2131364393). The difference is 19 for icon_iv, iconsub_tv and
   * location_tv, because tomorrow_weather_hi_lo_tv sorts in among them. It returns to 18 for
   * temp_tv, because today_weather_rv sits between location_tv and temp_tv on the today side.
   */
  public static final int today_weather_bg_iv = 2131364375;

  public static final int today_weather_date_tv = 2131364376;

  public static final int today_weather_feel_tv = 2131364377;

  public static final int today_weather_flavor_tv = 2131364378;

  public static final int today_weather_icon_iv = 2131364379;

  public static final int today_weather_iconsub_tv = 2131364380;

  public static final int today_weather_location_tv = 2131364381;

  public static final int today_weather_rv = 2131364382;

  public static final int today_weather_temp_tv = 2131364383;

  /**
   * toggle (2131364384) is followed by eight toggleButton_settings_ fields, airplane through wifi,
   * at 2131364385 to 2131364392. They are in alphabetical order of their last word.
   */
  public static final int toggle = 2131364384;

  public static final int toggleButton_settings_airplane = 2131364385;

  public static final int toggleButton_settings_bluetooth = 2131364386;

  public static final int toggleButton_settings_cellular = 2131364387;

  public static final int toggleButton_settings_flashlight = 2131364388;

  public static final int toggleButton_settings_location = 2131364389;

  public static final int toggleButton_settings_ringer = 2131364390;

  public static final int toggleButton_settings_vibrate = 2131364391;

  public static final int toggleButton_settings_wifi = 2131364392;

  public static final int tomorrow_weather_bg_iv = 2131364393;

  public static final int tomorrow_weather_date_tv = 2131364394;

  public static final int tomorrow_weather_feel_tv = 2131364395;

  public static final int tomorrow_weather_flavor_tv = 2131364396;

  /**
   * tomorrow_weather_hi_lo_tv (2131364397) has no today_weather_ counterpart. It is the name that
   * breaks the offset of 18 between the two sets.
   */
  public static final int tomorrow_weather_hi_lo_tv = 2131364397;

  public static final int tomorrow_weather_icon_iv = 2131364398;

  public static final int tomorrow_weather_iconsub_tv = 2131364399;

  public static final int tomorrow_weather_location_tv = 2131364400;

  public static final int tomorrow_weather_temp_tv = 2131364401;

  /**
   * toolbar2 is 2131364403, while toolbar, declared much lower, is 2131364402. toolbarContainer
   * (2131364404), toolbar_back (2131364405), toolbar_go_premium (2131364407) and toolbar_more
   * (2131364411) are also declared lower down. The toolbar ids from 2131364402 to 2131364412 are
   * therefore split between two places, and both have to be read to see the whole range.
   */
  public static final int toolbar2 = 2131364403;

  public static final int toolbar_coupons_main = 2131364406;

  public static final int toolbar_icon = 2131364408;

  public static final int toolbar_layout_merchant_landing = 2131364409;

  public static final int toolbar_merchant_landing = 2131364410;

  public static final int toolbar_title = 2131364412;

  public static final int tools_layout = 2131364413;

  public static final int top = 2131364414;

  public static final int topGuideline = 2131364415;

  public static final int topPanel = 2131364416;

  public static final int topToolbar = 2131364417;

  public static final int top_bottom = 2131364418;

  /**
   * top_days_txt, top_hours_txt, top_minute_txt and top_second_txt hold 2131364419 to 2131364422.
   * The order days, hours, minute, second is simply alphabetical.
   */
  public static final int top_days_txt = 2131364419;

  public static final int top_hours_txt = 2131364420;

  public static final int top_minute_txt = 2131364421;

  public static final int top_second_txt = 2131364422;

  /**
   * top_to_bottom is 2131364423, and the next declared field, touch_outside, is 2131364428. The
   * four values between them belong to totalTimeCaptionTextView, totalTimeTextView,
   * total_case_layout and total_death_layout, which are declared near the end of the class.
   */
  public static final int top_to_bottom = 2131364423;

  public static final int touch_outside = 2131364428;

  public static final int towardZero = 2131364429;

  public static final int tr_bl = 2131364430;

  public static final int track_check_image = 2131364431;

  public static final int track_divider = 2131364432;

  public static final int track_title = 2131364433;

  public static final int tracks_button = 2131364434;

  public static final int trade_search_toolbar = 2131364435;

  public static final int trade_search_view = 2131364436;

  /**
   * transitionToEnd (2131364437) sorts before transitionToStart (2131364438) because 'E' precedes
   * 'S'. neverCompleteToEnd and neverCompleteToStart keep the same order at 2131363549 and
   * 2131363550.
   */
  public static final int transitionToEnd = 2131364437;

  public static final int transitionToStart = 2131364438;

  public static final int transition_current_scene = 2131364439;

  public static final int transition_layout_save = 2131364440;

  public static final int transition_position = 2131364441;

  public static final int transition_scene_layoutid_cache = 2131364442;

  public static final int transition_transform = 2131364443;

  public static final int triangle = 2131364444;

  public static final int tryAgainButton = 2131364445;

  public static final int tryAgainCard = 2131364446;

  public static final int tryAgainText = 2131364447;

  /**
   * tvPhotoEditorText (2131364449) is declared here, while tvClassName (2131364448), tvTileName
   * (2131364450) and tvTileTime (2131364451) are declared at the end. All four camelCase tv names
   * sort ahead of the tv_ names, which start at tv_12or24_setting = 2131364452.
   */
  public static final int tvPhotoEditorText = 2131364449;

  /**
   * tv_12or24_setting and tv_7 lead the tv_ names because digits come before letters in
   * character-code order. tv_7 comes second because the character '1' precedes '7', whatever the
   * sizes of the numbers.
   */
  public static final int tv_12or24_setting = 2131364452;

  public static final int tv_7 = 2131364453;

  public static final int tv_account_setting = 2131364454;

  /**
   * tv_activity_email_composer_from opens five composer fields at 2131364458 to 2131364462. The
   * three tv_activity_edit_urgent_senders_ fields just below them, 2131364455 to 2131364457, are
   * declared at the end of the class in descending order.
   */
  public static final int tv_activity_email_composer_from = 2131364458;

  public static final int tv_activity_email_composer_hint_bcc = 2131364459;

  public static final int tv_activity_email_composer_hint_cc = 2131364460;

  public static final int tv_activity_email_composer_hint_to = 2131364461;

  public static final int tv_activity_email_composer_read_receipt = 2131364462;

  /**
   * tv_activity_project_detail_completed_desc (2131364465) and not_completed_desc (2131364467)
   * leave 2131364464, 2131364466 and 2131364468 to the completed, not_completed and title fields
   * declared near the end. Sorted together, the five names count up by one, and
   * tv_activity_project_no_tasks closes the group at 2131364469.
   */
  public static final int tv_activity_project_detail_completed_desc = 2131364465;

  public static final int tv_activity_project_detail_not_completed_desc = 2131364467;

  public static final int tv_adapter_header = 2131364471;

  public static final int tv_adapter_productivity_projects_description = 2131364472;

  public static final int tv_adapter_productivity_projects_name = 2131364473;

  /**
   * tv_adapter_tasks_project_detail_priority_desc (2131364476) sits between _priority (2131364475)
   * and _start_date (2131364477); both of those are declared lower down, together with _name
   * (2131364474). A name that extends another sorts directly after it, so _priority_desc lands
   * before _start_date.
   */
  public static final int tv_adapter_tasks_project_detail_priority_desc = 2131364476;

  public static final int tv_adapter_urgent_senders_list_email = 2131364478;

  public static final int tv_answer = 2131364479;

  public static final int tv_app_name = 2131364480;

  public static final int tv_billed = 2131364481;

  public static final int tv_block = 2131364482;

  public static final int tv_blocked_email_no_email = 2131364483;

  public static final int tv_change_profile_picture = 2131364486;

  public static final int tv_clean_cache = 2131364487;

  public static final int tv_date = 2131364489;

  public static final int tv_edit_block_email_account = 2131364490;

  public static final int tv_email_attachment_filename = 2131364491;

  public static final int tv_email_attachment_type = 2131364492;

  /**
   * The six tv_email_iap_premium_ fields hold 2131364493 to 2131364498. The rect fields precede
   * the square ones, and within each group normal precedes special, as character order requires.
   */
  public static final int tv_email_iap_premium_rect_normal_cost = 2131364493;

  public static final int tv_email_iap_premium_rect_save = 2131364494;

  public static final int tv_email_iap_premium_rect_special_cost = 2131364495;

  public static final int tv_email_iap_premium_rect_special_old_cost = 2131364496;

  public static final int tv_email_iap_premium_square_normal_cost = 2131364497;

  public static final int tv_email_iap_premium_square_special_cost = 2131364498;

  public static final int tv_email_info = 2131364499;

  public static final int tv_email_setting_account_name = 2131364500;

  public static final int tv_empty = 2131364501;

  public static final int tv_faq = 2131364502;

  public static final int tv_feature_1 = 2131364503;

  public static final int tv_feature_2 = 2131364504;

  public static final int tv_feature_3 = 2131364505;

  public static final int tv_feature_4 = 2131364506;

  public static final int tv_fragment_add_project_task_dialog_priority = 2131364507;

  /**
   * tv_fragment_dialog_rate_us_feedback_desc, _feedback_title and _title take 2131364509 to
   * 2131364511. tv_fragment_dialog_rate_us_desc, declared at the end, is 2131364508 and sorts
   * first because 'd' precedes 'f' and 't'.
   */
  public static final int tv_fragment_dialog_rate_us_feedback_desc = 2131364509;

  public static final int tv_fragment_dialog_rate_us_feedback_title = 2131364510;

  public static final int tv_fragment_dialog_rate_us_title = 2131364511;

  public static final int tv_fragment_inbox_nav = 2131364512;

  public static final int tv_fragment_inbox_no_emails = 2131364513;

  public static final int tv_fragment_inbox_oauth_fail_switch = 2131364514;

  public static final int tv_fragment_productivity_projects_no_projects = 2131364515;

  public static final int tv_fragment_productivity_widget_reminder_count = 2131364516;

  public static final int tv_fragment_productivity_widget_unread = 2131364517;

  public static final int tv_fragment_reminder_no_reminders = 2131364518;

  public static final int tv_fragment_urgent_senders_edit = 2131364519;

  public static final int tv_fragment_urgent_senders_no_emails = 2131364520;

  /**
   * tv_fresh_start (2131364521) and the tv_start_fresh_ fields (2131364554–2131364559) use the
   * same two words in opposite order. They are separate constants 33 or more apart.
   */
  public static final int tv_fresh_start = 2131364521;

  public static final int tv_from_text = 2131364522;

  public static final int tv_get_premium = 2131364523;

  public static final int tv_homescreen_reminder = 2131364524;

  public static final int tv_iap_title = 2131364525;

  public static final int tv_intro_description = 2131364526;

  public static final int tv_item_blocked_sender = 2131364527;

  public static final int tv_item_email_error = 2131364528;

  public static final int tv_item_reminder_task = 2131364529;

  /**
   * tv_msg_count is 2131364537, eight above tv_item_reminder_task just before it. The values
   * 2131364530 to 2131364536 belong to seven fields declared at the end, from
   * tv_item_reminder_time to tv_message.
   */
  public static final int tv_msg_count = 2131364537;

  public static final int tv_payment_disclaimer = 2131364540;

  public static final int tv_permission = 2131364541;

  public static final int tv_personal_hub_inbox_no_emails = 2131364542;

  public static final int tv_personal_hub_reminders = 2131364543;

  public static final int tv_profile_picture = 2131364544;

  public static final int tv_question = 2131364545;

  public static final int tv_reminder_detail_no_tasks = 2131364547;

  public static final int tv_reminder_detail_title = 2131364548;

  public static final int tv_response_reminder = 2131364549;

  public static final int tv_searchFor = 2131364550;

  public static final int tv_searchFor_popup = 2131364551;

  public static final int tv_set_color_palette = 2131364552;

  public static final int tv_src_fragment_reminder_date = 2131364553;

  public static final int tv_start_fresh_date = 2131364554;

  public static final int tv_start_fresh_desc = 2131364555;

  public static final int tv_start_fresh_enabled_desc = 2131364556;

  public static final int tv_start_fresh_sku = 2131364557;

  public static final int tv_start_fresh_start_date_desc = 2131364558;

  public static final int tv_start_fresh_title = 2131364559;

  /**
   * tv_step1, tv_step1_ctn_simple, tv_step1_simple and tv_step2, declared at the end, fill
   * 2131364560 to 2131364563 just below tv_subject_text. tv_step1_ctn_simple comes before
   * tv_step1_simple because 'c' precedes 's'.
   */
  public static final int tv_subject_text = 2131364564;

  public static final int tv_tag_item_contain = 2131364565;

  public static final int tv_tag_item_delete = 2131364566;

  public static final int tv_timeleft = 2131364567;

  public static final int tv_tinted_spinner = 2131364568;

  public static final int tv_tip_description = 2131364569;

  public static final int tv_tip_premium = 2131364570;

  public static final int tv_tip_title = 2131364571;

  public static final int tv_title = 2131364572;

  public static final int tv_to_text = 2131364573;

  /**
   * tv_value0 is 2131364578. tv_total_case, tv_total_death, tv_total_recovered and
   * tv_total_recovered_layout hold 2131364574 to 2131364577 but are declared at the end.
   */
  public static final int tv_value0 = 2131364578;

  public static final int tv_walkthrough_permission = 2131364579;

  public static final int tv_welcome = 2131364580;

  public static final int tv_widget_productivity_email_unread = 2131364581;

  public static final int twitter_btn = 2131364582;

  public static final int tx_signin_google = 2131364583;

  public static final int tx_widget_yahoo = 2131364584;

  /**
   * txtAnimationInterval and txtAnimationSpeed (2131364585–2131364586) do not contain MapOptions
   * in their names, unlike sbMapOptionsAnimationInterval and sbMapOptionsAnimationSpeed. A name
   * search for MapOptions therefore misses them.
   */
  public static final int txtAnimationInterval = 2131364585;

  public static final int txtAnimationSpeed = 2131364586;

  public static final int txtMapOptionsAmpLayers = 2131364587;

  public static final int txtMapOptionsAnimationLabel = 2131364588;

  public static final int txtMapOptionsMapTypeLabel = 2131364589;

  public static final int txtMapOptionsPointLabel = 2131364590;

  public static final int txtMapOptionsPolygonLabel = 2131364591;

  public static final int txtModifierName = 2131364592;

  public static final int unblock_btn = 2131364593;

  public static final int unchecked = 2131364594;

  public static final int uniform = 2131364595;

  public static final int uninstall_target_text = 2131364596;

  public static final int unknown = 2131364597;

  public static final int unlabeled = 2131364598;

  public static final int unlimitedEmojisBanner = 2131364599;

  /**
   * up (2131364600), url (2131364602) and useLogo (2131364605) are declared here. upload_image,
   * usa_botton_colorbar and usage_pb fill 2131364601, 2131364603 and 2131364604 from the end of
   * the class.
   */
  public static final int up = 2131364600;

  public static final int url = 2131364602;

  public static final int useLogo = 2131364605;

  public static final int user_asset_total_value = 2131364606;

  public static final int userclass_clipboard = 2131364607;

  public static final int userclass_title = 2131364608;

  public static final int userclass_tv = 2131364609;

  public static final int uuid_clipboard = 2131364610;

  public static final int uuid_title = 2131364611;

  public static final int uuid_tv = 2131364612;

  /**
   * v_activity_email_composer_receipt_divider opens the v_ names, which cover sixteen consecutive
   * values from 2131364613 to 2131364628. Six of them are declared at the end, including
   * v_status_bar = 2131364628, the last.
   */
  public static final int v_activity_email_composer_receipt_divider = 2131364613;

  public static final int v_activity_email_composer_send_divider = 2131364614;

  public static final int v_activity_emoji_white_background = 2131364615;

  public static final int v_activity_project_chart_divider = 2131364616;

  public static final int v_activity_project_detail_divider = 2131364617;

  public static final int v_bg_add_profile_picture = 2131364618;

  public static final int v_bg_set_color_palette = 2131364619;

  public static final int v_fragment_urgent_senders_divider = 2131364621;

  public static final int v_gray = 2131364622;

  public static final int v_scrim = 2131364627;

  public static final int value_change = 2131364629;

  public static final int value_timeframe = 2131364630;

  public static final int vas_vast_adchoices_button = 2131364631;

  public static final int vas_vast_video_control_buttons = 2131364632;

  public static final int vas_vast_video_view = 2131364633;

  public static final int verizon_player_view = 2131364634;

  public static final int vertical_guideline = 2131364635;

  public static final int vertical_only = 2131364636;

  public static final int video = 2131364637;

  public static final int video_decoder_gl_surface_view = 2131364638;

  public static final int video_frame = 2131364639;

  public static final int video_title = 2131364640;

  public static final int videos_rv = 2131364641;

  /**
   * view, view2 and view3 take the consecutive values 2131364642 to 2131364644. The digit suffix
   * sorts after the bare name because the bare name is its prefix.
   */
  public static final int view = 2131364642;

  public static final int view2 = 2131364643;

  public static final int view3 = 2131364644;

  /**
   * viewAnimationStepView (2131364645), viewFinder (2131364646) and viewSeparator (2131364648) are
   * declared here. viewPager fills 2131364647 from the end of the class, while viewpager, in
   * lowercase, is a different field at 2131364658.
   */
  public static final int viewAnimationStepView = 2131364645;

  public static final int viewFinder = 2131364646;

  public static final int viewSeparator = 2131364648;

  public static final int view_button_id = 2131364649;

  public static final int view_model_state_saving_id = 2131364650;

  public static final int view_nav_bar_bg_ad_feed = 2131364651;

  public static final int view_offset_helper = 2131364652;

  public static final int view_top_bar_ad_feed = 2131364653;

  public static final int view_transition = 2131364654;

  public static final int view_tree_lifecycle_owner = 2131364655;

  public static final int view_tree_saved_state_registry_owner = 2131364656;

  public static final int view_tree_view_model_store_owner = 2131364657;

  public static final int viewpager = 2131364658;

  public static final int viewpager_ad_feed = 2131364659;

  public static final int visible = 2131364662;

  public static final int visible_removing_fragment_view_tag = 2131364663;

  public static final int volume_label = 2131364664;

  /**
   * volume_text is 2131364665 and the next declared field, walk_access_end, is 2131364669.
   * vp_email_intro, vp_personal_hub and vp_productivity_custom_content fill 2131364666 to
   * 2131364668 from the end of the class.
   */
  public static final int volume_text = 2131364665;

  /**
   * walk_access_end sorts before walk_access_notifications_skip_text_button,
   * walk_access_notifications_start_button and walk_access_skip (2131364670–2131364672, declared
   * at the end) because 'e' precedes 'n' and 's'.
   */
  public static final int walk_access_end = 2131364669;

  public static final int walk_app_name = 2131364673;

  public static final int walk_email_skip = 2131364674;

  public static final int walk_gdpr_start_button = 2131364675;

  public static final int walk_guideline = 2131364676;

  public static final int walk_guideline1 = 2131364677;

  public static final int walk_guideline2 = 2131364678;

  public static final int walk_lockscreen_skip = 2131364679;

  public static final int walk_lockscreen_start_button = 2131364680;

  public static final int walk_manager_content = 2131364681;

  public static final int walk_progress_container = 2131364682;

  public static final int walk_start_btn = 2131364683;

  public static final int walk_start_btn_progress = 2131364684;

  public static final int walk_start_container = 2131364685;

  public static final int walk_start_container2 = 2131364686;

  public static final int walk_start_terms = 2131364687;

  public static final int walk_weather_skip = 2131364688;

  public static final int walk_weather_start_button = 2131364689;

  public static final int walk_weather_start_button_yearly = 2131364690;

  public static final int walkthrough_end_indicator_dots = 2131364691;

  public static final int walkthrough_info_close = 2131364693;

  public static final int walkthrough_info_description = 2131364694;

  public static final int walkthrough_lock_animation_anim = 2131364695;

  public static final int walkthrough_permission_close_btn = 2131364697;

  /**
   * walkthrough_permission_cv (2131364698) is 1017 above permission_cv (2131363681), and
   * description shows the same gap. The gap drops to 1016 for switch and to 1015 for title,
   * because permission_notification_container and then permission_text sort into the plain set
   * alone.
   */
  public static final int walkthrough_permission_cv = 2131364698;

  public static final int walkthrough_permission_description = 2131364699;

  public static final int walkthrough_permission_switch = 2131364700;

  public static final int walkthrough_permission_title = 2131364701;

  public static final int walkthrough_step_1_indicator_dots = 2131364702;

  public static final int walkthrough_step_2_indicator_dots = 2131364703;

  public static final int walkthrough_subtitle = 2131364704;

  public static final int walkthrough_title = 2131364705;

  /**
   * walkthru1_container, walkthru1_ok and walkthru1_text_bottom take 2131364706 to 2131364708.
   * Each walkthru2_ counterpart is exactly 3 higher.
   */
  public static final int walkthru1_container = 2131364706;

  public static final int walkthru1_ok = 2131364707;

  public static final int walkthru1_text_bottom = 2131364708;

  public static final int walkthru2_container = 2131364709;

  public static final int walkthru2_ok = 2131364710;

  public static final int walkthru2_text_bottom = 2131364711;

  public static final int wallpaper_button = 2131364712;

  public static final int watchlist_refresh = 2131364713;

  public static final int watchlist_toolbar = 2131364714;

  public static final int weater_detail_container = 2131364715;

  public static final int weather = 2131364716;

  /**
   * weatherView_precipitation_container (2131364717) sorts between weather (2131364716) and the
   * ten weather_ fields (2131364718–2131364727) because 'V' comes before '_'.
   */
  public static final int weatherView_precipitation_container = 2131364717;

  public static final int weather_container = 2131364718;

  public static final int weather_drawer_layout = 2131364719;

  public static final int weather_forecast_card_view = 2131364720;

  public static final int weather_icon = 2131364721;

  public static final int weather_location_rv = 2131364722;

  public static final int weather_start_button = 2131364723;

  public static final int weather_tab_layout = 2131364724;

  public static final int weather_top_bar = 2131364725;

  public static final int weather_view = 2131364726;

  public static final int weather_viewpager = 2131364727;

  /**
   * webView_Windy (2131364728) precedes the web_dialog_ fields because 'V' sorts before '_'.
   * web_view (2131364732), webview (2131364733) and webview_container (2131364734, declared at the
   * end) are three separate ids.
   */
  public static final int webView_Windy = 2131364728;

  public static final int web_dialog_dismiss_button = 2131364729;

  public static final int web_dialog_progress_bar = 2131364730;

  public static final int web_dialog_web_view = 2131364731;

  public static final int web_view = 2131364732;

  public static final int webview = 2131364733;

  public static final int week = 2131364735;

  public static final int week_number_tv = 2131364736;

  public static final int week_or_day_text_view = 2131364737;

  public static final int welcome_holder = 2131364738;

  public static final int welcome_tv = 2131364739;

  public static final int west = 2131364740;

  public static final int when_playing = 2131364741;

  public static final int wide = 2131364742;

  public static final int widget_button = 2131364743;

  public static final int widget_dims = 2131364744;

  public static final int widget_name = 2131364745;

  public static final int widget_preview = 2131364746;

  public static final int widget_section = 2131364747;

  public static final int widgets_cell_list = 2131364748;

  public static final int widgets_list_view = 2131364749;

  public static final int widgets_view = 2131364750;

  public static final int width_bias = 2131364751;

  public static final int windView = 2131364752;

  public static final int wind_tv = 2131364753;

  public static final int withText = 2131364754;

  public static final int withinBounds = 2131364755;

  public static final int workspace = 2131364756;

  public static final int workspace_blocked_row = 2131364757;

  /**
   * wrap, wrap_content and wrap_content_constrained hold 2131364759 to 2131364761, and wrapper
   * follows at 2131364762 because '_' precedes 'p'. world_botton_colorbar (2131364758) and
   * wt_container_holder (2131364763) fill the values on either side from the end of the class.
   */
  public static final int wrap = 2131364759;

  public static final int wrap_content = 2131364760;

  public static final int wrap_content_constrained = 2131364761;

  public static final int wrapper = 2131364762;

  public static final int x_left = 2131364764;

  public static final int x_right = 2131364765;

  /**
   * yearlyBigSquareOffer, yearlyRectangleOffer and yearlySquareOffer take 2131364766 to
   * 2131364768. rectangleOfferContainer (2131363812) is unrelated by value.
   */
  public static final int yearlyBigSquareOffer = 2131364766;

  public static final int yearlyRectangleOffer = 2131364767;

  public static final int yearlySquareOffer = 2131364768;

  public static final int your_equity = 2131364769;

  public static final int your_position = 2131364770;

  public static final int your_shares = 2131364771;

  public static final int youtube_button = 2131364772;

  public static final int youtube_player_seekbar = 2131364773;

  public static final int zero_corner_chip = 2131364775;

  /**
   * zoom = 2131364776 is the largest value in the class and is still below Integer.MAX_VALUE
   * (2147483647). Every value here is therefore a positive int, and sorting or comparing by value
   * raises no sign issues.
   */
  public static final int zoom = 2131364776;

  /**
   * Declarations from here to the blank line fill values skipped in the sorted list above. For
   * example, viewPager = 2131364647 falls between viewFinder (2131364646) and viewSeparator
   * (2131364648). Because each field is an independent constant, moving such a declaration into
   * sorted position changes nothing at runtime.
   */
  public static final int viewPager = 2131364647;

  public static final int toolbar = 2131364402;

  public static final int tv_bold_app_name = 2131364484;

  public static final int tv_adapter_fragment_email_nav_item_name = 2131364470;

  public static final int tv_item_reminder_time = 2131364530;

  public static final int tv_item_reminder_title = 2131364531;

  /**
   * tv_bold_app_name (2131364484) and tv_cancel (2131364485) fill the values between
   * tv_blocked_email_no_email (2131364483) and tv_change_profile_picture (2131364486). tv_cancel
   * is unrelated to cancelButton, default_cancel and tv_make_default_cancel.
   */
  public static final int tv_cancel = 2131364485;

  public static final int v_status_bar = 2131364628;

  /**
   * tv_make_default_cancel, tv_make_default_confirm and tv_make_default_message take 2131364533 to
   * 2131364535. default_cancel (2131362543) and default_ok (2131362555) are separate constants.
   */
  public static final int tv_make_default_cancel = 2131364533;

  public static final int tv_make_default_confirm = 2131364534;

  public static final int tv_activity_edit_urgent_senders_group_no_members = 2131364457;

  public static final int tv_activity_edit_urgent_senders_group_group_name = 2131364456;

  public static final int tv_activity_edit_urgent_senders_delete = 2131364455;

  public static final int tv_adapter_tasks_project_detail_name = 2131364474;

  public static final int tv_adapter_tasks_project_detail_start_date = 2131364477;

  public static final int tv_adapter_tasks_project_detail_priority = 2131364475;

  public static final int tv_activity_project_detail_title = 2131364468;

  /**
   * tv_quickreply_title (2131364546) fills the one value between tv_question (2131364545) and
   * tv_reminder_detail_no_tasks (2131364547).
   */
  public static final int tv_quickreply_title = 2131364546;

  public static final int tv_fragment_dialog_rate_us_desc = 2131364508;

  public static final int toolbar_more = 2131364411;

  public static final int wt_container_holder = 2131364763;

  public static final int vp_personal_hub = 2131364667;

  public static final int v_nav_bar = 2131364623;

  public static final int walkthrough_mh_lottie = 2131364696;

  public static final int walk_access_skip = 2131364672;

  public static final int walk_access_notifications_skip_text_button = 2131364670;

  public static final int walk_access_notifications_start_button = 2131364671;

  public static final int toolbar_go_premium = 2131364407;

  public static final int vp_productivity_custom_content = 2131364668;

  public static final int vp_email_intro = 2131364666;

  /**
   * v_productivity_custom_content_nav_bg_higher, v_productivity_custom_content_nav_bg_lower and
   * v_productivity_custom_statusbar_bg hold 2131364624 to 2131364626. 'h' precedes 'l', and
   * content precedes statusbar.
   */
  public static final int v_productivity_custom_statusbar_bg = 2131364626;

  public static final int v_productivity_custom_content_nav_bg_higher = 2131364624;

  public static final int tv_make_default_message = 2131364535;

  public static final int tv_content = 2131364488;

  /**
   * virus_usa_layout (2131364660) and virus_world_layout (2131364661) sit just below visible
   * (2131364662). Like the rv_ and colorbar names, the usa member of the pair comes first.
   */
  public static final int virus_usa_layout = 2131364660;

  public static final int webview_container = 2131364734;

  public static final int tv_activity_project_detail_not_completed = 2131364466;

  public static final int youtube_player_view = 2131364774;

  public static final int v_productivity_custom_content_nav_bg_lower = 2131364625;

  public static final int upload_image = 2131364601;

  public static final int tv_never_show = 2131364538;

  public static final int tv_no_favorite_contacts = 2131364539;

  public static final int walkthrough_icon = 2131364692;

  public static final int toolbar_back = 2131364405;

  public static final int world_botton_colorbar = 2131364758;

  public static final int tv_total_case = 2131364574;

  public static final int tv_activity_project_detail_completed = 2131364464;

  public static final int total_case_layout = 2131364426;

  public static final int usage_pb = 2131364604;

  /**
   * totalTimeCaptionTextView (2131364424) and totalTimeTextView (2131364425) precede
   * total_case_layout (2131364426) because uppercase sorts before '_'.
   */
  public static final int totalTimeCaptionTextView = 2131364424;

  public static final int v_fragment_oauth_fallback_statusbar_bg = 2131364620;

  public static final int tv_total_recovered_layout = 2131364577;

  public static final int tv_activity_emoji_no_results = 2131364463;

  public static final int tv_message = 2131364536;

  public static final int usa_botton_colorbar = 2131364603;

  public static final int tv_total_recovered = 2131364576;

  public static final int toolbarContainer = 2131364404;

  public static final int tv_step1_ctn_simple = 2131364561;

  public static final int tvClassName = 2131364448;

  public static final int total_death_layout = 2131364427;

  public static final int totalTimeTextView = 2131364425;

  public static final int virus_world_layout = 2131364661;

  public static final int tv_total_death = 2131364575;

  public static final int tv_step1 = 2131364560;

  public static final int tv_activity_project_no_tasks = 2131364469;

  public static final int tv_keyboard_never_show = 2131364532;

  public static final int tv_step2 = 2131364563;

  public static final int tv_step1_simple = 2131364562;

  public static final int tvTileTime = 2131364451;

  public static final int tvTileName = 2131364450;


  /**
   * Starts the last stretch, declared without blank lines and again in sorted order. It runs from
   * activity_search_scrollv = 2131361923, the smallest value in the class, to
   * tl_activity_create_project = 2131364367. Unlike the first run it skips values: appUsageToolbar
   * is 2131362006 and app_bar_layout is 2131362008. A field's position here therefore does not
   * give its value.
   */
  public static final int activity_search_scrollv = 2131361923;
  /**
   * actv_edit_urgent_senders_group_member_email (2131361927) and
   * et_dialog_fragment_edit_urgent_senders_group_member_email (2131362683) share most of their
   * wording, but their values are unrelated. The prefix alone decides where each one sorts.
   */
  public static final int actv_edit_urgent_senders_group_member_email = 2131361927;
  public static final int addContactBtn = 2131361953;
  public static final int all_gallery_fab = 2131361980;
  /**
   * From appAvatarImageView = 2131361991 to appUsageToolbar = 2131362006, sixteen fields take
   * sixteen consecutive values. Within this group, the value is 2131361991 plus the field's
   * zero-based position.
   */
  public static final int appAvatarImageView = 2131361991;
  public static final int appDeveloper = 2131361992;
  public static final int appNameTextView = 2131361993;
  public static final int appPricing = 2131361994;
  public static final int appScreenshotsRecyclerView = 2131361995;
  public static final int appTitle = 2131361996;
  public static final int appUsageItemIcon = 2131361997;
  public static final int appUsageItemLast = 2131361998;
  public static final int appUsageItemLaunches = 2131361999;
  public static final int appUsageItemName = 2131362000;
  public static final int appUsageItemUsage = 2131362001;
  public static final int appUsageItemVersion = 2131362002;
  public static final int appUsageRangeSpinner = 2131362003;
  public static final int appUsageRecyclerView = 2131362004;
  public static final int appUsageSwipeRefresh = 2131362005;
  public static final int appUsageToolbar = 2131362006;
  public static final int app_bar_layout = 2131362008;
  public static final int apply_changes = 2131362037;
  public static final int attachmentContainer = 2131362055;
  public static final int background_check = 2131362068;
  public static final int background_header = 2131362069;
  /**
   * background_selection_expander (2131362071), color_selection_expander (2131362375),
   * font_selection_expander (2131362903) and size_selection_expander (2131364051) follow one
   * naming pattern. Their values are spread out by prefix.
   */
  public static final int background_selection_expander = 2131362071;
  public static final int background_solid_selected = 2131362074;
  public static final int background_solid_selected_border = 2131362075;
  public static final int background_solid_unselected = 2131362076;
  public static final int background_white_selected_border = 2131362078;
  public static final int block_icon = 2131362113;
  public static final int block_lbl = 2131362114;
  public static final int blocked_rv = 2131362117;
  public static final int bn_productivity_custom_content = 2131362121;
  public static final int bnv_access = 2131362122;
  public static final int bottomDownloadButton = 2131362125;
  public static final int bottomNav_container = 2131362127;
  public static final int bottom_sheet = 2131362136;
  public static final int branchAppIv = 2131362146;
  public static final int branchNameTv = 2131362147;
  /**
   * btOk (2131362154) sorts before the btn_ fields because 'O' precedes 'n'. btn_ok is a different
   * field at 2131362165.
   */
  public static final int btOk = 2131362154;
  public static final int btn_clear_all = 2131362159;
  public static final int btn_enable_keyboard = 2131362161;
  public static final int btn_may_be_later = 2131362163;
  public static final int btn_ok = 2131362165;
  public static final int btn_see_it = 2131362166;
  public static final int btn_set_keyboard = 2131362167;
  public static final int button_interstitial_close = 2131362182;
  public static final int button_keyboard_enable = 2131362183;
  public static final int button_keyboard_switch = 2131362184;
  public static final int button_keyboard_switch_skip = 2131362185;
  public static final int buyNowText = 2131362217;
  public static final int cancelButton = 2131362229;
  public static final int cb_flag = 2131362259;
  public static final int cb_reminder = 2131362261;
  public static final int chart_usa_total = 2131362274;
  /**
   * The camelCase chat names run from chatAddressTextView (2131362275) to chatToolbar
   * (2131362292), and chat_recipient_address_tv follows at 2131362293 because 'T' precedes '_'.
   * chatPhone at 2131362287 skips one value after chatOptionsContainer.
   */
  public static final int chatAddressTextView = 2131362275;
  public static final int chatBack = 2131362276;
  public static final int chatCustomization = 2131362277;
  public static final int chatImageView = 2131362278;
  public static final int chatInfoContainer = 2131362279;
  public static final int chatMenu = 2131362280;
  public static final int chatMenuItems = 2131362281;
  public static final int chatNameTextView = 2131362282;
  public static final int chatNewNumberTv = 2131362283;
  public static final int chatNoRecipientEmptyState = 2131362284;
  public static final int chatOptionsContainer = 2131362285;
  public static final int chatPhone = 2131362287;
  public static final int chatPredictionsView = 2131362288;
  public static final int chatRecipientContainer = 2131362289;
  public static final int chatRecyclerView = 2131362290;
  public static final int chatSettingsContainer = 2131362291;
  public static final int chatToolbar = 2131362292;
  /**
   * chat_recipient_address_tv is 2131362293 but chat_recipient_iv is 2131362297, so adjacent names
   * here are not adjacent values. chat_recipients_back_btn comes after chat_recipient_rv because
   * '_' precedes 's'.
   */
  public static final int chat_recipient_address_tv = 2131362293;
  public static final int chat_recipient_iv = 2131362297;
  public static final int chat_recipient_name_tv = 2131362298;
  public static final int chat_recipient_new_num_address_tv = 2131362299;
  public static final int chat_recipient_new_num_iv = 2131362300;
  public static final int chat_recipient_rv = 2131362301;
  public static final int chat_recipients_back_btn = 2131362302;
  public static final int check_icon = 2131362309;
  public static final int check_overlay = 2131362312;
  public static final int cl_dialog_fragment_edit_urgent_senders_group_member_wrapper = 2131362331;
  public static final int cl_dialog_fragment_edit_urgent_senders_group_name_wrapper = 2131362332;
  public static final int cl_fragment_add_project_task_dialog_wrapper = 2131362333;
  public static final int cl_fragment_dialog_rate_us = 2131362334;
  public static final int cl_fragment_dialog_rate_us_feedback = 2131362335;
  public static final int cl_fragment_dialog_rate_us_rate = 2131362336;
  public static final int cl_fragment_tasks_add_wrapper = 2131362340;
  public static final int closeButton = 2131362355;
  public static final int closeChatSettingsBtn = 2131362356;
  public static final int close_bt = 2131362357;
  public static final int coin_iv = 2131362363;
  public static final int coins_shimmer = 2131362364;
  public static final int coins_tv = 2131362365;
  public static final int color_header = 2131362371;
  public static final int color_selected = 2131362374;
  public static final int color_selection_expander = 2131362375;
  /**
   * color_selection_preview_received and color_selection_preview_sent (2131362376–2131362377)
   * follow the same received-before-sent order as message_preview_received and
   * message_preview_sent (2131363447–2131363448).
   */
  public static final int color_selection_preview_received = 2131362376;
  public static final int color_selection_preview_sent = 2131362377;
  public static final int color_when_selected = 2131362378;
  public static final int constraintLayout = 2131362398;
  public static final int contactAddressTextView = 2131362401;
  public static final int contactAvatarImageView = 2131362402;
  public static final int contactNameTextView = 2131362405;
  public static final int contact_add_cv = 2131362406;
  public static final int contact_block_cv = 2131362408;
  public static final int container_bg = 2131362416;
  public static final int content_description = 2131362419;
  public static final int content_name = 2131362421;
  public static final int copyMsgBtn = 2131362432;
  /**
   * The two coronavirous_ fields and coronavirus_rv_title are spelled differently. 'o' precedes
   * 'u', so both coronavirous_ names come first, at 2131362436 and 2131362437.
   */
  public static final int coronavirous_state = 2131362436;
  public static final int coronavirous_swiperefresh = 2131362437;
  public static final int coronavirus_rv_title = 2131362438;
  public static final int coupon_intro_btn = 2131362450;
  public static final int coupon_intro_description_container = 2131362451;
  public static final int coupon_intro_icon = 2131362452;
  public static final int currency_root = 2131362473;
  public static final int currency_title_tv = 2131362474;
  public static final int customize_anim = 2131362486;
  public static final int cv_activity_create_project_create = 2131362488;
  public static final int cv_fragment_add_quick_reminder = 2131362499;
  public static final int cv_fragment_add_reminder = 2131362500;
  /**
   * The rate_us dialog names span at least six prefixes: cl_ (2131362334–2131362336), cv_
   * (2131362501–2131362505), et_, fl_, iv_, ll_ and tv_. A value search for that group has to
   * cover all of them.
   */
  public static final int cv_fragment_dialog_rate_us_feedback_send = 2131362501;
  public static final int cv_fragment_dialog_rate_us_negative = 2131362502;
  public static final int cv_fragment_dialog_rate_us_positive = 2131362503;
  public static final int cv_fragment_dialog_rate_us_rate = 2131362504;
  public static final int cv_fragment_dialog_rate_us_rate_positive = 2131362505;
  public static final int cv_fragment_scheduled_response_add_reminder = 2131362511;
  public static final int default_cancel = 2131362543;
  public static final int default_emoji_btn = 2131362544;
  public static final int default_emoji_description = 2131362545;
  public static final int default_emoji_title = 2131362547;
  public static final int default_ok = 2131362555;
  public static final int deleteMsgBtn = 2131362563;
  public static final int detail = 2131362581;
  public static final int discountOffer = 2131362592;
  public static final int easy_block_anim = 2131362627;
  public static final int emoji_coin = 2131362645;
  public static final int emoji_push_btn = 2131362650;
  public static final int emoji_push_description = 2131362652;
  public static final int emoji_push_exit = 2131362653;
  public static final int emoji_push_iv = 2131362654;
  public static final int emoji_push_original_price = 2131362655;
  public static final int emoji_push_price = 2131362656;
  public static final int emoji_push_title_tv = 2131362657;
  public static final int emoji_rv = 2131362658;
  public static final int et_activity_create_project_description = 2131362677;
  public static final int et_activity_create_project_name = 2131362678;
  public static final int et_dialog_fragment_edit_urgent_senders_group_group_name = 2131362682;
  public static final int et_dialog_fragment_edit_urgent_senders_group_member_email = 2131362683;
  public static final int et_fragment_add_date_reminder = 2131362684;
  public static final int et_fragment_add_project_task_dialog_task = 2131362685;
  public static final int et_fragment_add_reminder = 2131362686;
  /**
   * et_fragment_add_reminder_end_date (2131362687) and et_fragment_add_reminder_start_date
   * (2131362689) are not adjacent, because _name sorts between them at 2131362688.
   */
  public static final int et_fragment_add_reminder_end_date = 2131362687;
  public static final int et_fragment_add_reminder_name = 2131362688;
  public static final int et_fragment_add_reminder_start_date = 2131362689;
  public static final int et_fragment_add_reminder_time = 2131362690;
  public static final int et_fragment_add_time_reminder = 2131362691;
  public static final int et_fragment_dialog_rate_us_feedback = 2131362692;
  public static final int et_fragment_scheduled_response_add_date_reminder = 2131362693;
  public static final int et_fragment_scheduled_response_add_time_reminder = 2131362694;
  public static final int et_fragment_tasks_add_dialog_task = 2131362695;
  public static final int expand_preview = 2131362749;
  public static final int expanded_background_selection = 2131362754;
  public static final int expanded_color_selection = 2131362755;
  /**
   * fabBackToTop (2131362761) precedes the fab_ fields because 'B' sorts before '_'.
   * fab_activity_project_detail is 2131362762.
   */
  public static final int fabBackToTop = 2131362761;
  public static final int fab_activity_project_detail = 2131362762;
  public static final int fab_all_contacts = 2131362763;
  public static final int fab_close = 2131362764;
  public static final int fav_rv = 2131362786;
  public static final int favoriteContactsContainer = 2131362787;
  public static final int featureImageContainer = 2131362806;
  public static final int featureImageImageView = 2131362807;
  public static final int firstStepTitleTv = 2131362856;
  public static final int fl_fragment_dialog_rate_us_inner_wrapper = 2131362874;
  public static final int fl_fragment_dialog_rate_us_root = 2131362875;
  public static final int fl_fragment_personal_hub_tb_wrapper = 2131362880;
  public static final int fl_search_container = 2131362885;
  public static final int font_header = 2131362901;
  public static final int font_name = 2131362902;
  public static final int font_selection_expander = 2131362903;
  public static final int font_selection_recycler_view = 2131362904;
  /**
   * The seven fragment_add_reminder_ fields hold 2131362919 to 2131362925 in the alphabetical
   * order of their suffixes: fr, mo, sa, su, th, tu, we. Any arithmetic on these values follows
   * that order.
   */
  public static final int fragment_add_reminder_fr = 2131362919;
  public static final int fragment_add_reminder_mo = 2131362920;
  public static final int fragment_add_reminder_sa = 2131362921;
  public static final int fragment_add_reminder_su = 2131362922;
  public static final int fragment_add_reminder_th = 2131362923;
  public static final int fragment_add_reminder_tu = 2131362924;
  public static final int fragment_add_reminder_we = 2131362925;
  public static final int frameLayout_activity_dummy_ad_feed = 2131362931;
  public static final int free_backgrounds_recycler_view = 2131362942;
  public static final int galleryContainer = 2131362950;
  public static final int goPremiumBanner = 2131362962;
  public static final int grantPermissionButton = 2131362967;
  public static final int headerBarView = 2131362979;
  public static final int headerTextView = 2131362981;
  public static final int hours_spent_btn = 2131363018;
  public static final int iap_discount_close = 2131363025;
  public static final int imageView = 2131363074;
  public static final int image_picker_label = 2131363094;
  public static final int imgClass = 2131363097;
  public static final int imgContent = 2131363098;
  public static final int imgPlayButton = 2131363102;
  public static final int inbox_pb = 2131363107;
  public static final int intermediate_overlay = 2131363137;
  public static final int intro_access_default_launcher_start_button = 2131363138;
  public static final int intro_appname_tv = 2131363143;
  public static final int intro_btn = 2131363144;
  public static final int intro_description_tv = 2131363146;
  public static final int intro_loading_view = 2131363153;
  public static final int intro_main_background = 2131363154;
  public static final int intro_policy_tos_tv = 2131363155;
  public static final int intro_start_view = 2131363157;
  public static final int intro_view_container = 2131363158;
  public static final int intro_welcome_lottie = 2131363160;
  public static final int iv_activity_create_project_back = 2131363179;
  public static final int iv_activity_edit_urgent_senders_group_back = 2131363180;
  public static final int iv_activity_project_detail_back = 2131363185;
  public static final int iv_dialog_fragment_edit_urgent_senders_group_group_submit = 2131363200;
  public static final int iv_dialog_fragment_edit_urgent_senders_group_member_submit = 2131363201;
  /**
   * iv_dialog_fragment_edit_urgent_senders_group_member_submit (2131363201) and
   * iv_edit_urgent_senders_group_member_submit (2131363202) are adjacent only because "dialog"
   * sorts just before "edit".
   */
  public static final int iv_edit_urgent_senders_group_member_submit = 2131363202;
  public static final int iv_fragment_add_project_task_dialog_submit = 2131363206;
  public static final int iv_fragment_dialog_rate_us_close = 2131363207;
  public static final int iv_fragment_dialog_rate_us_negative = 2131363208;
  public static final int iv_fragment_dialog_rate_us_rate_positive = 2131363209;
  public static final int iv_fragment_tasks_add_dialog_submit = 2131363216;
  public static final int iv_icon = 2131363219;
  public static final int iv_sms_toolbar_trash = 2131363229;
  public static final int layout_email_intro = 2131363269;
  public static final int list_view = 2131363298;
  public static final int ll_action = 2131363308;
  public static final int ll_activity_emoji_grid_wrapper = 2131363309;
  public static final int ll_fragment_dialog_rate_us_rate_wrapper = 2131363319;
  public static final int ll_guideline_container = 2131363328;
  public static final int ll_pgs = 2131363333;
  public static final int ll_walk_through = 2131363341;
  public static final int mDrawerLayout = 2131363378;
  public static final int mainContentContainer = 2131363381;
  public static final int messageAvatarImageView = 2131363441;
  public static final int messageSender = 2131363442;
  public static final int messageSnippet = 2131363443;
  public static final int messageSubject = 2131363444;
  public static final int messageTime = 2131363445;
  public static final int message_preview_received = 2131363447;
  public static final int message_preview_sent = 2131363448;
  public static final int messenger_nv = 2131363451;
  /**
   * moreOffersTxt = 2131363484 lies just below mtrl_picker_header = 2131363503, where the first
   * run starts, so the m names in this stretch extend below that run.
   */
  public static final int moreOffersTxt = 2131363484;
  /**
   * seasonal_shimmer = 2131363935 lies just above search_src_text = 2131363932, where the first
   * run ends, so the s names in this stretch continue past that run.
   */
  public static final int seasonal_shimmer = 2131363935;
  public static final int sent_color_selection_recycler_view = 2131363961;
  public static final int share_cancel_btn = 2131363971;
  public static final int share_new_message_btn = 2131363975;
  public static final int share_other_apps_btn = 2131363976;
  public static final int shortcutOverlayContainer = 2131364035;
  public static final int shortcutOverlayRecyclerView = 2131364036;
  public static final int shortcutOverlayTab = 2131364037;
  public static final int shortcutOverlayTabIcon = 2131364038;
  public static final int shortcutRoot = 2131364039;
  /**
   * size_header, size_name, size_selection_expander and size_selection_recycler_view take
   * 2131364049 to 2131364052. The font_ fields with the same four suffixes take 2131362901 to
   * 2131362904.
   */
  public static final int size_header = 2131364049;
  public static final int size_name = 2131364050;
  public static final int size_selection_expander = 2131364051;
  public static final int size_selection_recycler_view = 2131364052;
  public static final int skuGroup = 2131364058;
  public static final int sku_price = 2131364063;
  public static final int slider_header_text = 2131364069;
  public static final int slider_sub_header_text = 2131364070;
  /**
   * Nine camelCase sms fields, from smsChatAttachmentContainer to smsReplySendButton, take nine
   * consecutive values from 2131364073 to 2131364081. The sms_ names start higher, at 2131364088.
   */
  public static final int smsChatAttachmentContainer = 2131364073;
  public static final int smsContact = 2131364074;
  public static final int smsEmojiButton = 2131364075;
  public static final int smsGifs = 2131364076;
  public static final int smsImages = 2131364077;
  public static final int smsReplyAttachmentButton = 2131364078;
  public static final int smsReplyAttachmentsRecyclerView = 2131364079;
  public static final int smsReplyEditText = 2131364080;
  public static final int smsReplySendButton = 2131364081;
  public static final int sms_permission_guideline_container = 2131364088;
  public static final int sms_permission_lottie_anim = 2131364090;
  public static final int sms_permission_under_android_10_lottie_anim = 2131364094;
  public static final int sms_thread_video_overlay = 2131364114;
  public static final int snow_anim = 2131364123;
  public static final int stickerKeyboard = 2131364184;
  /**
   * The store names start at storeDetailDescription = 2131363191...
   */
  public static final int storeDetailDescription = 2131364191;
  public static final int storeDetailDescriptionMoreButton = 2131364192;
  public static final int storeDetailDeveloper = 2131364194;
  public static final int storeDetailIcon = 2131364195;
  public static final int storeDetailPricingButton = 2131364196;
  public static final int storeDetailScreenshotsContainer = 2131364197;
  public static final int storeDetailTitle = 2131364198;
  public static final int storeDetailToolbar = 2131364199;
  public static final int storeFeatureImageView = 2131364200;
  public static final int storeFeatureNameTextView = 2131364201;
  public static final int storeFeatureTypeTextView = 2131364202;
  public static final int storeFeaturedRecyclerView = 2131364203;
  public static final int storeListingsRecyclerView = 2131364204;
  public static final int swipeRefresh = 2131364222;
  public static final int tabLayout = 2131364236;
  public static final int textView_keyboard_enable_skip = 2131364301;
  /**
   * textView_keyboard_enable_skip (2131364301) precedes text_view (2131364331) because 'V' sorts
   * before '_'.
   */
  public static final int text_view = 2131364331;
  public static final int theme_options = 2131364344;
  public static final int times_opened_btn = 2131364353;
  public static final int titleToolbar = 2131364357;
  /**
   * tl_activity_create_project = 2131364367 is the last field. It sits just below
   * tl_email_intro_indicator (2131364369), so the tl_ values are split between the last stretch
   * and the t–z part.
   */
  public static final int tl_activity_create_project = 2131364367;
}
