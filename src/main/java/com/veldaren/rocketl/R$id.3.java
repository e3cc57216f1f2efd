package com.veldaren.rocketl;

/**
 * Integer IDs that name views in the app's layouts, passed to calls such as findViewById. Each
 * value must stay unique within this class, because a lookup by a shared value could return the
 * wrong view.
 */
public final class R$id {
  /**
   * Fields declared static final with a constant initializer are compile-time constants, so Java
   * copies the number into every class that uses it. If a value here changes, classes compiled
   * against the old value keep the old number until they are recompiled. The numbers are not
   * contiguous (2131361923 is followed by 2131361927), so code must never work out one ID by
   * adding an offset to another.
   */
  public static final int activity_search_scrollv = 2131361923;
  public static final int actv_edit_urgent_senders_group_member_email = 2131361927;
  public static final int addContactBtn = 2131361953;
  public static final int all_gallery_fab = 2131361980;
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
  /**
   * IDs go up in the same order as the names, compared character by character with uppercase
   * before '_' and '_' before lowercase. For example, appUsageToolbar (2131362006) comes before
   * app_bar_layout (2131362008) because 'U' sorts before '_'. A name added in the middle therefore
   * gets a number between its neighbours, not the next free one at the end.
   */
  public static final int app_bar_layout = 2131362008;
  public static final int apply_changes = 2131362037;
  public static final int attachmentContainer = 2131362055;
  public static final int background_check = 2131362068;
  public static final int background_header = 2131362069;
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
   * btOk (2131362154) and btn_ok (2131362165) are separate IDs. Code has to use whichever one the
   * inflated layout actually declares, or the lookup finds nothing.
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
  public static final int chat_recipient_address_tv = 2131362293;
  public static final int chat_recipient_iv = 2131362297;
  public static final int chat_recipient_name_tv = 2131362298;
  public static final int chat_recipient_new_num_address_tv = 2131362299;
  public static final int chat_recipient_new_num_iv = 2131362300;
  public static final int chat_recipient_rv = 2131362301;
  public static final int chat_recipients_back_btn = 2131362302;
  public static final int check_icon = 2131362309;
  public static final int check_overlay = 2131362312;
  /**
   * These long names pair a widget-type prefix with a screen name. Two entries that differ only in
   * a suffix (_member_wrapper vs _name_wrapper) still have different numbers and point to
   * different views.
   */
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
  public static final int cv_fragment_dialog_rate_us_feedback_send = 2131362501;
  public static final int cv_fragment_dialog_rate_us_negative = 2131362502;
  public static final int cv_fragment_dialog_rate_us_positive = 2131362503;
  public static final int cv_fragment_dialog_rate_us_rate = 2131362504;

