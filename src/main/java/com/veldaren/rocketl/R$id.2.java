package com.veldaren.rocketl;

/**
 * Each constant names one view id. Every assigned value is a compile-time constant, so Java copies
 * the number into each class that reads it. A class compiled against an older value keeps that old
 * number until it is recompiled. The numbers must match the ids in the resource table packaged
 * with the app. If they differ, findViewById finds no view or finds a different view. Every value
 * shown here is distinct, so no two names resolve to the same view.
 */
public final class R$id {
  public static final int tl_personal_hub_categories;

  public static final int tl_email_intro_indicator;

  public static final int tl_fragment_add_project_task_dialog;

  public static final int tl_personal_hub_data;

  /**
   * The sequence is not contiguous: tl_launcher_tips is 2131364371 but toast_text is 2131364374.
   * One id cannot be computed from a neighbour by adding an offset. Always refer to the named
   * constant.
   */
  public static final int tl_launcher_tips = 2131364371;

  public static final int toast_text = 2131364374;

  /**
   * The today_weather ids (2131364375 to 2131364383) and tomorrow_weather ids (2131364393 to
   * 2131364401) are separate names. A layout that shows both days needs the matching id for each
   * field, not the same id twice.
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

  public static final int toggle = 2131364384;

  /**
   * The eight toggleButton_settings ids run without a gap from 2131364385 (airplane) to 2131364392
   * (wifi). This holds only because no other name sorts between them. Code must still not loop
   * over the range by arithmetic.
   */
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

  public static final int tomorrow_weather_hi_lo_tv = 2131364397;

  public static final int tomorrow_weather_icon_iv = 2131364398;

  public static final int tomorrow_weather_iconsub_tv = 2131364399;

  public static final int tomorrow_weather_location_tv = 2131364400;

  public static final int tomorrow_weather_temp_tv = 2131364401;

  public static final int toolbar2 = 2131364403;

  public static final int toolbar_coupons_main = 2131364406;

  public static final int toolbar_icon = 2131364408;

  public static final int toolbar_layout_merchant_landing = 2131364409;

  public static final int toolbar_merchant_landing = 2131364410;

  public static final int toolbar_title = 2131364412;

  public static final int tools_layout = 2131364413;

  /**
   * Values rise in ASCII order of the names, and uppercase letters sort before the underscore. For
   * example, top is 2131364414, topGuideline 2131364415, topPanel 2131364416, topToolbar
   * 2131364417 and top_bottom 2131364418. Adding a name shifts the numbers of every name that
   * sorts after it.
   */
  public static final int top = 2131364414;

  public static final int topGuideline = 2131364415;

  public static final int topPanel = 2131364416;

  public static final int topToolbar = 2131364417;

  public static final int top_bottom = 2131364418;

  public static final int top_days_txt = 2131364419;

  public static final int top_hours_txt = 2131364420;

  public static final int top_minute_txt = 2131364421;

  public static final int top_second_txt = 2131364422;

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

  public static final int tvPhotoEditorText = 2131364449;

  public static final int tv_12or24_setting = 2131364452;

  public static final int tv_7 = 2131364453;

  public static final int tv_account_setting = 2131364454;

  /**
   * The tv_activity_email_composer ids have a gap after 2131364462, and the next tv_ name starts
   * at 2131364465. Each one identifies a single view in the composer screen. Renaming one in a
   * layout without renaming it here leaves this constant pointing at nothing.
   */
  public static final int tv_activity_email_composer_from = 2131364458;

  public static final int tv_activity_email_composer_hint_bcc = 2131364459;

  public static final int tv_activity_email_composer_hint_cc = 2131364460;

  public static final int tv_activity_email_composer_hint_to = 2131364461;

  public static final int tv_activity_email_composer_read_receipt = 2131364462;

  public static final int tv_activity_project_detail_completed_desc = 2131364465;

  public static final int tv_activity_project_detail_not_completed_desc = 2131364467;

  public static final int tv_adapter_header = 2131364471;

  public static final int tv_adapter_productivity_projects_description = 2131364472;

