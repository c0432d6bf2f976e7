/*
 * Declares int constants, one per name, with values that run without gaps from 0 to 38. The fields
 * appear in sorted name order, each one greater than the one before it. The class has no methods
 * or state, so its only use is the values themselves.
 */
package com.garsafen.chat;

public class BR {
  /**
   * The one underscore-prefixed name sorts ahead of the lowercase names, so it takes the lowest
   * value, 0.
   */
  public static final int _all = 0;

  public static final int agreeCheck = 1;

  public static final int allSelected = 2;

  public static final int bean = 3;

  public static final int cancelBtnText = 4;

  public static final int checked = 5;

  public static final int description = 6;

  public static final int discount = 7;

  public static final int hint = 8;

  public static final int isCollect = 9;

  public static final int isLike = 10;

  public static final int isLoading = 11;

  public static final int isMale = 12;

  public static final int isOauth = 13;

  public static final int isRecommend = 14;

  public static final int isShowEdit = 15;

  public static final int isShowFloat = 16;

  public static final int isShowUnpaid = 17;

  public static final int isVideo = 18;

  public static final int name = 19;

  public static final int orderSelectHint = 20;

  public static final int resultLock = 21;

  public static final int selected = 22;

  public static final int showBanner = 23;

  public static final int showBannerShadow = 24;

  public static final int showBgColor = 25;

  public static final int showComment = 26;

  public static final int showDescription = 27;

  public static final int showOrderLayout = 28;

  public static final int showPhoneLogin = 29;

  public static final int showRecommend = 30;

  public static final int showResult = 31;

  public static final int showWXLogin = 32;

  public static final int status = 33;

  public static final int sureBtnText = 34;

  public static final int title = 35;

  public static final int topicLock = 36;

  public static final int vipFrameShow = 37;

  /**
   * This is the highest value. A table indexed by these constants therefore needs 39 slots,
   * numbered 0 through 38.
   */
  public static final int wxSelected = 38;
}
