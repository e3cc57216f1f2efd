package com.veldaren.rocketl;

/**
 * Each constant is a view id that layouts, menus and code share, so a layout and the code that
 * reads it agree only through these values. The class is final with only static constants and is
 * never instantiated. The resource build regenerates it from the project's resource files, so a
 * hand edit here is overwritten on the next build and the values cannot be relied on to stay fixed
 * from one build to the next.
 */
public final class R$id {
   /**
    * Values rise by exactly one per line in the same order as the names. For example,
    * mtrl_picker_header is 2131363503 and mtrl_picker_header_selection_text is 2131363504. Adding
    * or removing any id resource can shift every later value, so code must always refer to the
    * named constant and never to the literal number.
    */
   public static final int mtrl_picker_header = 2131363503;
   public static final int mtrl_picker_header_selection_text = 2131363504;
   public static final int mtrl_picker_header_title_and_selection = 2131363505;
   public static final int mtrl_picker_header_toggle = 2131363506;
   public static final int mtrl_picker_text_input_date = 2131363507;
   public static final int mtrl_picker_text_input_range_end = 2131363508;
   public static final int mtrl_picker_text_input_range_start = 2131363509;
   public static final int mtrl_picker_title_text = 2131363510;
   public static final int mtrl_view_tag_bottom_padding = 2131363511;
   /**
    * Names are sorted by plain character code, not dictionary order: upper-case letters sort
    * before '_', and '_' sorts before lower-case letters. That is why neverCompleteToEnd and
    * neverCompleteToStart come before never_display, and newConvoContainer comes before
    * new_convo_toolbar_tv. A missing name should be searched for with that ordering in mind.
    */
   public static final int multiply = 2131363512;
   public static final int mvGoogleMapView = 2131363513;
   public static final int my_recycler_view = 2131363514;
   /**
    * Short generic names such as name, never, none, normal, on, off, one, right and root are
    * single entries in one namespace. Every layout or resource that declares the same id name gets
    * this same value. Two views that share such an id in one hierarchy make findViewById return
    * whichever one it finds first.
    */
   public static final int name = 2131363515;
   public static final int nameTextView = 2131363516;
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
   public static final int nav_access_all = 2131363527;
   public static final int nav_access_important = 2131363528;
   public static final int nav_access_search = 2131363529;
   public static final int nav_bar_bg = 2131363530;
   public static final int nav_chat_customize = 2131363531;
   public static final int nav_chat_delete = 2131363532;
   /**
    * Any constant here is also a valid key for View.setTag(int, Object). That method rejects keys
    * that are not resource ids, so a tag key must be one of these constants rather than an
    * arbitrary int. A key used for tagging still shares the namespace with view ids of the same
    * name.
    */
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
   public static final int negative_btn = 2131363547;
   public static final int never = 2131363548;
   public static final int neverCompleteToEnd = 2131363549;
   public static final int neverCompleteToStart = 2131363550;
   public static final int never_display = 2131363551;
   public static final int newConvoContainer = 2131363552;
   public static final int new_convo_toolbar_tv = 2131363553;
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
   public static final int next = 2131363565;
   public static final int next_button = 2131363566;
   public static final int noScroll = 2131363567;
   public static final int noState = 2131363568;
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
   public static final int notification_quick_setting_custom_app = 2131363594;
   public static final int notification_quick_setting_flashlight = 2131363595;
   public static final int notification_quick_setting_more = 2131363596;
   public static final int notification_quick_setting_search = 2131363597;
   public static final int notification_quick_setting_wifi = 2131363598;
   public static final int notification_screen_search_shortcut_btn = 2131363599;
   public static final int notification_sponsored_ad_label = 2131363600;
   public static final int notification_sponsored_container = 2131363601;
   public static final int notification_sponsored_cta = 2131363602;
   public static final int notification_sponsored_hotspot = 2131363603;
   public static final int notification_sponsored_sender = 2131363604;
   public static final int num_shares = 2131363605;
   public static final int number = 2131363606;
   public static final int oauth_fallback_fabtotop = 2131363607;
   public static final int oauth_fallback_recyclerview = 2131363608;
   public static final int oauth_fallback_swipe_refresh = 2131363609;
   public static final int off = 2131363610;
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
   public static final int parent = 2131363646;
   public static final int parentPanel = 2131363647;
   public static final int parentRelative = 2131363648;
   public static final int parent_matrix = 2131363649;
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
   public static final int pattern_lock_view = 2131363663;
   public static final int pattern_lock_view_lockscreen = 2131363664;
   public static final int pause = 2131363665;
   public static final int pause_button = 2131363666;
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
   public static final int position = 2131363742;
   public static final int position_holder = 2131363743;
   public static final int position_price = 2131363744;
   public static final int position_size = 2131363745;
   public static final int positions_recycler_view = 2131363746;
   public static final int positive_btn = 2131363747;
   public static final int postLayout = 2131363748;
   public static final int predictionsRecyclerView = 2131363749;
   public static final int premiumIapIcon = 2131363750;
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
    * progress, progressBar, progress_bar and progressbar are four distinct ids with four distinct
    * values (2131363770, 2131363771, 2131363775, 2131363778). A layout that declares one of them
    * cannot be found with another. Code must use the exact spelling the layout declares.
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
   public static final int pubid_clipboard = 2131363779;
   public static final int publisher_id_title = 2131363780;
   public static final int publisher_id_tv = 2131363781;
   /**
    * The qsb ids come in both camelCase and snake_case forms, for example qsbContainer
    * (2131363785) and qsb_container (2131363788). These are separate ids, not aliases. Renaming a
    * view's id in a layout means updating every lookup to the matching form.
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
   public static final int received_color_selection_recycler_view = 2131363809;
   public static final int recent_emoji_rv = 2131363810;
   public static final int recent_emoji_tv = 2131363811;
   public static final int rectangleOfferContainer = 2131363812;
   public static final int rectangles = 2131363813;
   /**
    * recyclerView, recycler_view and recyclerview are three unrelated ids (2131363814, 2131363824,
    * 2131363825), alongside the many prefixed recyclerView_ ids. Looking up a list with the wrong
    * variant returns null instead of throwing, so a mismatch shows up only at the first use of the
    * result.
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
   /**
    * recycler_view falls after the recyclerView_ group because '_' sorts after 'V' in character
    * order. It is not adjacent to recyclerView even though the two names differ by only one
    * character.
    */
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
   public static final int root = 2131363859;
   public static final int rootCard = 2131363860;
   public static final int root_rectangle_container = 2131363861;
   public static final int rounded = 2131363862;
   public static final int row_index_key = 2131363863;
   /**
    * The value 2131363864 belongs to this name only. Renaming the id in resources removes this
    * constant and breaks every reference to it at compile time.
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
   public static final int rv_usa_list = 2131363879;
   public static final int rv_world_list = 2131363880;
   public static final int sandclock_icon = 2131363881;
   public static final int satellite = 2131363882;
   public static final int save_bar = 2131363883;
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
   public static final int sd_fab = 2131363904;
   public static final int sd_fab_fill = 2131363905;
   public static final int sd_label = 2131363906;
   public static final int sd_label_container = 2131363907;
   public static final int sd_main_fab = 2131363908;
   /**
    * The search ids mix camelCase (searchBarEditText, searchButton, searchClearButton) and
    * snake_case (search_bar, search_button, search_close_btn) forms. searchButton (2131363910) and
    * search_button (2131363924) are different ids. Each lookup must match the spelling used in the
    * layout it inflates.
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
    * search_src_text is the last constant in this class. Any id added later whose name sorts after
    * it, in the same character order, takes the next value. Ids whose names sort earlier push all
    * following values up by one.
    */
   public static final int search_src_text = 2131363932;
}