  public static final int tv_adapter_productivity_projects_name = 2131364473;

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
   * The premium price labels keep normal, special and old-cost values apart: 2131364493,
   * 2131364495 and 2131364496 for the rect layout, and 2131364497 and 2131364498 for the square
   * layout. Code filling in prices must use the matching name for each layout.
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

  public static final int tv_fresh_start = 2131364521;

  public static final int tv_from_text = 2131364522;

  public static final int tv_get_premium = 2131364523;

  public static final int tv_homescreen_reminder = 2131364524;

  public static final int tv_iap_title = 2131364525;

  public static final int tv_intro_description = 2131364526;

  public static final int tv_item_blocked_sender = 2131364527;

  public static final int tv_item_email_error = 2131364528;

  public static final int tv_item_reminder_task = 2131364529;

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

  public static final int tv_value0 = 2131364578;

  public static final int tv_walkthrough_permission = 2131364579;

  public static final int tv_welcome = 2131364580;

  public static final int tv_widget_productivity_email_unread = 2131364581;

  public static final int twitter_btn = 2131364582;

  public static final int tx_signin_google = 2131364583;

  public static final int tx_widget_yahoo = 2131364584;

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
   * Digits sort before uppercase letters. So view is 2131364642, view2 is 2131364643, view3 is
   * 2131364644 and viewAnimationStepView is 2131364645. Code that keys on these numbers breaks
   * when a name is inserted between them.
   */
  public static final int view = 2131364642;

  public static final int view2 = 2131364643;

  public static final int view3 = 2131364644;

  public static final int viewAnimationStepView = 2131364645;

  public static final int viewFinder = 2131364646;

  public static final int viewSeparator = 2131364648;

  public static final int view_button_id = 2131364649;

  /**
   * This name is used as a view tag key, like the view_tree ids below. The same rule applies: it
   * must stay equal to the value the code that reads the tag was compiled with.
   */
  public static final int view_model_state_saving_id = 2131364650;

  public static final int view_nav_bar_bg_ad_feed = 2131364651;

  public static final int view_offset_helper = 2131364652;

  public static final int view_top_bar_ad_feed = 2131364653;

  public static final int view_transition = 2131364654;

  /**
   * View.setTag(int, Object) needs a key that is an id declared in the resources, which is why
   * these three view_tree names are ids. The AndroidX view-tree helpers store their lifecycle,
   * saved-state and view-model-store owners under them. A changed value here no longer matches the
   * key those helpers read.
   */
  public static final int view_tree_lifecycle_owner = 2131364655;

  public static final int view_tree_saved_state_registry_owner = 2131364656;

  public static final int view_tree_view_model_store_owner = 2131364657;

  public static final int viewpager = 2131364658;

  public static final int viewpager_ad_feed = 2131364659;

  public static final int visible = 2131364662;

  /**
   * This is a tag key set on fragment views rather than an id given to a layout view. Its value
   * follows the same sorted numbering, so it sits between visible (2131364662) and volume_label
   * (2131364664).
   */
  public static final int visible_removing_fragment_view_tag = 2131364663;

  public static final int volume_label = 2131364664;

  public static final int volume_text = 2131364665;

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

  public static final int walkthrough_permission_cv = 2131364698;

  public static final int walkthrough_permission_description = 2131364699;

  public static final int walkthrough_permission_switch = 2131364700;

  public static final int walkthrough_permission_title = 2131364701;

  /**
   * Indicator-dot ids for the walkthrough steps are separate views. walkthrough_end_indicator_dots
   * is 2131364691, step 1 is 2131364702 and step 2 is 2131364703, so each step reads its own id.
   */
  public static final int walkthrough_step_1_indicator_dots = 2131364702;

  public static final int walkthrough_step_2_indicator_dots = 2131364703;

  public static final int walkthrough_subtitle = 2131364704;

  public static final int walkthrough_title = 2131364705;

  /**
   * The walkthru1 and walkthru2 ids pair up by field. Container, ok and text_bottom are 2131364706
   * to 2131364708 for the first and 2131364709 to 2131364711 for the second. Mixing a 1 and a 2
   * name would bind a view from the other screen.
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
   * wrap, wrap_content and wrap_content_constrained are three distinct values (2131364759,
   * 2131364760 and 2131364761). They are not interchangeable even though their names share a
   * prefix.
   */
  public static final int wrap = 2131364759;