  static {
    // Values set in this static initializer are not constant expressions. Callers read them at
    // runtime instead of copying the number, and they cannot be used as case labels in a switch.
    // All the assignments finish when the class is first initialized, before any other class can
    // read them.
    cv_fragment_dialog_rate_us_rate_positive = 2131362505;
    cv_fragment_scheduled_response_add_reminder = 2131362511;
    // default_cancel and default_ok sit apart in numbering (2131362543 vs 2131362555) even though
    // the names are close. The gap follows the name order, so nothing should assume that paired
    // buttons have neighbouring IDs.
    default_cancel = 2131362543;
    default_emoji_btn = 2131362544;
    default_emoji_description = 2131362545;
    default_emoji_title = 2131362547;
    default_ok = 2131362555;
    deleteMsgBtn = 2131362563;
    detail = 2131362581;
    discountOffer = 2131362592;
    easy_block_anim = 2131362627;
    emoji_coin = 2131362645;
    emoji_push_btn = 2131362650;
    emoji_push_description = 2131362652;
    emoji_push_exit = 2131362653;
    emoji_push_iv = 2131362654;
    emoji_push_original_price = 2131362655;
    emoji_push_price = 2131362656;
    emoji_push_title_tv = 2131362657;
    emoji_rv = 2131362658;
    et_activity_create_project_description = 2131362677;
    et_activity_create_project_name = 2131362678;
    et_dialog_fragment_edit_urgent_senders_group_group_name = 2131362682;
    et_dialog_fragment_edit_urgent_senders_group_member_email = 2131362683;
    et_fragment_add_date_reminder = 2131362684;
    et_fragment_add_project_task_dialog_task = 2131362685;
    et_fragment_add_reminder = 2131362686;
    et_fragment_add_reminder_end_date = 2131362687;
    et_fragment_add_reminder_name = 2131362688;
    et_fragment_add_reminder_start_date = 2131362689;
    et_fragment_add_reminder_time = 2131362690;
    et_fragment_add_time_reminder = 2131362691;
    et_fragment_dialog_rate_us_feedback = 2131362692;
    et_fragment_scheduled_response_add_date_reminder = 2131362693;
    et_fragment_scheduled_response_add_time_reminder = 2131362694;
    et_fragment_tasks_add_dialog_task = 2131362695;
    expand_preview = 2131362749;
    expanded_background_selection = 2131362754;
    expanded_color_selection = 2131362755;
    // fabBackToTop and fab_activity_project_detail follow the same ordering rule: uppercase 'B'
    // sorts before '_', so 2131362761 comes before 2131362762.
    fabBackToTop = 2131362761;
    fab_activity_project_detail = 2131362762;
    fab_all_contacts = 2131362763;
    fab_close = 2131362764;
    fav_rv = 2131362786;
    favoriteContactsContainer = 2131362787;
    featureImageContainer = 2131362806;
    featureImageImageView = 2131362807;
    firstStepTitleTv = 2131362856;
    fl_fragment_dialog_rate_us_inner_wrapper = 2131362874;
    fl_fragment_dialog_rate_us_root = 2131362875;
    fl_fragment_personal_hub_tb_wrapper = 2131362880;
    fl_search_container = 2131362885;
    font_header = 2131362901;
    font_name = 2131362902;
    font_selection_expander = 2131362903;
    font_selection_recycler_view = 2131362904;
    // The weekday IDs follow the alphabetical order of their suffixes (fr, mo, sa, su, th, tu,
    // we), not calendar order. Friday gets the lowest number (2131362919) and Wednesday the
    // highest (2131362925). Code that maps days to views must list each pair explicitly, not loop
    // over a numeric range.
    fragment_add_reminder_fr = 2131362919;
    fragment_add_reminder_mo = 2131362920;
    fragment_add_reminder_sa = 2131362921;
    fragment_add_reminder_su = 2131362922;
    fragment_add_reminder_th = 2131362923;
    fragment_add_reminder_tu = 2131362924;
    fragment_add_reminder_we = 2131362925;
    frameLayout_activity_dummy_ad_feed = 2131362931;
    free_backgrounds_recycler_view = 2131362942;
    galleryContainer = 2131362950;
    goPremiumBanner = 2131362962;
    grantPermissionButton = 2131362967;
    headerBarView = 2131362979;
    headerTextView = 2131362981;
    hours_spent_btn = 2131363018;
    iap_discount_close = 2131363025;
    imageView = 2131363074;
    image_picker_label = 2131363094;
    imgClass = 2131363097;
    imgContent = 2131363098;
    imgPlayButton = 2131363102;
    inbox_pb = 2131363107;
    intermediate_overlay = 2131363137;
    intro_access_default_launcher_start_button = 2131363138;
    intro_appname_tv = 2131363143;
    intro_btn = 2131363144;
    intro_description_tv = 2131363146;
    intro_loading_view = 2131363153;
    intro_main_background = 2131363154;
    intro_policy_tos_tv = 2131363155;
    intro_start_view = 2131363157;
    intro_view_container = 2131363158;
    intro_welcome_lottie = 2131363160;
    iv_activity_create_project_back = 2131363179;
    iv_activity_edit_urgent_senders_group_back = 2131363180;
    iv_activity_project_detail_back = 2131363185;
    iv_dialog_fragment_edit_urgent_senders_group_group_submit = 2131363200;
    iv_dialog_fragment_edit_urgent_senders_group_member_submit = 2131363201;
    iv_edit_urgent_senders_group_member_submit = 2131363202;
    iv_fragment_add_project_task_dialog_submit = 2131363206;
    iv_fragment_dialog_rate_us_close = 2131363207;
    iv_fragment_dialog_rate_us_negative = 2131363208;
    iv_fragment_dialog_rate_us_rate_positive = 2131363209;
    iv_fragment_tasks_add_dialog_submit = 2131363216;
    iv_icon = 2131363219;
    iv_sms_toolbar_trash = 2131363229;
    layout_email_intro = 2131363269;
    list_view = 2131363298;
    ll_action = 2131363308;
    ll_activity_emoji_grid_wrapper = 2131363309;
    ll_fragment_dialog_rate_us_rate_wrapper = 2131363319;
    ll_guideline_container = 2131363328;
    ll_pgs = 2131363333;
    ll_walk_through = 2131363341;
    // mDrawerLayout is a view ID like every other entry here, despite the member-style prefix. It
    // names a view in a layout, not a field of any class.
    mDrawerLayout = 2131363378;
    mainContentContainer = 2131363381;
    messageAvatarImageView = 2131363441;
    messageSender = 2131363442;
    messageSnippet = 2131363443;
    messageSubject = 2131363444;
    messageTime = 2131363445;
    message_preview_received = 2131363447;
    message_preview_sent = 2131363448;
    messenger_nv = 2131363451;
    moreOffersTxt = 2131363484;
    newConvoContainer = 2131363552;
    new_convo_toolbar_tv = 2131363553;
    no_sms_permission_text = 2131363573;
    no_sms_permission_view = 2131363574;
    notif_load_fail_ctn = 2131363579;
    notification = 2131363581;
    notification_screen_search_shortcut_btn = 2131363599;
    oauth_fallback_fabtotop = 2131363607;
    oauth_fallback_recyclerview = 2131363608;
    oauth_fallback_swipe_refresh = 2131363609;
    optionCaptionTextView = 2131363629;
    optionTitleTextView = 2131363630;
    optionValueTextView = 2131363631;
    pc_activity_project_detail = 2131363677;
    photoView = 2131363689;
    pieChart = 2131363691;
    place_address_tv = 2131363695;
    place_list_rv = 2131363704;
    place_name_tv = 2131363705;
    predictionsRecyclerView = 2131363749;
    premiumIapText1 = 2131363751;
    premium_backgrounds_recycler_view = 2131363755;
    premium_icon = 2131363756;
    premium_overlay = 2131363757;
    preview_background_color = 2131363761;
    preview_changes = 2131363762;
    // progressBar (2131363771) and progress_bar (2131363775) are different IDs. A layout that
    // declares one will not match a lookup that uses the other.
    progressBar = 2131363771;
    progress_bar = 2131363775;
    qsbAutoCompleteTextView = 2131363782;
    qsbContainer = 2131363785;
    qsbMicButton = 2131363786;
    qsbSearchButton = 2131363787;
    received_color_selection_recycler_view = 2131363809;
    recent_emoji_rv = 2131363810;
    recent_emoji_tv = 2131363811;
    // recyclerView, rv and the many rv_ entries are all separate IDs. Code must use whichever one
    // the current layout declares.
    recyclerView = 2131363814;
    reply_bar = 2131363832;
    reply_fragment = 2131363833;
    rl_activity_emoji_toolbar_content_wrapper = 2131363854;
    // This short name shares its prefix with the rv_ entries that follow. Because '_' sorts after
    // the end of a name, rv (2131363864) comes before rv_activity_edit_urgent_senders_group
    // (2131363866).
    rv = 2131363864;
    rv_activity_edit_urgent_senders_group = 2131363866;
    rv_activity_project_detail = 2131363867;
    rv_favorite_contacts = 2131363870;
    rv_notification = 2131363876;
    rv_usa_list = 2131363879;
    rv_world_list = 2131363880;
    save_bar = 2131363883;
    scattered_emojis_anim = 2131363895;
    scroll_space_less = 2131363901;
    scroll_space_more = 2131363902;
    searchPromptTextView = 2131363914;
    searchSuggestionTextView = 2131363915;
    search_place_sv = 2131363930;
    seasonal_shimmer = 2131363935;
    sent_color_selection_recycler_view = 2131363961;
    share_cancel_btn = 2131363971;
    share_new_message_btn = 2131363975;
    share_other_apps_btn = 2131363976;
    shortcutOverlayContainer = 2131364035;
    shortcutOverlayRecyclerView = 2131364036;
    shortcutOverlayTab = 2131364037;
    shortcutOverlayTabIcon = 2131364038;
    shortcutRoot = 2131364039;
    size_header = 2131364049;
    size_name = 2131364050;
    size_selection_expander = 2131364051;
    size_selection_recycler_view = 2131364052;
    skuGroup = 2131364058;
    sku_price = 2131364063;
    slider_header_text = 2131364069;
    slider_sub_header_text = 2131364070;
    smsChatAttachmentContainer = 2131364073;
    smsContact = 2131364074;
    smsEmojiButton = 2131364075;
    smsGifs = 2131364076;
    smsImages = 2131364077;
    smsReplyAttachmentButton = 2131364078;
    smsReplyAttachmentsRecyclerView = 2131364079;
    smsReplyEditText = 2131364080;
    smsReplySendButton = 2131364081;
    sms_permission_guideline_container = 2131364088;
    sms_permission_lottie_anim = 2131364090;
    sms_permission_under_android_10_lottie_anim = 2131364094;
    sms_thread_video_overlay = 2131364114;
    snow_anim = 2131364123;
    stickerKeyboard = 2131364184;
    storeDetailDescription = 2131364191;
    storeDetailDescriptionMoreButton = 2131364192;
    storeDetailDeveloper = 2131364194;
    storeDetailIcon = 2131364195;
    storeDetailPricingButton = 2131364196;
    storeDetailScreenshotsContainer = 2131364197;
    storeDetailTitle = 2131364198;
    storeDetailToolbar = 2131364199;
    storeFeatureImageView = 2131364200;
    storeFeatureNameTextView = 2131364201;
    storeFeatureTypeTextView = 2131364202;
    storeFeaturedRecyclerView = 2131364203;
    storeListingsRecyclerView = 2131364204;
    // swipeRefresh is separate from appUsageSwipeRefresh and oauth_fallback_swipe_refresh. Each
    // screen looks up its own refresh layout by its own ID.
    swipeRefresh = 2131364222;
    tabLayout = 2131364236;
    textView_keyboard_enable_skip = 2131364301;
    text_view = 2131364331;
    theme_options = 2131364344;
    times_opened_btn = 2131364353;
    titleToolbar = 2131364357;
    tl_activity_create_project = 2131364367;
    tl_email_intro_indicator = 2131364369;
    tl_fragment_add_project_task_dialog = 2131364370;
    tl_personal_hub_categories = 2131364372;
    tl_personal_hub_data = 2131364373;
    // toolbar (2131364402) is followed by toolbarContainer (2131364404) and toolbar_back
    // (2131364405). As with the other names, the uppercase 'C' sorts before '_'.
    toolbar = 2131364402;
    toolbarContainer = 2131364404;
    toolbar_back = 2131364405;
    toolbar_go_premium = 2131364407;
    toolbar_more = 2131364411;
    totalTimeCaptionTextView = 2131364424;
    totalTimeTextView = 2131364425;
    total_case_layout = 2131364426;
    total_death_layout = 2131364427;
    tvClassName = 2131364448;
    tv_activity_edit_urgent_senders_delete = 2131364455;
    tv_activity_edit_urgent_senders_group_group_name = 2131364456;
    tv_activity_edit_urgent_senders_group_no_members = 2131364457;
    tv_activity_emoji_no_results = 2131364463;
    tv_activity_project_detail_completed = 2131364464;
    tv_activity_project_detail_not_completed = 2131364466;
    tv_activity_project_detail_title = 2131364468;
    tv_activity_project_no_tasks = 2131364469;
    tv_adapter_fragment_email_nav_item_name = 2131364470;
    tv_adapter_tasks_project_detail_name = 2131364474;
    tv_adapter_tasks_project_detail_priority = 2131364475;
    tv_adapter_tasks_project_detail_start_date = 2131364477;
    tv_bold_app_name = 2131364484;
    tv_cancel = 2131364485;
    tv_content = 2131364488;
    tv_fragment_dialog_rate_us_desc = 2131364508;
    tv_item_reminder_time = 2131364530;
    tv_item_reminder_title = 2131364531;
    tv_keyboard_never_show = 2131364532;
    tv_make_default_cancel = 2131364533;
    tv_make_default_confirm = 2131364534;
    tv_make_default_message = 2131364535;
    tv_message = 2131364536;
    tv_never_show = 2131364538;
    tv_no_favorite_contacts = 2131364539;
    tv_quickreply_title = 2131364546;
    // tv_step1, tv_step1_ctn_simple, tv_step1_simple and tv_step2 are numbered in name order. The
    // tv_step1 variants therefore fall between step 1 and step 2, and the numbers do not match the
    // step order.
    tv_step1 = 2131364560;
    tv_step1_ctn_simple = 2131364561;
    tv_step1_simple = 2131364562;
    tv_step2 = 2131364563;
    tv_total_case = 2131364574;
    tv_total_death = 2131364575;
    tv_total_recovered = 2131364576;
    tv_total_recovered_layout = 2131364577;
    upload_image = 2131364601;
    usa_botton_colorbar = 2131364603;
    usage_pb = 2131364604;
    v_fragment_oauth_fallback_statusbar_bg = 2131364620;
    v_nav_bar = 2131364623;
    v_productivity_custom_content_nav_bg_higher = 2131364624;
    v_productivity_custom_content_nav_bg_lower = 2131364625;
    v_productivity_custom_statusbar_bg = 2131364626;
    v_status_bar = 2131364628;
    viewPager = 2131364647;
    virus_usa_layout = 2131364660;
    virus_world_layout = 2131364661;
    vp_email_intro = 2131364666;
    vp_personal_hub = 2131364667;
    vp_productivity_custom_content = 2131364668;
    walk_access_notifications_skip_text_button = 2131364670;
    walk_access_notifications_start_button = 2131364671;
    walk_access_skip = 2131364672;
    walkthrough_icon = 2131364692;
    walkthrough_mh_lottie = 2131364696;
    webview_container = 2131364734;
    // usa_botton_colorbar and world_botton_colorbar keep the spelling used in the layouts.
    // Renaming either field without also changing the layout would break the link between code and
    // view.
    world_botton_colorbar = 2131364758;
    wt_container_holder = 2131364763;
    youtube_player_view = 2131364774;
  }
}
