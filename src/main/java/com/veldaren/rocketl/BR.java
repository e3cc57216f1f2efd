package com.veldaren.rocketl;

/**
 * Ids of the layout variables, in the order the mapper's convertBrIdToString names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int adClickListener = 1;

  public static final int adUnit = 2;

  public static final int app = 3;

  public static final int categoryViewModel = 4;

  public static final int clickListener = 5;

  public static final int coupon = 6;

  public static final int couponClickListener = 7;

  public static final int couponSearchViewModel = 8;

  public static final int favoriteClickListener = 9;

  public static final int hideAppClickListener = 10;

  public static final int landingViewModel = 11;

  public static final int lockClickListener = 12;

  public static final int merchant = 13;

  public static final int nativeAd = 14;

  public static final int temp = 15;

  public static final int viewModel = 16;

  public static final int viewmodel = 17;
}