  public static final int wrap_content = 2131364760;

  public static final int wrap_content_constrained = 2131364761;

  public static final int wrapper = 2131364762;

  public static final int x_left = 2131364764;

  public static final int x_right = 2131364765;

  public static final int yearlyBigSquareOffer = 2131364766;

  public static final int yearlyRectangleOffer = 2131364767;

  public static final int yearlySquareOffer = 2131364768;

  public static final int your_equity = 2131364769;

  public static final int your_position = 2131364770;

  public static final int your_shares = 2131364771;

  public static final int youtube_button = 2131364772;

  public static final int youtube_player_seekbar = 2131364773;

  public static final int zero_corner_chip = 2131364775;

  public static final int zoom = 2131364776;

  public static final int viewPager;

  public static final int toolbar;

  public static final int tv_bold_app_name;

  public static final int tv_adapter_fragment_email_nav_item_name;

  public static final int tv_item_reminder_time;

  public static final int tv_item_reminder_title;

  public static final int tv_cancel;

  public static final int v_status_bar;

  public static final int tv_make_default_cancel;

  public static final int tv_make_default_confirm;

  public static final int tv_activity_edit_urgent_senders_group_no_members;

  public static final int tv_activity_edit_urgent_senders_group_group_name;

  public static final int tv_activity_edit_urgent_senders_delete;

  public static final int tv_adapter_tasks_project_detail_name;

  public static final int tv_adapter_tasks_project_detail_start_date;

  public static final int tv_adapter_tasks_project_detail_priority;

  public static final int tv_activity_project_detail_title;

  public static final int tv_quickreply_title;

  public static final int tv_fragment_dialog_rate_us_desc;

  public static final int toolbar_more;

  public static final int wt_container_holder;

  public static final int vp_personal_hub;

  public static final int v_nav_bar;

  public static final int walkthrough_mh_lottie;

  public static final int walk_access_skip;

  public static final int walk_access_notifications_skip_text_button;

  public static final int walk_access_notifications_start_button;

  public static final int toolbar_go_premium;

  public static final int vp_productivity_custom_content;

  public static final int vp_email_intro;

  public static final int v_productivity_custom_statusbar_bg;

  public static final int v_productivity_custom_content_nav_bg_higher;

  public static final int tv_make_default_message;

  public static final int tv_content;

  public static final int virus_usa_layout;

  public static final int webview_container;

  public static final int tv_activity_project_detail_not_completed;

  public static final int youtube_player_view;

  public static final int v_productivity_custom_content_nav_bg_lower;

  public static final int upload_image;

  public static final int tv_never_show;

  public static final int tv_no_favorite_contacts;

  public static final int walkthrough_icon;

  public static final int toolbar_back;

  public static final int world_botton_colorbar;

  public static final int tv_total_case;

  public static final int tv_activity_project_detail_completed;

  public static final int total_case_layout;

  public static final int usage_pb;

  public static final int totalTimeCaptionTextView;

  public static final int v_fragment_oauth_fallback_statusbar_bg;

  public static final int tv_total_recovered_layout;

  public static final int tv_activity_emoji_no_results;

  public static final int tv_message;

  public static final int usa_botton_colorbar;

  public static final int tv_total_recovered;

  public static final int toolbarContainer;

  public static final int tv_step1_ctn_simple;

  public static final int tvClassName;

  public static final int total_death_layout;

  public static final int totalTimeTextView;

  public static final int virus_world_layout;

  public static final int tv_total_death;

  public static final int tv_step1;

  public static final int tv_activity_project_no_tasks;

  public static final int tv_keyboard_never_show;

  public static final int tv_step2;

  public static final int tv_step1_simple;

  /**
   * tvTileTime and tvTileName are declared last but numbered out of that order. 2131364450
   * (tvTileName) and 2131364451 (tvTileTime) fall between tvPhotoEditorText (2131364449) and
   * tv_12or24_setting (2131364452). Values follow the sorted names, not where a declaration sits,
   * so moving these lines changes nothing.
   */
  public static final int tvTileTime = 2131364451;

  public static final int tvTileName = 2131364450;
}
