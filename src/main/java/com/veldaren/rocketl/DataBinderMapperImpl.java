/*
 * Turns the root view of an inflated layout into its typed binding object. It translates between
 * three sets of keys: layout resource IDs, a private numbering from 1 to 138, and the tag strings
 * set on root views. getDataBinder converts the resource ID through INTERNAL_LAYOUT_ID_LOOKUP and
 * requires the root view to carry a tag. It then integer-divides the internal ID into blocks of
 * fifty to pick one of three switch methods, and each switch arm either builds the matching
 * binding class or throws. getLayoutId goes from tag string back to resource ID, and
 * convertBrIdToString turns property numbers into names, both through nested holder tables built
 * on first use.
 */
package com.veldaren.rocketl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.myhomescreen.weather.R;
import com.veldaren.rocketl.databinding.ActivityCustomizationSettingsBindingImpl;
import com.veldaren.rocketl.databinding.ActivityEmailComposerBindingImpl;
import com.veldaren.rocketl.databinding.ActivityEmailDetailBindingImpl;
import com.veldaren.rocketl.databinding.ActivityFanCameraBindingImpl;
import com.veldaren.rocketl.databinding.ActivityLauncherTipsBindingImpl;
import com.veldaren.rocketl.databinding.ActivityReminderDetailBindingImpl;
import com.veldaren.rocketl.databinding.ActivityShieldEnableNotifGuidelineBindingImpl;
import com.veldaren.rocketl.databinding.ActivitySportsFaqBindingImpl;
import com.veldaren.rocketl.databinding.ActivityTestAdFeedBindingImpl;
import com.veldaren.rocketl.databinding.ActivityVerizonVideoPlayerBindingImpl;
import com.veldaren.rocketl.databinding.AdapterColorPaletteBindingImpl;
import com.veldaren.rocketl.databinding.AdapterHeaderLayoutBindingImpl;
import com.veldaren.rocketl.databinding.DialogCheckSecurityAnswerBindingImpl;
import com.veldaren.rocketl.databinding.DialogFragmentShieldRightSwipeDefaultBindingImpl;
import com.veldaren.rocketl.databinding.DialogShieldSpotlightGuideBindingImpl;
import com.veldaren.rocketl.databinding.EmailAttachmentBindingImpl;
import com.veldaren.rocketl.databinding.EmailWheelListBindingImpl;
import com.veldaren.rocketl.databinding.FinanceLearningCenterHolderBindingImpl;
import com.veldaren.rocketl.databinding.FinanceSimulatorSearchBindingImpl;
import com.veldaren.rocketl.databinding.FinanceTradingSimulatorBindingImpl;
import com.veldaren.rocketl.databinding.FinanceTradingSimulatorHolderBindingImpl;
import com.veldaren.rocketl.databinding.FinanceWatchlistBindingImpl;
import com.veldaren.rocketl.databinding.FragmentAddProfilePictureBindingImpl;
import com.veldaren.rocketl.databinding.FragmentAddTextDialogBindingImpl;
import com.veldaren.rocketl.databinding.FragmentAppLockBindingImpl;
import com.veldaren.rocketl.databinding.FragmentAppLockPermissionBindingImpl;
import com.veldaren.rocketl.databinding.FragmentBasketballScoresBindingImpl;
import com.veldaren.rocketl.databinding.FragmentBlockedEmailDetailBindingImpl;
import com.veldaren.rocketl.databinding.FragmentBrushDialogBindingImpl;
import com.veldaren.rocketl.databinding.FragmentCouponContainerBindingImpl;
import com.veldaren.rocketl.databinding.FragmentCouponLandingBindingImpl;
import com.veldaren.rocketl.databinding.FragmentCouponListBindingImpl;
import com.veldaren.rocketl.databinding.FragmentCouponMerchantLandingBindingImpl;
import com.veldaren.rocketl.databinding.FragmentCouponMerchantsBindingImpl;
import com.veldaren.rocketl.databinding.FragmentCouponSearchBindingImpl;
import com.veldaren.rocketl.databinding.FragmentCurrencyBindingImpl;
import com.veldaren.rocketl.databinding.FragmentDialogStickersBindingImpl;
import com.veldaren.rocketl.databinding.FragmentEmailFaqBindingImpl;
import com.veldaren.rocketl.databinding.FragmentEmailIapPremiumBindingImpl;
import com.veldaren.rocketl.databinding.FragmentEmailIntroItemBindingImpl;
import com.veldaren.rocketl.databinding.FragmentEmailIntroStartBindingImpl;
import com.veldaren.rocketl.databinding.FragmentEmailSettingBindingImpl;
import com.veldaren.rocketl.databinding.FragmentEmojiBindingImpl;
import com.veldaren.rocketl.databinding.FragmentFanCamMainBindingImpl;
import com.veldaren.rocketl.databinding.FragmentFanCameraBindingImpl;
import com.veldaren.rocketl.databinding.FragmentFaqBindingImpl;
import com.veldaren.rocketl.databinding.FragmentFaqDetailBindingImpl;
import com.veldaren.rocketl.databinding.FragmentFinanceCourseBindingImpl;
import com.veldaren.rocketl.databinding.FragmentFinanceLearnBindingImpl;
import com.veldaren.rocketl.databinding.FragmentFinanceMainBindingImpl;
import com.veldaren.rocketl.databinding.FragmentFinanceSearchBindingImpl;
import com.veldaren.rocketl.databinding.FragmentFinanceTradeBindingImpl;
import com.veldaren.rocketl.databinding.FragmentFootballLiveScoresBindingImpl;
import com.veldaren.rocketl.databinding.FragmentHideAppsBindingImpl;
import com.veldaren.rocketl.databinding.FragmentIapPurchaseCancelledBindingImpl;
import com.veldaren.rocketl.databinding.FragmentIapPurchaseFailedBindingImpl;
import com.veldaren.rocketl.databinding.FragmentIapWalkthroughPremiumBindingImpl;
import com.veldaren.rocketl.databinding.FragmentInboxBindingImpl;
import com.veldaren.rocketl.databinding.FragmentInboxIncludeBindingImpl;
import com.veldaren.rocketl.databinding.FragmentIntroEmailBindingImpl;
import com.veldaren.rocketl.databinding.FragmentLauncherTipItemBindingImpl;
import com.veldaren.rocketl.databinding.FragmentMainShieldHubBindingImpl;
import com.veldaren.rocketl.databinding.FragmentMainSportsHubBindingImpl;
import com.veldaren.rocketl.databinding.FragmentMainSportsScoresBindingImpl;
import com.veldaren.rocketl.databinding.FragmentMaterialLockscreenBindingImpl;
import com.veldaren.rocketl.databinding.FragmentPasswordRecoveryBindingImpl;
import com.veldaren.rocketl.databinding.FragmentPersonalHubInboxBindingImpl;
import com.veldaren.rocketl.databinding.FragmentPersonalHubRemindersBindingImpl;
import com.veldaren.rocketl.databinding.FragmentPhotoEditingBindingImpl;
import com.veldaren.rocketl.databinding.FragmentSetColorPaletteBindingImpl;
import com.veldaren.rocketl.databinding.FragmentShieldLockscreenBindingImpl;
import com.veldaren.rocketl.databinding.FragmentShieldLockscreenThemeBindingImpl;
import com.veldaren.rocketl.databinding.FragmentShieldNotificationCenterFeedBindingImpl;
import com.veldaren.rocketl.databinding.FragmentShieldNotificationCenterPermissionBindingImpl;
import com.veldaren.rocketl.databinding.FragmentShieldSearchBindingImpl;
import com.veldaren.rocketl.databinding.FragmentSportsHubItemBindingImpl;
import com.veldaren.rocketl.databinding.FragmentSportsScoresBindingImpl;
import com.veldaren.rocketl.databinding.FragmentSportsSearchBindingImpl;
import com.veldaren.rocketl.databinding.FragmentStartFreshBindingImpl;
import com.veldaren.rocketl.databinding.FragmentWalkthroughAppLockBindingImpl;
import com.veldaren.rocketl.databinding.FragmentWalkthroughShieldNotifPermissionBindingImpl;
import com.veldaren.rocketl.databinding.ItemAppLockAdpAdBindingImpl;
import com.veldaren.rocketl.databinding.ItemAppLockViewBindingImpl;
import com.veldaren.rocketl.databinding.ItemAppsHeaderBindingImpl;
import com.veldaren.rocketl.databinding.ItemBannerAdBindingImpl;
import com.veldaren.rocketl.databinding.ItemBlockedSenderBindingImpl;
import com.veldaren.rocketl.databinding.ItemColorViewBindingImpl;
import com.veldaren.rocketl.databinding.ItemCouponAdmobAdBindingImpl;
import com.veldaren.rocketl.databinding.ItemCouponAdpAdBindingImpl;
import com.veldaren.rocketl.databinding.ItemCouponBindingImpl;
import com.veldaren.rocketl.databinding.ItemEmailErrorBindingImpl;
import com.veldaren.rocketl.databinding.ItemEmailFaqBindingImpl;
import com.veldaren.rocketl.databinding.ItemEmailLoadingBindingImpl;
import com.veldaren.rocketl.databinding.ItemEmailMessageBindingImpl;
import com.veldaren.rocketl.databinding.ItemFancamCarouselBindingImpl;
import com.veldaren.rocketl.databinding.ItemFancamLeagueBindingImpl;
import com.veldaren.rocketl.databinding.ItemFavoriteTeamArticleBindingImpl;
import com.veldaren.rocketl.databinding.ItemFeaturedContentViewBindingImpl;
import com.veldaren.rocketl.databinding.ItemFootballWeekBindingImpl;
import com.veldaren.rocketl.databinding.ItemHeaderFavoriteSportsLeagueBindingImpl;
import com.veldaren.rocketl.databinding.ItemHideAppViewBindingImpl;
import com.veldaren.rocketl.databinding.ItemIapCoinOfferBindingImpl;
import com.veldaren.rocketl.databinding.ItemIapSubscriptionBigSquareBindingImpl;
import com.veldaren.rocketl.databinding.ItemIapSubscriptionDiscountBindingImpl;
import com.veldaren.rocketl.databinding.ItemIapWalkthroughSubscriptionBindingImpl;
import com.veldaren.rocketl.databinding.ItemIapWalkthroughSubscriptionSquareBindingImpl;
import com.veldaren.rocketl.databinding.ItemMerchantBindingImpl;
import com.veldaren.rocketl.databinding.ItemMessageSponsoredCtaBindingImpl;
import com.veldaren.rocketl.databinding.ItemProductivityContentBindingImpl;
import com.veldaren.rocketl.databinding.ItemReminderTaskBindingImpl;
import com.veldaren.rocketl.databinding.ItemSearchMerchantBindingImpl;
import com.veldaren.rocketl.databinding.ItemSelectedFavoriteTeamsBindingImpl;
import com.veldaren.rocketl.databinding.ItemShieldBackgroundThemeSelectorBindingImpl;
import com.veldaren.rocketl.databinding.ItemShieldNotificationAppBindingImpl;
import com.veldaren.rocketl.databinding.ItemShieldNotificationDetailBindingImpl;
import com.veldaren.rocketl.databinding.ItemSportsDateBindingImpl;
import com.veldaren.rocketl.databinding.ItemSportsFaqBindingImpl;
import com.veldaren.rocketl.databinding.ItemSportsHubBindingImpl;
import com.veldaren.rocketl.databinding.ItemSportsNativeCtaBindingImpl;
import com.veldaren.rocketl.databinding.ItemSportsScoreBindingImpl;
import com.veldaren.rocketl.databinding.ItemSportsTeamBindingImpl;
import com.veldaren.rocketl.databinding.ItemStickerBindingImpl;
import com.veldaren.rocketl.databinding.LayoutCouponsMainViewBindingImpl;
import com.veldaren.rocketl.databinding.LayoutFancamCarouselGroupBindingImpl;
import com.veldaren.rocketl.databinding.LayoutFavoriteTeamCarouselGroupBindingImpl;
import com.veldaren.rocketl.databinding.LayoutFeaturedContentViewNativeFinanceBindingImpl;
import com.veldaren.rocketl.databinding.LayoutFeaturedContentViewSmsBindingImpl;
import com.veldaren.rocketl.databinding.LayoutFinanceFeedQsbBindingImpl;
import com.veldaren.rocketl.databinding.LayoutFinanceMainViewBindingImpl;
import com.veldaren.rocketl.databinding.LayoutShieldAppsQsbBindingImpl;
import com.veldaren.rocketl.databinding.LayoutShieldFeedQsbBindingImpl;
import com.veldaren.rocketl.databinding.LayoutShieldMainViewBindingImpl;
import com.veldaren.rocketl.databinding.LayoutSportsFavoriteTeamBindingImpl;
import com.veldaren.rocketl.databinding.LayoutSportsFeedQsbBindingImpl;
import com.veldaren.rocketl.databinding.LayoutSportsMainViewBindingImpl;
import com.veldaren.rocketl.databinding.LockscreenNativeAdpAdBindingImpl;
import com.veldaren.rocketl.databinding.NotificationPermissionItemBindingImpl;
import com.veldaren.rocketl.databinding.ViewEmojiUnlimitedBannerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, so the runtime reaches these lookups
 * through the overridden methods. Instances keep no fields of their own. All three tables are
 * static: the outer SparseIntArray is filled when this class initializes, and the two holder maps
 * are filled when each holder class is first touched. Any number of instances therefore share the
 * same data and behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal IDs start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads any value not above zero as an unknown layout. The numbers
   * follow the alphabetical order of the layout names. The block of fifty a number falls in
   * decides which switch method handles it: IDs 1 to 50, this one included, go to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMIZATIONSETTINGS = 1;

  private static final int LAYOUT_ACTIVITYEMAILCOMPOSER = 2;

  private static final int LAYOUT_ACTIVITYEMAILDETAIL = 3;

  /**
   * The activity and fragment camera layouts get unrelated IDs, 4 here and 45 for
   * fragment_fan_camera, because numbering follows the sorted full names including the prefix.
   * Both still fall in the first block, since (4 - 1) / 50 and (45 - 1) / 50 are both 0.
   */
  private static final int LAYOUT_ACTIVITYFANCAMERA = 4;

  private static final int LAYOUT_ACTIVITYLAUNCHERTIPS = 5;

  private static final int LAYOUT_ACTIVITYREMINDERDETAIL = 6;

  private static final int LAYOUT_ACTIVITYSHIELDENABLENOTIFGUIDELINE = 7;

  private static final int LAYOUT_ACTIVITYSPORTSFAQ = 8;

  private static final int LAYOUT_ACTIVITYTESTADFEED = 9;

  private static final int LAYOUT_ACTIVITYVERIZONVIDEOPLAYER = 10;

  private static final int LAYOUT_ADAPTERCOLORPALETTE = 11;

  private static final int LAYOUT_ADAPTERHEADERLAYOUT = 12;

  private static final int LAYOUT_DIALOGCHECKSECURITYANSWER = 13;

  private static final int LAYOUT_DIALOGFRAGMENTSHIELDRIGHTSWIPEDEFAULT = 14;

  private static final int LAYOUT_DIALOGSHIELDSPOTLIGHTGUIDE = 15;

  private static final int LAYOUT_EMAILATTACHMENT = 16;

  private static final int LAYOUT_EMAILWHEELLIST = 17;

  private static final int LAYOUT_FINANCELEARNINGCENTERHOLDER = 18;

  private static final int LAYOUT_FINANCESIMULATORSEARCH = 19;

  private static final int LAYOUT_FINANCETRADINGSIMULATOR = 20;

  private static final int LAYOUT_FINANCETRADINGSIMULATORHOLDER = 21;

  private static final int LAYOUT_FINANCEWATCHLIST = 22;

  private static final int LAYOUT_FRAGMENTADDPROFILEPICTURE = 23;

  private static final int LAYOUT_FRAGMENTADDTEXTDIALOG = 24;

  private static final int LAYOUT_FRAGMENTAPPLOCK = 25;

  private static final int LAYOUT_FRAGMENTAPPLOCKPERMISSION = 26;

  private static final int LAYOUT_FRAGMENTBASKETBALLSCORES = 27;

  private static final int LAYOUT_FRAGMENTBLOCKEDEMAILDETAIL = 28;

  private static final int LAYOUT_FRAGMENTBRUSHDIALOG = 29;

  private static final int LAYOUT_FRAGMENTCOUPONCONTAINER = 30;

  private static final int LAYOUT_FRAGMENTCOUPONLANDING = 31;

  private static final int LAYOUT_FRAGMENTCOUPONLIST = 32;

  private static final int LAYOUT_FRAGMENTCOUPONMERCHANTLANDING = 33;

  private static final int LAYOUT_FRAGMENTCOUPONMERCHANTS = 34;

  private static final int LAYOUT_FRAGMENTCOUPONSEARCH = 35;

  private static final int LAYOUT_FRAGMENTCURRENCY = 36;

  private static final int LAYOUT_FRAGMENTDIALOGSTICKERS = 37;

  private static final int LAYOUT_FRAGMENTEMAILFAQ = 38;

  private static final int LAYOUT_FRAGMENTEMAILIAPPREMIUM = 39;

  private static final int LAYOUT_FRAGMENTEMAILINTROITEM = 40;

  private static final int LAYOUT_FRAGMENTEMAILINTROSTART = 41;

  private static final int LAYOUT_FRAGMENTEMAILSETTING = 42;

  private static final int LAYOUT_FRAGMENTEMOJI = 43;

  private static final int LAYOUT_FRAGMENTFANCAMMAIN = 44;

  private static final int LAYOUT_FRAGMENTFANCAMERA = 45;

  private static final int LAYOUT_FRAGMENTFAQ = 46;

  private static final int LAYOUT_FRAGMENTFAQDETAIL = 47;

  private static final int LAYOUT_FRAGMENTFINANCECOURSE = 48;

  private static final int LAYOUT_FRAGMENTFINANCELEARN = 49;

  /**
   * ID 50 is the last value in the first block: (50 - 1) / 50 = 0, so getDataBinder routes it to
   * internalGetViewDataBinding0, whose final case is this constant. If a change moves a constant
   * across this boundary, its case must move to the other switch method as well. Otherwise the
   * chosen method has no matching case and the lookup ends in a null return.
   */
  private static final int LAYOUT_FRAGMENTFINANCEMAIN = 50;

  /**
   * ID 51 opens the second block: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1, which
   * covers IDs 51 through 100. Its name sorts right after fragment_finance_main, yet the two are
   * handled by different methods.
   */
  private static final int LAYOUT_FRAGMENTFINANCESEARCH = 51;

  private static final int LAYOUT_FRAGMENTFINANCETRADE = 52;

  private static final int LAYOUT_FRAGMENTFOOTBALLLIVESCORES = 53;

  private static final int LAYOUT_FRAGMENTHIDEAPPS = 54;

  private static final int LAYOUT_FRAGMENTIAPPURCHASECANCELLED = 55;

  private static final int LAYOUT_FRAGMENTIAPPURCHASEFAILED = 56;

  private static final int LAYOUT_FRAGMENTIAPWALKTHROUGHPREMIUM = 57;

  /**
   * fragment_inbox (58) and fragment_inbox_include (59) are separate layouts with separate binding
   * classes and tags. Both sit in the second block, since (58 - 1) / 50 and (59 - 1) / 50 both
   * equal 1.
   */
  private static final int LAYOUT_FRAGMENTINBOX = 58;

  private static final int LAYOUT_FRAGMENTINBOXINCLUDE = 59;

  private static final int LAYOUT_FRAGMENTINTROEMAIL = 60;

  private static final int LAYOUT_FRAGMENTLAUNCHERTIPITEM = 61;

  private static final int LAYOUT_FRAGMENTMAINSHIELDHUB = 62;

  private static final int LAYOUT_FRAGMENTMAINSPORTSHUB = 63;

  private static final int LAYOUT_FRAGMENTMAINSPORTSSCORES = 64;

  private static final int LAYOUT_FRAGMENTMATERIALLOCKSCREEN = 65;

  private static final int LAYOUT_FRAGMENTPASSWORDRECOVERY = 66;

  private static final int LAYOUT_FRAGMENTPERSONALHUBINBOX = 67;

  private static final int LAYOUT_FRAGMENTPERSONALHUBREMINDERS = 68;

  private static final int LAYOUT_FRAGMENTPHOTOEDITING = 69;

  private static final int LAYOUT_FRAGMENTSETCOLORPALETTE = 70;

  private static final int LAYOUT_FRAGMENTSHIELDLOCKSCREEN = 71;

  private static final int LAYOUT_FRAGMENTSHIELDLOCKSCREENTHEME = 72;

  private static final int LAYOUT_FRAGMENTSHIELDNOTIFICATIONCENTERFEED = 73;

  private static final int LAYOUT_FRAGMENTSHIELDNOTIFICATIONCENTERPERMISSION = 74;

  private static final int LAYOUT_FRAGMENTSHIELDSEARCH = 75;

  private static final int LAYOUT_FRAGMENTSPORTSHUBITEM = 76;

  private static final int LAYOUT_FRAGMENTSPORTSSCORES = 77;

  private static final int LAYOUT_FRAGMENTSPORTSSEARCH = 78;

  private static final int LAYOUT_FRAGMENTSTARTFRESH = 79;

  private static final int LAYOUT_FRAGMENTWALKTHROUGHAPPLOCK = 80;

  private static final int LAYOUT_FRAGMENTWALKTHROUGHSHIELDNOTIFPERMISSION = 81;

  private static final int LAYOUT_ITEMAPPLOCKADPAD = 82;

  private static final int LAYOUT_ITEMAPPLOCKVIEW = 83;

  private static final int LAYOUT_ITEMAPPSHEADER = 84;

  private static final int LAYOUT_ITEMBANNERAD = 85;

  private static final int LAYOUT_ITEMBLOCKEDSENDER = 86;

  private static final int LAYOUT_ITEMCOLORVIEW = 87;

  /**
   * item_coupon is 88, and the two coupon ad layouts follow at 89 and 90. Each of the three has
   * its own tag string, so a root inflated from one of them fails the tag check of the others'
   * cases.
   */
  private static final int LAYOUT_ITEMCOUPON = 88;

  private static final int LAYOUT_ITEMCOUPONADMOBAD = 89;

  private static final int LAYOUT_ITEMCOUPONADPAD = 90;

  private static final int LAYOUT_ITEMEMAILERROR = 91;

  private static final int LAYOUT_ITEMEMAILFAQ = 92;

  private static final int LAYOUT_ITEMEMAILLOADING = 93;

  private static final int LAYOUT_ITEMEMAILMESSAGE = 94;

  private static final int LAYOUT_ITEMFANCAMCAROUSEL = 95;

  private static final int LAYOUT_ITEMFANCAMLEAGUE = 96;

  private static final int LAYOUT_ITEMFAVORITETEAMARTICLE = 97;

  private static final int LAYOUT_ITEMFEATUREDCONTENTVIEW = 98;

  private static final int LAYOUT_ITEMFOOTBALLWEEK = 99;

  /**
   * ID 100 closes the second block: (100 - 1) / 50 = 1 still selects internalGetViewDataBinding1,
   * and its case is the last one in that method. Subtracting one before dividing is what keeps
   * this value out of the third block.
   */
  private static final int LAYOUT_ITEMHEADERFAVORITESPORTSLEAGUE = 100;

  /**
   * ID 101 begins the third block: (101 - 1) / 50 = 2 selects internalGetViewDataBinding2, which
   * holds IDs 101 through 138.
   */
  private static final int LAYOUT_ITEMHIDEAPPVIEW = 101;

  private static final int LAYOUT_ITEMIAPCOINOFFER = 102;

  private static final int LAYOUT_ITEMIAPSUBSCRIPTIONBIGSQUARE = 103;

  private static final int LAYOUT_ITEMIAPSUBSCRIPTIONDISCOUNT = 104;

  private static final int LAYOUT_ITEMIAPWALKTHROUGHSUBSCRIPTION = 105;

  private static final int LAYOUT_ITEMIAPWALKTHROUGHSUBSCRIPTIONSQUARE = 106;

  private static final int LAYOUT_ITEMMERCHANT = 107;

  private static final int LAYOUT_ITEMMESSAGESPONSOREDCTA = 108;

  private static final int LAYOUT_ITEMPRODUCTIVITYCONTENT = 109;

  private static final int LAYOUT_ITEMREMINDERTASK = 110;

  private static final int LAYOUT_ITEMSEARCHMERCHANT = 111;

  private static final int LAYOUT_ITEMSELECTEDFAVORITETEAMS = 112;

  private static final int LAYOUT_ITEMSHIELDBACKGROUNDTHEMESELECTOR = 113;

  private static final int LAYOUT_ITEMSHIELDNOTIFICATIONAPP = 114;

  private static final int LAYOUT_ITEMSHIELDNOTIFICATIONDETAIL = 115;

  private static final int LAYOUT_ITEMSPORTSDATE = 116;

  private static final int LAYOUT_ITEMSPORTSFAQ = 117;

  private static final int LAYOUT_ITEMSPORTSHUB = 118;

  private static final int LAYOUT_ITEMSPORTSNATIVECTA = 119;

  private static final int LAYOUT_ITEMSPORTSSCORE = 120;

  private static final int LAYOUT_ITEMSPORTSTEAM = 121;

  private static final int LAYOUT_ITEMSTICKER = 122;

  private static final int LAYOUT_LAYOUTCOUPONSMAINVIEW = 123;

  private static final int LAYOUT_LAYOUTFANCAMCAROUSELGROUP = 124;

  private static final int LAYOUT_LAYOUTFAVORITETEAMCAROUSELGROUP = 125;

  private static final int LAYOUT_LAYOUTFEATUREDCONTENTVIEWNATIVEFINANCE = 126;

  private static final int LAYOUT_LAYOUTFEATUREDCONTENTVIEWSMS = 127;

  private static final int LAYOUT_LAYOUTFINANCEFEEDQSB = 128;

  private static final int LAYOUT_LAYOUTFINANCEMAINVIEW = 129;

  private static final int LAYOUT_LAYOUTSHIELDAPPSQSB = 130;

  private static final int LAYOUT_LAYOUTSHIELDFEEDQSB = 131;

  private static final int LAYOUT_LAYOUTSHIELDMAINVIEW = 132;

  private static final int LAYOUT_LAYOUTSPORTSFAVORITETEAM = 133;

  private static final int LAYOUT_LAYOUTSPORTSFEEDQSB = 134;

  private static final int LAYOUT_LAYOUTSPORTSMAINVIEW = 135;

  private static final int LAYOUT_LOCKSCREENNATIVEADPAD = 136;

  private static final int LAYOUT_NOTIFICATIONPERMISSIONITEM = 137;

  /**
   * 138 is the highest ID. It matches both the capacity of the SparseIntArray below and the sizing
   * of the map in InnerLayoutIdLookup. A layout numbered 139 would still route to block 2, since
   * (139 - 1) / 50 = 2. A number of 151 or more would produce block 3, which has no case in
   * getDataBinder, so such a layout would yield null.
   */
  private static final int LAYOUT_VIEWEMOJIUNLIMITEDBANNER = 138;

  /**
   * Keys are R.layout resource IDs and values are the internal IDs above. The initial capacity of
   * 138 equals the number of puts in the static block, so the backing arrays do not need to grow
   * while it runs. SparseIntArray keeps its keys sorted and looks them up by binary search, so the
   * order of the puts has no effect on lookups.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(138);

  static {
    // Runs once when the class initializes, before getDataBinder can read the table. Each put
    // pairs a layout resource with the constant of the same name. If a layout is left out here,
    // getDataBinder returns null for it even though a switch case exists, because the lookup
    // yields 0 and the internalId > 0 test fails.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customization_settings, LAYOUT_ACTIVITYCUSTOMIZATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_composer, LAYOUT_ACTIVITYEMAILCOMPOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_detail, LAYOUT_ACTIVITYEMAILDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_camera, LAYOUT_ACTIVITYFANCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher_tips, LAYOUT_ACTIVITYLAUNCHERTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reminder_detail, LAYOUT_ACTIVITYREMINDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shield_enable_notif_guideline, LAYOUT_ACTIVITYSHIELDENABLENOTIFGUIDELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sports_faq, LAYOUT_ACTIVITYSPORTSFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_ad_feed, LAYOUT_ACTIVITYTESTADFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verizon_video_player, LAYOUT_ACTIVITYVERIZONVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_color_palette, LAYOUT_ADAPTERCOLORPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_header_layout, LAYOUT_ADAPTERHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_security_answer, LAYOUT_DIALOGCHECKSECURITYANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_shield_right_swipe_default, LAYOUT_DIALOGFRAGMENTSHIELDRIGHTSWIPEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shield_spotlight_guide, LAYOUT_DIALOGSHIELDSPOTLIGHTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_attachment, LAYOUT_EMAILATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_wheel_list, LAYOUT_EMAILWHEELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_learning_center_holder, LAYOUT_FINANCELEARNINGCENTERHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_simulator_search, LAYOUT_FINANCESIMULATORSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_trading_simulator, LAYOUT_FINANCETRADINGSIMULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_trading_simulator_holder, LAYOUT_FINANCETRADINGSIMULATORHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.finance_watchlist, LAYOUT_FINANCEWATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_profile_picture, LAYOUT_FRAGMENTADDPROFILEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_text_dialog, LAYOUT_FRAGMENTADDTEXTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_lock, LAYOUT_FRAGMENTAPPLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_lock_permission, LAYOUT_FRAGMENTAPPLOCKPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_basketball_scores, LAYOUT_FRAGMENTBASKETBALLSCORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blocked_email_detail, LAYOUT_FRAGMENTBLOCKEDEMAILDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brush_dialog, LAYOUT_FRAGMENTBRUSHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_container, LAYOUT_FRAGMENTCOUPONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_landing, LAYOUT_FRAGMENTCOUPONLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_list, LAYOUT_FRAGMENTCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_merchant_landing, LAYOUT_FRAGMENTCOUPONMERCHANTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_merchants, LAYOUT_FRAGMENTCOUPONMERCHANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_search, LAYOUT_FRAGMENTCOUPONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_currency, LAYOUT_FRAGMENTCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_stickers, LAYOUT_FRAGMENTDIALOGSTICKERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_faq, LAYOUT_FRAGMENTEMAILFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_iap_premium, LAYOUT_FRAGMENTEMAILIAPPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_intro_item, LAYOUT_FRAGMENTEMAILINTROITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_intro_start, LAYOUT_FRAGMENTEMAILINTROSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_setting, LAYOUT_FRAGMENTEMAILSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emoji, LAYOUT_FRAGMENTEMOJI);
    // fragment_fan_cam_main maps to 44 and fragment_fan_camera to 45. If these two constants were
    // swapped here, each root view would reach the other layout's case and its tag comparison
    // would throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fan_cam_main, LAYOUT_FRAGMENTFANCAMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fan_camera, LAYOUT_FRAGMENTFANCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_detail, LAYOUT_FRAGMENTFAQDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finance_course, LAYOUT_FRAGMENTFINANCECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finance_learn, LAYOUT_FRAGMENTFINANCELEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finance_main, LAYOUT_FRAGMENTFINANCEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finance_search, LAYOUT_FRAGMENTFINANCESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finance_trade, LAYOUT_FRAGMENTFINANCETRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_football_live_scores, LAYOUT_FRAGMENTFOOTBALLLIVESCORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hide_apps, LAYOUT_FRAGMENTHIDEAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iap_purchase_cancelled, LAYOUT_FRAGMENTIAPPURCHASECANCELLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iap_purchase_failed, LAYOUT_FRAGMENTIAPPURCHASEFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iap_walkthrough_premium, LAYOUT_FRAGMENTIAPWALKTHROUGHPREMIUM);
    // fragment_inbox and fragment_inbox_include are distinct resources. Each must map to its own
    // constant so that the exact tag comparison in internalGetViewDataBinding1 finds the string
    // that inflation put on that root.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox_include, LAYOUT_FRAGMENTINBOXINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro_email, LAYOUT_FRAGMENTINTROEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_launcher_tip_item, LAYOUT_FRAGMENTLAUNCHERTIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_shield_hub, LAYOUT_FRAGMENTMAINSHIELDHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_sports_hub, LAYOUT_FRAGMENTMAINSPORTSHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_sports_scores, LAYOUT_FRAGMENTMAINSPORTSSCORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material_lockscreen, LAYOUT_FRAGMENTMATERIALLOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_recovery, LAYOUT_FRAGMENTPASSWORDRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_hub_inbox, LAYOUT_FRAGMENTPERSONALHUBINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_hub_reminders, LAYOUT_FRAGMENTPERSONALHUBREMINDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_editing, LAYOUT_FRAGMENTPHOTOEDITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_color_palette, LAYOUT_FRAGMENTSETCOLORPALETTE);
    // The lockscreen and lockscreen theme layouts map to 71 and 72. Both land in the second block,
    // because (71 - 1) / 50 and (72 - 1) / 50 both equal 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shield_lockscreen, LAYOUT_FRAGMENTSHIELDLOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shield_lockscreen_theme, LAYOUT_FRAGMENTSHIELDLOCKSCREENTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shield_notification_center_feed, LAYOUT_FRAGMENTSHIELDNOTIFICATIONCENTERFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shield_notification_center_permission, LAYOUT_FRAGMENTSHIELDNOTIFICATIONCENTERPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shield_search, LAYOUT_FRAGMENTSHIELDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sports_hub_item, LAYOUT_FRAGMENTSPORTSHUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sports_scores, LAYOUT_FRAGMENTSPORTSSCORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sports_search, LAYOUT_FRAGMENTSPORTSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_fresh, LAYOUT_FRAGMENTSTARTFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_walkthrough_app_lock, LAYOUT_FRAGMENTWALKTHROUGHAPPLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_walkthrough_shield_notif_permission, LAYOUT_FRAGMENTWALKTHROUGHSHIELDNOTIFPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_lock_adp_ad, LAYOUT_ITEMAPPLOCKADPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_lock_view, LAYOUT_ITEMAPPLOCKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apps_header, LAYOUT_ITEMAPPSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_ad, LAYOUT_ITEMBANNERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked_sender, LAYOUT_ITEMBLOCKEDSENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_view, LAYOUT_ITEMCOLORVIEW);
    // item_coupon maps to 88, and (88 - 1) / 50 = 1, so its root is bound in
    // internalGetViewDataBinding1 even though most item layouts sort later and fall into the third
    // block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon, LAYOUT_ITEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_admob_ad, LAYOUT_ITEMCOUPONADMOBAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_adp_ad, LAYOUT_ITEMCOUPONADPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_email_error, LAYOUT_ITEMEMAILERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_email_faq, LAYOUT_ITEMEMAILFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_email_loading, LAYOUT_ITEMEMAILLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_email_message, LAYOUT_ITEMEMAILMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fancam_carousel, LAYOUT_ITEMFANCAMCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fancam_league, LAYOUT_ITEMFANCAMLEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_team_article, LAYOUT_ITEMFAVORITETEAMARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_content_view, LAYOUT_ITEMFEATUREDCONTENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_football_week, LAYOUT_ITEMFOOTBALLWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_favorite_sports_league, LAYOUT_ITEMHEADERFAVORITESPORTSLEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hide_app_view, LAYOUT_ITEMHIDEAPPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iap_coin_offer, LAYOUT_ITEMIAPCOINOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iap_subscription_big_square, LAYOUT_ITEMIAPSUBSCRIPTIONBIGSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iap_subscription_discount, LAYOUT_ITEMIAPSUBSCRIPTIONDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iap_walkthrough_subscription, LAYOUT_ITEMIAPWALKTHROUGHSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iap_walkthrough_subscription_square, LAYOUT_ITEMIAPWALKTHROUGHSUBSCRIPTIONSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_merchant, LAYOUT_ITEMMERCHANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_sponsored_cta, LAYOUT_ITEMMESSAGESPONSOREDCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_productivity_content, LAYOUT_ITEMPRODUCTIVITYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reminder_task, LAYOUT_ITEMREMINDERTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_merchant, LAYOUT_ITEMSEARCHMERCHANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_favorite_teams, LAYOUT_ITEMSELECTEDFAVORITETEAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shield_background_theme_selector, LAYOUT_ITEMSHIELDBACKGROUNDTHEMESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shield_notification_app, LAYOUT_ITEMSHIELDNOTIFICATIONAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shield_notification_detail, LAYOUT_ITEMSHIELDNOTIFICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sports_date, LAYOUT_ITEMSPORTSDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sports_faq, LAYOUT_ITEMSPORTSFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sports_hub, LAYOUT_ITEMSPORTSHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sports_native_cta, LAYOUT_ITEMSPORTSNATIVECTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sports_score, LAYOUT_ITEMSPORTSSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sports_team, LAYOUT_ITEMSPORTSTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker, LAYOUT_ITEMSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupons_main_view, LAYOUT_LAYOUTCOUPONSMAINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fancam_carousel_group, LAYOUT_LAYOUTFANCAMCAROUSELGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_favorite_team_carousel_group, LAYOUT_LAYOUTFAVORITETEAMCAROUSELGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_featured_content_view_native_finance, LAYOUT_LAYOUTFEATUREDCONTENTVIEWNATIVEFINANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_featured_content_view_sms, LAYOUT_LAYOUTFEATUREDCONTENTVIEWSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_finance_feed_qsb, LAYOUT_LAYOUTFINANCEFEEDQSB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_finance_main_view, LAYOUT_LAYOUTFINANCEMAINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shield_apps_qsb, LAYOUT_LAYOUTSHIELDAPPSQSB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shield_feed_qsb, LAYOUT_LAYOUTSHIELDFEEDQSB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shield_main_view, LAYOUT_LAYOUTSHIELDMAINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sports_favorite_team, LAYOUT_LAYOUTSPORTSFAVORITETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sports_feed_qsb, LAYOUT_LAYOUTSPORTSFEEDQSB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sports_main_view, LAYOUT_LAYOUTSPORTSMAINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lockscreen_native_adp_ad, LAYOUT_LOCKSCREENNATIVEADPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_permission_item, LAYOUT_NOTIFICATIONPERMISSIONITEM);
    // Final put. After the block runs, the table holds 138 entries, one for each constant. Each
    // internal value from 1 to 138 appears exactly once, which is what the three switch methods
    // rely on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_emoji_unlimited_banner, LAYOUT_VIEWEMOJIUNLIMITEDBANNER);
  }

  /**
   * Handles internal IDs 1 to 50. Each case accepts the view only if its tag equals the exact
   * string written for that layout, then builds the binding class from the component and the view.
   * Any other tag throws IllegalArgumentException naming the layout and the tag received. Every
   * case either returns or throws, so control never falls out of a matched case into the trailing
   * null return.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch uses this class's private constants as case labels, so each label is a
    // compile-time constant with a value between 1 and 138.
    switch(internalId) {
      case LAYOUT_ACTIVITYCUSTOMIZATIONSETTINGS: {
        // The literal is the receiver of equals, so a tag that is not a String, such as an
        // Integer, compares unequal and falls through to the throw rather than causing a
        // ClassCastException. A null tag cannot arrive here, because getDataBinder has already
        // rejected it.
        if ("layout/activity_customization_settings_0".equals(tag)) {
          // A new binding object is built on every call and nothing is cached in this class. Two
          // calls with the same root view therefore return two distinct binding instances.
          return new ActivityCustomizationSettingsBindingImpl(component, view);
        }
        // String concatenation renders the received tag with String.valueOf, so for a tag that is
        // not a String the message shows its toString text. The exception is not caught anywhere
        // in this class and propagates out of getDataBinder to its caller.
        throw new IllegalArgumentException("The tag for activity_customization_settings is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYEMAILCOMPOSER: {
        if ("layout/activity_email_composer_0".equals(tag)) {
          return new ActivityEmailComposerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_composer is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYEMAILDETAIL: {
        if ("layout/activity_email_detail_0".equals(tag)) {
          return new ActivityEmailDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_detail is invalid. Received: " + tag);
      }
      // Only "layout/activity_fan_camera_0" is accepted here. A root carrying the fragment camera
      // layout's tag would be rejected, because the fragment version is checked against its own
      // string under ID 45.
      case LAYOUT_ACTIVITYFANCAMERA: {
        if ("layout/activity_fan_camera_0".equals(tag)) {
          return new ActivityFanCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fan_camera is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLAUNCHERTIPS: {
        if ("layout/activity_launcher_tips_0".equals(tag)) {
          return new ActivityLauncherTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launcher_tips is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYREMINDERDETAIL: {
        if ("layout/activity_reminder_detail_0".equals(tag)) {
          return new ActivityReminderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reminder_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSHIELDENABLENOTIFGUIDELINE: {
        if ("layout/activity_shield_enable_notif_guideline_0".equals(tag)) {
          return new ActivityShieldEnableNotifGuidelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shield_enable_notif_guideline is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPORTSFAQ: {
        if ("layout/activity_sports_faq_0".equals(tag)) {
          return new ActivitySportsFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sports_faq is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTESTADFEED: {
        if ("layout/activity_test_ad_feed_0".equals(tag)) {
          return new ActivityTestAdFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_ad_feed is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVERIZONVIDEOPLAYER: {
        if ("layout/activity_verizon_video_player_0".equals(tag)) {
          return new ActivityVerizonVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verizon_video_player is invalid. Received: " + tag);
      }
      // Three layouts in this mapper have color palette or color view names: adapter_color_palette
      // (11), fragment_set_color_palette (70) and item_color_view (87). They are spread over the
      // first two switch methods, and each checks only its own tag.
      case LAYOUT_ADAPTERCOLORPALETTE: {
        if ("layout/adapter_color_palette_0".equals(tag)) {
          return new AdapterColorPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_color_palette is invalid. Received: " + tag);
      }
      case LAYOUT_ADAPTERHEADERLAYOUT: {
        if ("layout/adapter_header_layout_0".equals(tag)) {
          return new AdapterHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_header_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCHECKSECURITYANSWER: {
        if ("layout/dialog_check_security_answer_0".equals(tag)) {
          return new DialogCheckSecurityAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_check_security_answer is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFRAGMENTSHIELDRIGHTSWIPEDEFAULT: {
        if ("layout/dialog_fragment_shield_right_swipe_default_0".equals(tag)) {
          return new DialogFragmentShieldRightSwipeDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_shield_right_swipe_default is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSHIELDSPOTLIGHTGUIDE: {
        if ("layout/dialog_shield_spotlight_guide_0".equals(tag)) {
          return new DialogShieldSpotlightGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_shield_spotlight_guide is invalid. Received: " + tag);
      }
      // email_attachment is a layout without an activity, fragment or item prefix. It still
      // follows the same rule: the tag must be "layout/email_attachment_0", or
      // IllegalArgumentException is raised.
      case LAYOUT_EMAILATTACHMENT: {
        if ("layout/email_attachment_0".equals(tag)) {
          return new EmailAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for email_attachment is invalid. Received: " + tag);
      }
      case LAYOUT_EMAILWHEELLIST: {
        if ("layout/email_wheel_list_0".equals(tag)) {
          return new EmailWheelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for email_wheel_list is invalid. Received: " + tag);
      }
      case LAYOUT_FINANCELEARNINGCENTERHOLDER: {
        if ("layout/finance_learning_center_holder_0".equals(tag)) {
          return new FinanceLearningCenterHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for finance_learning_center_holder is invalid. Received: " + tag);
      }
      case LAYOUT_FINANCESIMULATORSEARCH: {
        if ("layout/finance_simulator_search_0".equals(tag)) {
          return new FinanceSimulatorSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for finance_simulator_search is invalid. Received: " + tag);
      }
      case LAYOUT_FINANCETRADINGSIMULATOR: {
        if ("layout/finance_trading_simulator_0".equals(tag)) {
          return new FinanceTradingSimulatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for finance_trading_simulator is invalid. Received: " + tag);
      }
      case LAYOUT_FINANCETRADINGSIMULATORHOLDER: {
        if ("layout/finance_trading_simulator_holder_0".equals(tag)) {
          return new FinanceTradingSimulatorHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for finance_trading_simulator_holder is invalid. Received: " + tag);
      }
      case LAYOUT_FINANCEWATCHLIST: {
        if ("layout/finance_watchlist_0".equals(tag)) {
          return new FinanceWatchlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for finance_watchlist is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDPROFILEPICTURE: {
        if ("layout/fragment_add_profile_picture_0".equals(tag)) {
          return new FragmentAddProfilePictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_profile_picture is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDTEXTDIALOG: {
        if ("layout/fragment_add_text_dialog_0".equals(tag)) {
          return new FragmentAddTextDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_text_dialog is invalid. Received: " + tag);
      }
      // fragment_app_lock (25) and fragment_app_lock_permission (26) are tested with exact equals.
      // A tag that merely starts with "layout/fragment_app_lock" does not satisfy this case, and
      // the permission layout's tag only matches under ID 26.
      case LAYOUT_FRAGMENTAPPLOCK: {
        if ("layout/fragment_app_lock_0".equals(tag)) {
          return new FragmentAppLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_lock is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAPPLOCKPERMISSION: {
        if ("layout/fragment_app_lock_permission_0".equals(tag)) {
          return new FragmentAppLockPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_lock_permission is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBASKETBALLSCORES: {
        if ("layout/fragment_basketball_scores_0".equals(tag)) {
          return new FragmentBasketballScoresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basketball_scores is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBLOCKEDEMAILDETAIL: {
        if ("layout/fragment_blocked_email_detail_0".equals(tag)) {
          return new FragmentBlockedEmailDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blocked_email_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBRUSHDIALOG: {
        if ("layout/fragment_brush_dialog_0".equals(tag)) {
          return new FragmentBrushDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brush_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOUPONCONTAINER: {
        if ("layout/fragment_coupon_container_0".equals(tag)) {
          return new FragmentCouponContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_container is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOUPONLANDING: {
        if ("layout/fragment_coupon_landing_0".equals(tag)) {
          return new FragmentCouponLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_landing is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOUPONLIST: {
        if ("layout/fragment_coupon_list_0".equals(tag)) {
          return new FragmentCouponListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOUPONMERCHANTLANDING: {
        if ("layout/fragment_coupon_merchant_landing_0".equals(tag)) {
          return new FragmentCouponMerchantLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_merchant_landing is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOUPONMERCHANTS: {
        if ("layout/fragment_coupon_merchants_0".equals(tag)) {
          return new FragmentCouponMerchantsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_merchants is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOUPONSEARCH: {
        if ("layout/fragment_coupon_search_0".equals(tag)) {
          return new FragmentCouponSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_search is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCURRENCY: {
        if ("layout/fragment_currency_0".equals(tag)) {
          return new FragmentCurrencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_currency is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDIALOGSTICKERS: {
        if ("layout/fragment_dialog_stickers_0".equals(tag)) {
          return new FragmentDialogStickersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_stickers is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEMAILFAQ: {
        if ("layout/fragment_email_faq_0".equals(tag)) {
          return new FragmentEmailFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_faq is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEMAILIAPPREMIUM: {
        if ("layout/fragment_email_iap_premium_0".equals(tag)) {
          return new FragmentEmailIapPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_iap_premium is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEMAILINTROITEM: {
        if ("layout/fragment_email_intro_item_0".equals(tag)) {
          return new FragmentEmailIntroItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_intro_item is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEMAILINTROSTART: {
        if ("layout/fragment_email_intro_start_0".equals(tag)) {
          return new FragmentEmailIntroStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_intro_start is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEMAILSETTING: {
        if ("layout/fragment_email_setting_0".equals(tag)) {
          return new FragmentEmailSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_setting is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEMOJI: {
        if ("layout/fragment_emoji_0".equals(tag)) {
          return new FragmentEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emoji is invalid. Received: " + tag);
      }
      // The fan cam main (44) and fan camera (45) cases are adjacent but independent. The value
      // from the lookup table alone decides which one runs, and the tag must then agree with that
      // choice.
      case LAYOUT_FRAGMENTFANCAMMAIN: {
        if ("layout/fragment_fan_cam_main_0".equals(tag)) {
          return new FragmentFanCamMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fan_cam_main is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFANCAMERA: {
        if ("layout/fragment_fan_camera_0".equals(tag)) {
          return new FragmentFanCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fan_camera is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFAQ: {
        if ("layout/fragment_faq_0".equals(tag)) {
          return new FragmentFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFAQDETAIL: {
        if ("layout/fragment_faq_detail_0".equals(tag)) {
          return new FragmentFaqDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faq_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFINANCECOURSE: {
        if ("layout/fragment_finance_course_0".equals(tag)) {
          return new FragmentFinanceCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finance_course is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFINANCELEARN: {
        if ("layout/fragment_finance_learn_0".equals(tag)) {
          return new FragmentFinanceLearnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finance_learn is invalid. Received: " + tag);
      }
      // Last case of the first block, ID 50. fragment_finance_search is ID 51, so despite sorting
      // next to this layout it is handled in internalGetViewDataBinding1.
      case LAYOUT_FRAGMENTFINANCEMAIN: {
        if ("layout/fragment_finance_main_0".equals(tag)) {
          return new FragmentFinanceMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finance_main is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId lies outside 1 to 50. The routing in getDataBinder never passes
    // such a value to this method, because (id - 1) / 50 = 0 holds only for IDs 1 to 50.
    return null;
  }

  /**
   * Handles internal IDs 51 to 100 with the same check-the-tag-then-construct pattern as
   * internalGetViewDataBinding0. The only link between the three switch methods is the division by
   * fifty in getDataBinder. A new layout must be placed in the method that matches its number's
   * block.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this block: ID 51 gives (51 - 1) / 50 = 1. The tag must equal
      // "layout/fragment_finance_search_0" exactly; otherwise the layout is named in the
      // IllegalArgumentException.
      case LAYOUT_FRAGMENTFINANCESEARCH: {
        if ("layout/fragment_finance_search_0".equals(tag)) {
          return new FragmentFinanceSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finance_search is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFINANCETRADE: {
        if ("layout/fragment_finance_trade_0".equals(tag)) {
          return new FragmentFinanceTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finance_trade is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFOOTBALLLIVESCORES: {
        if ("layout/fragment_football_live_scores_0".equals(tag)) {
          return new FragmentFootballLiveScoresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_football_live_scores is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHIDEAPPS: {
        if ("layout/fragment_hide_apps_0".equals(tag)) {
          return new FragmentHideAppsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hide_apps is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTIAPPURCHASECANCELLED: {
        if ("layout/fragment_iap_purchase_cancelled_0".equals(tag)) {
          return new FragmentIapPurchaseCancelledBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_iap_purchase_cancelled is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTIAPPURCHASEFAILED: {
        if ("layout/fragment_iap_purchase_failed_0".equals(tag)) {
          return new FragmentIapPurchaseFailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_iap_purchase_failed is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTIAPWALKTHROUGHPREMIUM: {
        if ("layout/fragment_iap_walkthrough_premium_0".equals(tag)) {
          return new FragmentIapWalkthroughPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_iap_walkthrough_premium is invalid. Received: " + tag);
      }
      // Exact equals means that a tag of "layout/fragment_inbox_include_0" does not satisfy this
      // case, even though it begins with the same characters. It is valid only under ID 59.
      case LAYOUT_FRAGMENTINBOX: {
        if ("layout/fragment_inbox_0".equals(tag)) {
          return new FragmentInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTINBOXINCLUDE: {
        if ("layout/fragment_inbox_include_0".equals(tag)) {
          return new FragmentInboxIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_include is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTINTROEMAIL: {
        if ("layout/fragment_intro_email_0".equals(tag)) {
          return new FragmentIntroEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro_email is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLAUNCHERTIPITEM: {
        if ("layout/fragment_launcher_tip_item_0".equals(tag)) {
          return new FragmentLauncherTipItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_launcher_tip_item is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMAINSHIELDHUB: {
        if ("layout/fragment_main_shield_hub_0".equals(tag)) {
          return new FragmentMainShieldHubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_shield_hub is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMAINSPORTSHUB: {
        if ("layout/fragment_main_sports_hub_0".equals(tag)) {
          return new FragmentMainSportsHubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_sports_hub is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMAINSPORTSSCORES: {
        if ("layout/fragment_main_sports_scores_0".equals(tag)) {
          return new FragmentMainSportsScoresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_sports_scores is invalid. Received: " + tag);
      }
      // fragment_material_lockscreen (65) and fragment_shield_lockscreen (71) are separate
      // layouts, each bound by its own class. A root tagged for one, arriving under the other's
      // resource ID, reaches the throw.
      case LAYOUT_FRAGMENTMATERIALLOCKSCREEN: {
        if ("layout/fragment_material_lockscreen_0".equals(tag)) {
          return new FragmentMaterialLockscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material_lockscreen is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPASSWORDRECOVERY: {
        if ("layout/fragment_password_recovery_0".equals(tag)) {
          return new FragmentPasswordRecoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password_recovery is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPERSONALHUBINBOX: {
        if ("layout/fragment_personal_hub_inbox_0".equals(tag)) {
          return new FragmentPersonalHubInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_hub_inbox is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPERSONALHUBREMINDERS: {
        if ("layout/fragment_personal_hub_reminders_0".equals(tag)) {
          return new FragmentPersonalHubRemindersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_hub_reminders is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPHOTOEDITING: {
        if ("layout/fragment_photo_editing_0".equals(tag)) {
          return new FragmentPhotoEditingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_editing is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETCOLORPALETTE: {
        if ("layout/fragment_set_color_palette_0".equals(tag)) {
          return new FragmentSetColorPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_color_palette is invalid. Received: " + tag);
      }
      // For a view inflated from R.layout.fragment_shield_lockscreen, the table gives 71, (71 - 1)
      // / 50 = 1 routes it here, and the tag "layout/fragment_shield_lockscreen_0" returns a new
      // FragmentShieldLockscreenBindingImpl.
      case LAYOUT_FRAGMENTSHIELDLOCKSCREEN: {
        if ("layout/fragment_shield_lockscreen_0".equals(tag)) {
          return new FragmentShieldLockscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shield_lockscreen is invalid. Received: " + tag);
      }
      // The theme variant needs its own tag string. "layout/fragment_shield_lockscreen_0" does not
      // equal "layout/fragment_shield_lockscreen_theme_0", so the two lockscreen layouts cannot be
      // confused here.
      case LAYOUT_FRAGMENTSHIELDLOCKSCREENTHEME: {
        if ("layout/fragment_shield_lockscreen_theme_0".equals(tag)) {
          return new FragmentShieldLockscreenThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shield_lockscreen_theme is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHIELDNOTIFICATIONCENTERFEED: {
        if ("layout/fragment_shield_notification_center_feed_0".equals(tag)) {
          return new FragmentShieldNotificationCenterFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shield_notification_center_feed is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHIELDNOTIFICATIONCENTERPERMISSION: {
        if ("layout/fragment_shield_notification_center_permission_0".equals(tag)) {
          return new FragmentShieldNotificationCenterPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shield_notification_center_permission is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSHIELDSEARCH: {
        if ("layout/fragment_shield_search_0".equals(tag)) {
          return new FragmentShieldSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shield_search is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSPORTSHUBITEM: {
        if ("layout/fragment_sports_hub_item_0".equals(tag)) {
          return new FragmentSportsHubItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sports_hub_item is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSPORTSSCORES: {
        if ("layout/fragment_sports_scores_0".equals(tag)) {
          return new FragmentSportsScoresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sports_scores is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSPORTSSEARCH: {
        if ("layout/fragment_sports_search_0".equals(tag)) {
          return new FragmentSportsSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sports_search is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSTARTFRESH: {
        if ("layout/fragment_start_fresh_0".equals(tag)) {
          return new FragmentStartFreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_fresh is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWALKTHROUGHAPPLOCK: {
        if ("layout/fragment_walkthrough_app_lock_0".equals(tag)) {
          return new FragmentWalkthroughAppLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_walkthrough_app_lock is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWALKTHROUGHSHIELDNOTIFPERMISSION: {
        if ("layout/fragment_walkthrough_shield_notif_permission_0".equals(tag)) {
          return new FragmentWalkthroughShieldNotifPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_walkthrough_shield_notif_permission is invalid. Received: " + tag);
      }
      // First item layout in this method, ID 82. Item layouts up to ID 100 are handled here, and
      // those from 101 onward are handled in internalGetViewDataBinding2.
      case LAYOUT_ITEMAPPLOCKADPAD: {
        if ("layout/item_app_lock_adp_ad_0".equals(tag)) {
          return new ItemAppLockAdpAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_lock_adp_ad is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMAPPLOCKVIEW: {
        if ("layout/item_app_lock_view_0".equals(tag)) {
          return new ItemAppLockViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_lock_view is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMAPPSHEADER: {
        if ("layout/item_apps_header_0".equals(tag)) {
          return new ItemAppsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_apps_header is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMBANNERAD: {
        if ("layout/item_banner_ad_0".equals(tag)) {
          return new ItemBannerAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_ad is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMBLOCKEDSENDER: {
        if ("layout/item_blocked_sender_0".equals(tag)) {
          return new ItemBlockedSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blocked_sender is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCOLORVIEW: {
        if ("layout/item_color_view_0".equals(tag)) {
          return new ItemColorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_color_view is invalid. Received: " + tag);
      }
      // item_coupon at ID 88 accepts only "layout/item_coupon_0". The ad variants at 89 and 90
      // carry longer tags that begin the same way but fail this exact comparison.
      case LAYOUT_ITEMCOUPON: {
        if ("layout/item_coupon_0".equals(tag)) {
          return new ItemCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCOUPONADMOBAD: {
        if ("layout/item_coupon_admob_ad_0".equals(tag)) {
          return new ItemCouponAdmobAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_admob_ad is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCOUPONADPAD: {
        if ("layout/item_coupon_adp_ad_0".equals(tag)) {
          return new ItemCouponAdpAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_adp_ad is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEMAILERROR: {
        if ("layout/item_email_error_0".equals(tag)) {
          return new ItemEmailErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_email_error is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEMAILFAQ: {
        if ("layout/item_email_faq_0".equals(tag)) {
          return new ItemEmailFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_email_faq is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEMAILLOADING: {
        if ("layout/item_email_loading_0".equals(tag)) {
          return new ItemEmailLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_email_loading is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEMAILMESSAGE: {
        if ("layout/item_email_message_0".equals(tag)) {
          return new ItemEmailMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_email_message is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFANCAMCAROUSEL: {
        if ("layout/item_fancam_carousel_0".equals(tag)) {
          return new ItemFancamCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fancam_carousel is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFANCAMLEAGUE: {
        if ("layout/item_fancam_league_0".equals(tag)) {
          return new ItemFancamLeagueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fancam_league is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFAVORITETEAMARTICLE: {
        if ("layout/item_favorite_team_article_0".equals(tag)) {
          return new ItemFavoriteTeamArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite_team_article is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFEATUREDCONTENTVIEW: {
        if ("layout/item_featured_content_view_0".equals(tag)) {
          return new ItemFeaturedContentViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_featured_content_view is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFOOTBALLWEEK: {
        if ("layout/item_football_week_0".equals(tag)) {
          return new ItemFootballWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_football_week is invalid. Received: " + tag);
      }
      // Last case of the second block, ID 100: (100 - 1) / 50 = 1 routes it here rather than to
      // internalGetViewDataBinding2.
      case LAYOUT_ITEMHEADERFAVORITESPORTSLEAGUE: {
        if ("layout/item_header_favorite_sports_league_0".equals(tag)) {
          return new ItemHeaderFavoriteSportsLeagueBindingImpl(component, view);
        }
        // As in every arm, the message contains the layout name and the tag actually received.
        // Callers see the mismatch before any binding is constructed, so no half-built binding
        // object is left behind.
        throw new IllegalArgumentException("The tag for item_header_favorite_sports_league is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 51 to 100, which getDataBinder does not send to this
    // method.
    return null;
  }

  /**
   * Handles internal IDs 101 to 138. The integer division also maps 139 to 150 to this method, but
   * no constants exist in that range. Any such value would find no case and end at the trailing
   * null return, so a future layout numbered there needs a case added here.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the third block: ID 101 gives (101 - 1) / 50 = 2.
      case LAYOUT_ITEMHIDEAPPVIEW: {
        if ("layout/item_hide_app_view_0".equals(tag)) {
          return new ItemHideAppViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hide_app_view is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMIAPCOINOFFER: {
        if ("layout/item_iap_coin_offer_0".equals(tag)) {
          return new ItemIapCoinOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_iap_coin_offer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMIAPSUBSCRIPTIONBIGSQUARE: {
        if ("layout/item_iap_subscription_big_square_0".equals(tag)) {
          return new ItemIapSubscriptionBigSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_iap_subscription_big_square is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMIAPSUBSCRIPTIONDISCOUNT: {
        if ("layout/item_iap_subscription_discount_0".equals(tag)) {
          return new ItemIapSubscriptionDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_iap_subscription_discount is invalid. Received: " + tag);
      }
      // item_iap_walkthrough_subscription (105) and its square variant (106) are matched by exact
      // equals. The shorter tag is not accepted by the square case, and the longer tag is not
      // accepted by this one.
      case LAYOUT_ITEMIAPWALKTHROUGHSUBSCRIPTION: {
        if ("layout/item_iap_walkthrough_subscription_0".equals(tag)) {
          return new ItemIapWalkthroughSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_iap_walkthrough_subscription is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMIAPWALKTHROUGHSUBSCRIPTIONSQUARE: {
        if ("layout/item_iap_walkthrough_subscription_square_0".equals(tag)) {
          return new ItemIapWalkthroughSubscriptionSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_iap_walkthrough_subscription_square is invalid. Received: " + tag);
      }
      // item_merchant is ID 107, since (107 - 1) / 50 = 2. item_search_merchant (111) has its own
      // case and tag, so a search merchant root passed under R.layout.item_merchant throws.
      case LAYOUT_ITEMMERCHANT: {
        if ("layout/item_merchant_0".equals(tag)) {
          return new ItemMerchantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_merchant is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMESSAGESPONSOREDCTA: {
        if ("layout/item_message_sponsored_cta_0".equals(tag)) {
          return new ItemMessageSponsoredCtaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_sponsored_cta is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRODUCTIVITYCONTENT: {
        if ("layout/item_productivity_content_0".equals(tag)) {
          return new ItemProductivityContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_productivity_content is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMREMINDERTASK: {
        if ("layout/item_reminder_task_0".equals(tag)) {
          return new ItemReminderTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reminder_task is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSEARCHMERCHANT: {
        if ("layout/item_search_merchant_0".equals(tag)) {
          return new ItemSearchMerchantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_merchant is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSELECTEDFAVORITETEAMS: {
        if ("layout/item_selected_favorite_teams_0".equals(tag)) {
          return new ItemSelectedFavoriteTeamsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_favorite_teams is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSHIELDBACKGROUNDTHEMESELECTOR: {
        if ("layout/item_shield_background_theme_selector_0".equals(tag)) {
          return new ItemShieldBackgroundThemeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shield_background_theme_selector is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSHIELDNOTIFICATIONAPP: {
        if ("layout/item_shield_notification_app_0".equals(tag)) {
          return new ItemShieldNotificationAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shield_notification_app is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSHIELDNOTIFICATIONDETAIL: {
        if ("layout/item_shield_notification_detail_0".equals(tag)) {
          return new ItemShieldNotificationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shield_notification_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSPORTSDATE: {
        if ("layout/item_sports_date_0".equals(tag)) {
          return new ItemSportsDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sports_date is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSPORTSFAQ: {
        if ("layout/item_sports_faq_0".equals(tag)) {
          return new ItemSportsFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sports_faq is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSPORTSHUB: {
        if ("layout/item_sports_hub_0".equals(tag)) {
          return new ItemSportsHubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sports_hub is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSPORTSNATIVECTA: {
        if ("layout/item_sports_native_cta_0".equals(tag)) {
          return new ItemSportsNativeCtaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sports_native_cta is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSPORTSSCORE: {
        if ("layout/item_sports_score_0".equals(tag)) {
          return new ItemSportsScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sports_score is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSPORTSTEAM: {
        if ("layout/item_sports_team_0".equals(tag)) {
          return new ItemSportsTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sports_team is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSTICKER: {
        if ("layout/item_sticker_0".equals(tag)) {
          return new ItemStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
      }
      // First of the layouts whose file names start with layout_, ID 123. They follow the same
      // rule, with tags of the form "layout/layout_..._0".
      case LAYOUT_LAYOUTCOUPONSMAINVIEW: {
        if ("layout/layout_coupons_main_view_0".equals(tag)) {
          return new LayoutCouponsMainViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coupons_main_view is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFANCAMCAROUSELGROUP: {
        if ("layout/layout_fancam_carousel_group_0".equals(tag)) {
          return new LayoutFancamCarouselGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fancam_carousel_group is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFAVORITETEAMCAROUSELGROUP: {
        if ("layout/layout_favorite_team_carousel_group_0".equals(tag)) {
          return new LayoutFavoriteTeamCarouselGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_favorite_team_carousel_group is invalid. Received: " + tag);
      }
      // The native finance featured content layout (126) is distinct from
      // item_featured_content_view (98), which is handled in internalGetViewDataBinding1. Each
      // accepts only its own tag.
      case LAYOUT_LAYOUTFEATUREDCONTENTVIEWNATIVEFINANCE: {
        if ("layout/layout_featured_content_view_native_finance_0".equals(tag)) {
          return new LayoutFeaturedContentViewNativeFinanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_featured_content_view_native_finance is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFEATUREDCONTENTVIEWSMS: {
        if ("layout/layout_featured_content_view_sms_0".equals(tag)) {
          return new LayoutFeaturedContentViewSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_featured_content_view_sms is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFINANCEFEEDQSB: {
        if ("layout/layout_finance_feed_qsb_0".equals(tag)) {
          return new LayoutFinanceFeedQsbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_finance_feed_qsb is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTFINANCEMAINVIEW: {
        if ("layout/layout_finance_main_view_0".equals(tag)) {
          return new LayoutFinanceMainViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_finance_main_view is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSHIELDAPPSQSB: {
        if ("layout/layout_shield_apps_qsb_0".equals(tag)) {
          return new LayoutShieldAppsQsbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shield_apps_qsb is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSHIELDFEEDQSB: {
        if ("layout/layout_shield_feed_qsb_0".equals(tag)) {
          return new LayoutShieldFeedQsbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shield_feed_qsb is invalid. Received: " + tag);
      }
      // The shield main view (132) sits next to the two shield search bar layouts (130, 131). All
      // three are checked independently against their own tag strings.
      case LAYOUT_LAYOUTSHIELDMAINVIEW: {
        if ("layout/layout_shield_main_view_0".equals(tag)) {
          return new LayoutShieldMainViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shield_main_view is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSPORTSFAVORITETEAM: {
        if ("layout/layout_sports_favorite_team_0".equals(tag)) {
          return new LayoutSportsFavoriteTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sports_favorite_team is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSPORTSFEEDQSB: {
        if ("layout/layout_sports_feed_qsb_0".equals(tag)) {
          return new LayoutSportsFeedQsbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sports_feed_qsb is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSPORTSMAINVIEW: {
        if ("layout/layout_sports_main_view_0".equals(tag)) {
          return new LayoutSportsMainViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sports_main_view is invalid. Received: " + tag);
      }
      case LAYOUT_LOCKSCREENNATIVEADPAD: {
        if ("layout/lockscreen_native_adp_ad_0".equals(tag)) {
          return new LockscreenNativeAdpAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lockscreen_native_adp_ad is invalid. Received: " + tag);
      }
      case LAYOUT_NOTIFICATIONPERMISSIONITEM: {
        if ("layout/notification_permission_item_0".equals(tag)) {
          return new NotificationPermissionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_permission_item is invalid. Received: " + tag);
      }
      // Last case overall, ID 138: (138 - 1) / 50 = 2. If a layout is added after this one, it
      // needs a new constant, a table put, a case here, and an entry in InnerLayoutIdLookup.
      case LAYOUT_VIEWEMOJIUNLIMITEDBANNER: {
        if ("layout/view_emoji_unlimited_banner_0".equals(tag)) {
          return new ViewEmojiUnlimitedBannerBindingImpl(component, view);
        }
        // The message names view_emoji_unlimited_banner and shows the received tag. As in the
        // other arms, the exception leaves this method without any binding being created.
        throw new IllegalArgumentException("The tag for view_emoji_unlimited_banner is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case in this method, such as the unused range 139 to
    // 150.
    return null;
  }

  /**
   * Called with an inflated root view and its layout resource ID. For R.layout.item_sticker, the
   * table yields 122, (122 - 1) / 50 = 2 selects internalGetViewDataBinding2, and a root tagged
   * "layout/item_sticker_0" gets a new ItemStickerBindingImpl. A resource ID not in the table
   * yields 0 and a null result. A known layout whose root has no tag throws RuntimeException, and
   * a wrong tag throws IllegalArgumentException from the switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, which is why no constant uses 0 and why the
    // next test is internalId > 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // view must be non-null, because calling getTag on null throws NullPointerException before
      // the explicit tag check runs.
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root is a hard error rather than a null result. Null
        // from this method is kept for layouts this mapper does not handle.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the block: IDs 1 to 50 give 0, 51 to 100 give 1, and 101 to 150
      // give 2. For example, 50 gives 49 / 50 = 0 and 51 gives 50 / 50 = 1. Subtracting 1 first
      // keeps 50 and 100 in the lower block.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // Returned for unknown layouts, and also for any internal ID whose block number has no case
    // above, which would be 151 or more.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. A null or empty array returns null
   * before any lookup. For a layout in the table, it reads only the first view's tag and throws
   * RuntimeException if that tag is null; otherwise it returns null. No path in this method
   * constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check also keeps the views[0] access below from throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first root's tag is examined. Tags on views[1] and later elements are never read,
      // and those elements may even be null without effect.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      return null;
    }
    return null;
  }

  /**
   * Reverse of the tag checks: maps a tag such as "layout/item_sticker_0" to the resource ID of
   * R.layout.item_sticker. Returns 0 for a null tag and for an unknown tag, so 0 is the not-found
   * value, as it is in getDataBinder. The first non-null call initializes InnerLayoutIdLookup, so
   * its map is built lazily rather than when this class loads.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here, because no null key is stored. Returning
    // early gives the same 0 without touching InnerLayoutIdLookup, and so without triggering its
    // initialization.
    if (tag == null) {
      return 0;
    }
    // The result is kept as a boxed Integer so that a missing key, which gives null, is
    // distinguishable. The conditional below unboxes only after that null check, so no
    // NullPointerException can arise.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a property number to its name through InnerBrLookup. Numbers 0 to 17 are defined; any
   * other number, including negatives, returns null, because SparseArray.get returns null for
   * absent keys. For example, 6 yields "coupon" and 18 yields null. The first call initializes
   * InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding one new instance of the data binding library's base
   * adapters mapper. The list's capacity of 1 matches its single entry. The ArrayList is mutable
   * and not shared between calls, so a caller that changes it does not affect later results.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs only when sKeys is first read, which in this class
   * happens only in convertBrIdToString. Index 0 holds "_all", and the other 17 names follow in
   * alphabetical order with consecutive numbers. The capacity of 18 matches the 18 puts, so no
   * growth occurs during initialization.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // "_all" at 0 sorts before every other name, because the underscore precedes the lowercase
      // letters in character order. This keeps the numbering alphabetical from 0 through 17.
      sKeys.put(0, "_all");
      sKeys.put(1, "adClickListener");
      sKeys.put(2, "adUnit");
      sKeys.put(3, "app");
      sKeys.put(4, "categoryViewModel");
      sKeys.put(5, "clickListener");
      sKeys.put(6, "coupon");
      sKeys.put(7, "couponClickListener");
      sKeys.put(8, "couponSearchViewModel");
      sKeys.put(9, "favoriteClickListener");
      sKeys.put(10, "hideAppClickListener");
      sKeys.put(11, "landingViewModel");
      sKeys.put(12, "lockClickListener");
      sKeys.put(13, "merchant");
      sKeys.put(14, "nativeAd");
      sKeys.put(15, "temp");
      // "viewModel" (16) and "viewmodel" (17) differ only in letter case. The keys are
      // case-sensitive strings, so these are two different properties with two numbers, and
      // neither lookup returns the other's name.
      sKeys.put(16, "viewModel");
      sKeys.put(17, "viewmodel");
    }
  }

  /**
   * Holder for the tag-to-resource-ID map read by getLayoutId. Its static block runs on the first
   * access to sKeys. It must list the same 138 tag strings that the switch methods compare
   * against; a tag missing here makes getLayoutId return 0 even though getDataBinder would accept
   * that tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(138) rounds its table up to 256 buckets. With the default load factor of 0.75 the
     * resize threshold is 192, so all 138 entries fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(138);

    static {
      // Each key is the layout file name placed between "layout/" and "_0", the same string the
      // matching switch case tests. Each value is that layout's resource ID, read through the
      // fully qualified R class that is also imported at the top.
      sKeys.put("layout/activity_customization_settings_0", com.myhomescreen.weather.R.layout.activity_customization_settings);
      sKeys.put("layout/activity_email_composer_0", com.myhomescreen.weather.R.layout.activity_email_composer);
      sKeys.put("layout/activity_email_detail_0", com.myhomescreen.weather.R.layout.activity_email_detail);
      sKeys.put("layout/activity_fan_camera_0", com.myhomescreen.weather.R.layout.activity_fan_camera);
      sKeys.put("layout/activity_launcher_tips_0", com.myhomescreen.weather.R.layout.activity_launcher_tips);
      sKeys.put("layout/activity_reminder_detail_0", com.myhomescreen.weather.R.layout.activity_reminder_detail);
      sKeys.put("layout/activity_shield_enable_notif_guideline_0", com.myhomescreen.weather.R.layout.activity_shield_enable_notif_guideline);
      sKeys.put("layout/activity_sports_faq_0", com.myhomescreen.weather.R.layout.activity_sports_faq);
      sKeys.put("layout/activity_test_ad_feed_0", com.myhomescreen.weather.R.layout.activity_test_ad_feed);
      sKeys.put("layout/activity_verizon_video_player_0", com.myhomescreen.weather.R.layout.activity_verizon_video_player);
      sKeys.put("layout/adapter_color_palette_0", com.myhomescreen.weather.R.layout.adapter_color_palette);
      sKeys.put("layout/adapter_header_layout_0", com.myhomescreen.weather.R.layout.adapter_header_layout);
      sKeys.put("layout/dialog_check_security_answer_0", com.myhomescreen.weather.R.layout.dialog_check_security_answer);
      sKeys.put("layout/dialog_fragment_shield_right_swipe_default_0", com.myhomescreen.weather.R.layout.dialog_fragment_shield_right_swipe_default);
      sKeys.put("layout/dialog_shield_spotlight_guide_0", com.myhomescreen.weather.R.layout.dialog_shield_spotlight_guide);
      sKeys.put("layout/email_attachment_0", com.myhomescreen.weather.R.layout.email_attachment);
      sKeys.put("layout/email_wheel_list_0", com.myhomescreen.weather.R.layout.email_wheel_list);
      sKeys.put("layout/finance_learning_center_holder_0", com.myhomescreen.weather.R.layout.finance_learning_center_holder);
      sKeys.put("layout/finance_simulator_search_0", com.myhomescreen.weather.R.layout.finance_simulator_search);
      sKeys.put("layout/finance_trading_simulator_0", com.myhomescreen.weather.R.layout.finance_trading_simulator);
      sKeys.put("layout/finance_trading_simulator_holder_0", com.myhomescreen.weather.R.layout.finance_trading_simulator_holder);
      sKeys.put("layout/finance_watchlist_0", com.myhomescreen.weather.R.layout.finance_watchlist);
      sKeys.put("layout/fragment_add_profile_picture_0", com.myhomescreen.weather.R.layout.fragment_add_profile_picture);
      sKeys.put("layout/fragment_add_text_dialog_0", com.myhomescreen.weather.R.layout.fragment_add_text_dialog);
      sKeys.put("layout/fragment_app_lock_0", com.myhomescreen.weather.R.layout.fragment_app_lock);
      sKeys.put("layout/fragment_app_lock_permission_0", com.myhomescreen.weather.R.layout.fragment_app_lock_permission);
      sKeys.put("layout/fragment_basketball_scores_0", com.myhomescreen.weather.R.layout.fragment_basketball_scores);
      sKeys.put("layout/fragment_blocked_email_detail_0", com.myhomescreen.weather.R.layout.fragment_blocked_email_detail);
      sKeys.put("layout/fragment_brush_dialog_0", com.myhomescreen.weather.R.layout.fragment_brush_dialog);
      sKeys.put("layout/fragment_coupon_container_0", com.myhomescreen.weather.R.layout.fragment_coupon_container);
      sKeys.put("layout/fragment_coupon_landing_0", com.myhomescreen.weather.R.layout.fragment_coupon_landing);
      sKeys.put("layout/fragment_coupon_list_0", com.myhomescreen.weather.R.layout.fragment_coupon_list);
      sKeys.put("layout/fragment_coupon_merchant_landing_0", com.myhomescreen.weather.R.layout.fragment_coupon_merchant_landing);
      sKeys.put("layout/fragment_coupon_merchants_0", com.myhomescreen.weather.R.layout.fragment_coupon_merchants);
      sKeys.put("layout/fragment_coupon_search_0", com.myhomescreen.weather.R.layout.fragment_coupon_search);
      sKeys.put("layout/fragment_currency_0", com.myhomescreen.weather.R.layout.fragment_currency);
      sKeys.put("layout/fragment_dialog_stickers_0", com.myhomescreen.weather.R.layout.fragment_dialog_stickers);
      sKeys.put("layout/fragment_email_faq_0", com.myhomescreen.weather.R.layout.fragment_email_faq);
      sKeys.put("layout/fragment_email_iap_premium_0", com.myhomescreen.weather.R.layout.fragment_email_iap_premium);
      sKeys.put("layout/fragment_email_intro_item_0", com.myhomescreen.weather.R.layout.fragment_email_intro_item);
      sKeys.put("layout/fragment_email_intro_start_0", com.myhomescreen.weather.R.layout.fragment_email_intro_start);
      sKeys.put("layout/fragment_email_setting_0", com.myhomescreen.weather.R.layout.fragment_email_setting);
      sKeys.put("layout/fragment_emoji_0", com.myhomescreen.weather.R.layout.fragment_emoji);
      sKeys.put("layout/fragment_fan_cam_main_0", com.myhomescreen.weather.R.layout.fragment_fan_cam_main);
      sKeys.put("layout/fragment_fan_camera_0", com.myhomescreen.weather.R.layout.fragment_fan_camera);
      sKeys.put("layout/fragment_faq_0", com.myhomescreen.weather.R.layout.fragment_faq);
      sKeys.put("layout/fragment_faq_detail_0", com.myhomescreen.weather.R.layout.fragment_faq_detail);
      sKeys.put("layout/fragment_finance_course_0", com.myhomescreen.weather.R.layout.fragment_finance_course);
      sKeys.put("layout/fragment_finance_learn_0", com.myhomescreen.weather.R.layout.fragment_finance_learn);
      sKeys.put("layout/fragment_finance_main_0", com.myhomescreen.weather.R.layout.fragment_finance_main);
      sKeys.put("layout/fragment_finance_search_0", com.myhomescreen.weather.R.layout.fragment_finance_search);
      sKeys.put("layout/fragment_finance_trade_0", com.myhomescreen.weather.R.layout.fragment_finance_trade);
      sKeys.put("layout/fragment_football_live_scores_0", com.myhomescreen.weather.R.layout.fragment_football_live_scores);
      sKeys.put("layout/fragment_hide_apps_0", com.myhomescreen.weather.R.layout.fragment_hide_apps);
      sKeys.put("layout/fragment_iap_purchase_cancelled_0", com.myhomescreen.weather.R.layout.fragment_iap_purchase_cancelled);
      sKeys.put("layout/fragment_iap_purchase_failed_0", com.myhomescreen.weather.R.layout.fragment_iap_purchase_failed);
      sKeys.put("layout/fragment_iap_walkthrough_premium_0", com.myhomescreen.weather.R.layout.fragment_iap_walkthrough_premium);
      sKeys.put("layout/fragment_inbox_0", com.myhomescreen.weather.R.layout.fragment_inbox);
      sKeys.put("layout/fragment_inbox_include_0", com.myhomescreen.weather.R.layout.fragment_inbox_include);
      sKeys.put("layout/fragment_intro_email_0", com.myhomescreen.weather.R.layout.fragment_intro_email);
      sKeys.put("layout/fragment_launcher_tip_item_0", com.myhomescreen.weather.R.layout.fragment_launcher_tip_item);
      sKeys.put("layout/fragment_main_shield_hub_0", com.myhomescreen.weather.R.layout.fragment_main_shield_hub);
      sKeys.put("layout/fragment_main_sports_hub_0", com.myhomescreen.weather.R.layout.fragment_main_sports_hub);
      sKeys.put("layout/fragment_main_sports_scores_0", com.myhomescreen.weather.R.layout.fragment_main_sports_scores);
      sKeys.put("layout/fragment_material_lockscreen_0", com.myhomescreen.weather.R.layout.fragment_material_lockscreen);
      sKeys.put("layout/fragment_password_recovery_0", com.myhomescreen.weather.R.layout.fragment_password_recovery);
      sKeys.put("layout/fragment_personal_hub_inbox_0", com.myhomescreen.weather.R.layout.fragment_personal_hub_inbox);
      sKeys.put("layout/fragment_personal_hub_reminders_0", com.myhomescreen.weather.R.layout.fragment_personal_hub_reminders);
      sKeys.put("layout/fragment_photo_editing_0", com.myhomescreen.weather.R.layout.fragment_photo_editing);
      sKeys.put("layout/fragment_set_color_palette_0", com.myhomescreen.weather.R.layout.fragment_set_color_palette);
      sKeys.put("layout/fragment_shield_lockscreen_0", com.myhomescreen.weather.R.layout.fragment_shield_lockscreen);
      sKeys.put("layout/fragment_shield_lockscreen_theme_0", com.myhomescreen.weather.R.layout.fragment_shield_lockscreen_theme);
      sKeys.put("layout/fragment_shield_notification_center_feed_0", com.myhomescreen.weather.R.layout.fragment_shield_notification_center_feed);
      sKeys.put("layout/fragment_shield_notification_center_permission_0", com.myhomescreen.weather.R.layout.fragment_shield_notification_center_permission);
      sKeys.put("layout/fragment_shield_search_0", com.myhomescreen.weather.R.layout.fragment_shield_search);
      sKeys.put("layout/fragment_sports_hub_item_0", com.myhomescreen.weather.R.layout.fragment_sports_hub_item);
      sKeys.put("layout/fragment_sports_scores_0", com.myhomescreen.weather.R.layout.fragment_sports_scores);
      sKeys.put("layout/fragment_sports_search_0", com.myhomescreen.weather.R.layout.fragment_sports_search);
      sKeys.put("layout/fragment_start_fresh_0", com.myhomescreen.weather.R.layout.fragment_start_fresh);
      sKeys.put("layout/fragment_walkthrough_app_lock_0", com.myhomescreen.weather.R.layout.fragment_walkthrough_app_lock);
      sKeys.put("layout/fragment_walkthrough_shield_notif_permission_0", com.myhomescreen.weather.R.layout.fragment_walkthrough_shield_notif_permission);
      sKeys.put("layout/item_app_lock_adp_ad_0", com.myhomescreen.weather.R.layout.item_app_lock_adp_ad);
      sKeys.put("layout/item_app_lock_view_0", com.myhomescreen.weather.R.layout.item_app_lock_view);
      sKeys.put("layout/item_apps_header_0", com.myhomescreen.weather.R.layout.item_apps_header);
      sKeys.put("layout/item_banner_ad_0", com.myhomescreen.weather.R.layout.item_banner_ad);
      sKeys.put("layout/item_blocked_sender_0", com.myhomescreen.weather.R.layout.item_blocked_sender);
      sKeys.put("layout/item_color_view_0", com.myhomescreen.weather.R.layout.item_color_view);
      sKeys.put("layout/item_coupon_0", com.myhomescreen.weather.R.layout.item_coupon);
      sKeys.put("layout/item_coupon_admob_ad_0", com.myhomescreen.weather.R.layout.item_coupon_admob_ad);
      sKeys.put("layout/item_coupon_adp_ad_0", com.myhomescreen.weather.R.layout.item_coupon_adp_ad);
      sKeys.put("layout/item_email_error_0", com.myhomescreen.weather.R.layout.item_email_error);
      sKeys.put("layout/item_email_faq_0", com.myhomescreen.weather.R.layout.item_email_faq);
      sKeys.put("layout/item_email_loading_0", com.myhomescreen.weather.R.layout.item_email_loading);
      sKeys.put("layout/item_email_message_0", com.myhomescreen.weather.R.layout.item_email_message);
      sKeys.put("layout/item_fancam_carousel_0", com.myhomescreen.weather.R.layout.item_fancam_carousel);
      sKeys.put("layout/item_fancam_league_0", com.myhomescreen.weather.R.layout.item_fancam_league);
      sKeys.put("layout/item_favorite_team_article_0", com.myhomescreen.weather.R.layout.item_favorite_team_article);
      sKeys.put("layout/item_featured_content_view_0", com.myhomescreen.weather.R.layout.item_featured_content_view);
      sKeys.put("layout/item_football_week_0", com.myhomescreen.weather.R.layout.item_football_week);
      sKeys.put("layout/item_header_favorite_sports_league_0", com.myhomescreen.weather.R.layout.item_header_favorite_sports_league);
      sKeys.put("layout/item_hide_app_view_0", com.myhomescreen.weather.R.layout.item_hide_app_view);
      sKeys.put("layout/item_iap_coin_offer_0", com.myhomescreen.weather.R.layout.item_iap_coin_offer);
      sKeys.put("layout/item_iap_subscription_big_square_0", com.myhomescreen.weather.R.layout.item_iap_subscription_big_square);
      sKeys.put("layout/item_iap_subscription_discount_0", com.myhomescreen.weather.R.layout.item_iap_subscription_discount);
      sKeys.put("layout/item_iap_walkthrough_subscription_0", com.myhomescreen.weather.R.layout.item_iap_walkthrough_subscription);
      sKeys.put("layout/item_iap_walkthrough_subscription_square_0", com.myhomescreen.weather.R.layout.item_iap_walkthrough_subscription_square);
      sKeys.put("layout/item_merchant_0", com.myhomescreen.weather.R.layout.item_merchant);
      sKeys.put("layout/item_message_sponsored_cta_0", com.myhomescreen.weather.R.layout.item_message_sponsored_cta);
      sKeys.put("layout/item_productivity_content_0", com.myhomescreen.weather.R.layout.item_productivity_content);
      sKeys.put("layout/item_reminder_task_0", com.myhomescreen.weather.R.layout.item_reminder_task);
      sKeys.put("layout/item_search_merchant_0", com.myhomescreen.weather.R.layout.item_search_merchant);
      sKeys.put("layout/item_selected_favorite_teams_0", com.myhomescreen.weather.R.layout.item_selected_favorite_teams);
      sKeys.put("layout/item_shield_background_theme_selector_0", com.myhomescreen.weather.R.layout.item_shield_background_theme_selector);
      sKeys.put("layout/item_shield_notification_app_0", com.myhomescreen.weather.R.layout.item_shield_notification_app);
      sKeys.put("layout/item_shield_notification_detail_0", com.myhomescreen.weather.R.layout.item_shield_notification_detail);
      sKeys.put("layout/item_sports_date_0", com.myhomescreen.weather.R.layout.item_sports_date);
      sKeys.put("layout/item_sports_faq_0", com.myhomescreen.weather.R.layout.item_sports_faq);
      sKeys.put("layout/item_sports_hub_0", com.myhomescreen.weather.R.layout.item_sports_hub);
      sKeys.put("layout/item_sports_native_cta_0", com.myhomescreen.weather.R.layout.item_sports_native_cta);
      sKeys.put("layout/item_sports_score_0", com.myhomescreen.weather.R.layout.item_sports_score);
      sKeys.put("layout/item_sports_team_0", com.myhomescreen.weather.R.layout.item_sports_team);
      sKeys.put("layout/item_sticker_0", com.myhomescreen.weather.R.layout.item_sticker);
      sKeys.put("layout/layout_coupons_main_view_0", com.myhomescreen.weather.R.layout.layout_coupons_main_view);
      sKeys.put("layout/layout_fancam_carousel_group_0", com.myhomescreen.weather.R.layout.layout_fancam_carousel_group);
      sKeys.put("layout/layout_favorite_team_carousel_group_0", com.myhomescreen.weather.R.layout.layout_favorite_team_carousel_group);
      sKeys.put("layout/layout_featured_content_view_native_finance_0", com.myhomescreen.weather.R.layout.layout_featured_content_view_native_finance);
      sKeys.put("layout/layout_featured_content_view_sms_0", com.myhomescreen.weather.R.layout.layout_featured_content_view_sms);
      sKeys.put("layout/layout_finance_feed_qsb_0", com.myhomescreen.weather.R.layout.layout_finance_feed_qsb);
      sKeys.put("layout/layout_finance_main_view_0", com.myhomescreen.weather.R.layout.layout_finance_main_view);
      sKeys.put("layout/layout_shield_apps_qsb_0", com.myhomescreen.weather.R.layout.layout_shield_apps_qsb);
      sKeys.put("layout/layout_shield_feed_qsb_0", com.myhomescreen.weather.R.layout.layout_shield_feed_qsb);
      sKeys.put("layout/layout_shield_main_view_0", com.myhomescreen.weather.R.layout.layout_shield_main_view);
      sKeys.put("layout/layout_sports_favorite_team_0", com.myhomescreen.weather.R.layout.layout_sports_favorite_team);
      sKeys.put("layout/layout_sports_feed_qsb_0", com.myhomescreen.weather.R.layout.layout_sports_feed_qsb);
      sKeys.put("layout/layout_sports_main_view_0", com.myhomescreen.weather.R.layout.layout_sports_main_view);
      sKeys.put("layout/lockscreen_native_adp_ad_0", com.myhomescreen.weather.R.layout.lockscreen_native_adp_ad);
      sKeys.put("layout/notification_permission_item_0", com.myhomescreen.weather.R.layout.notification_permission_item);
      // Last entry. After it runs, the map holds 138 distinct tags, so for each tag getLayoutId
      // returns a nonzero resource ID, and getDataBinder can map that ID to an internal value.
      sKeys.put("layout/view_emoji_unlimited_banner_0", com.myhomescreen.weather.R.layout.view_emoji_unlimited_banner);
    }
  }
}
