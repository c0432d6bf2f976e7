/*
 * Gathers thirteen string tags as constants of an annotation type, and repeats the same thirteen
 * under a Kotlin-style Companion object, so both SubscribeSourceType.X and
 * SubscribeSourceType.Companion.X (or COMPANION.X) reach identical values. The annotation is kept
 * only in source, so marking a String with it documents the allowed values for tools and readers
 * but leaves nothing to check at run time. Every constant is a compile-time constant, so code
 * using it gets the text copied in; after a value changes, dependent code must be recompiled.
 */
package com.garsafen.chat.bean;

/**
 * Both retentions are SOURCE, so the compiler drops every use of this annotation and reflection
 * cannot see it.
 */
@kotlin.annotation.Retention(value = kotlin.annotation.AnnotationRetention.SOURCE)
@java.lang.annotation.Retention(value = java.lang.annotation.RetentionPolicy.SOURCE)
public @interface SubscribeSourceType {

  /**
   * Any value added or changed here must be matched in Companion, since the two sets are separate
   * literals with nothing tying them together.
   */
  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String CUSTOM_GENERATE_BTN = "custom_generate_btn";

  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String HOME_UNPAID_VIP = "home_unpaid_dialog_vip";

  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String HOME_VIP_BTN = "home_vip_btn";

  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String KV_BECOME_VIP_BTN = "keyboard_become_vip_btn";

  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String PICTURE_CHAT_UNLOCK_BTN = "pc_unlock_btn";

  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String SUBSCRIBE_DETAINMENT_VIP = "subscribe_detainment_vip";

  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String SWITCH_VIP_KB_FREE_0 = "switch_vip_keyboard_free_0";

  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String VIP_CLASS_DETAIL = "vip_class_detail";

  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String HOME_FLOAT_VIP = "home_float_vip";

  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String COLD_BOOT_SUBSCRIBE_PAGE = "c_b_sp";

  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String HOME_SD_VIP = "special_discount_vip";

  /**
   * The value ends in uppercase "VIP", so a case-sensitive equals against "market_dialog_btn_vip"
   * is false.
   */
  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String MARKET_DIALOG_BTN_VIP = "market_dialog_btn_VIP";

  @org.jetbrains.annotations.NotNull()
  public static final java.lang.String MINE_VIP_BTN = "mine_vip_btn";

  /**
   * Points at the single Companion instance; reading it loads Companion, whose private constructor
   * stops any other instance being made.
   */
  @org.jetbrains.annotations.NotNull()
  public static final com.garsafen.chat.bean.SubscribeSourceType.Companion COMPANION = Companion.INSTANCE;

  public static final class Companion {

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String CUSTOM_GENERATE_BTN = "custom_generate_btn";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String HOME_UNPAID_VIP = "home_unpaid_dialog_vip";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String HOME_VIP_BTN = "home_vip_btn";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String KV_BECOME_VIP_BTN = "keyboard_become_vip_btn";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String PICTURE_CHAT_UNLOCK_BTN = "pc_unlock_btn";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String SUBSCRIBE_DETAINMENT_VIP = "subscribe_detainment_vip";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String SWITCH_VIP_KB_FREE_0 = "switch_vip_keyboard_free_0";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String VIP_CLASS_DETAIL = "vip_class_detail";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String HOME_FLOAT_VIP = "home_float_vip";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String COLD_BOOT_SUBSCRIBE_PAGE = "c_b_sp";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String HOME_SD_VIP = "special_discount_vip";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String MARKET_DIALOG_BTN_VIP = "market_dialog_btn_VIP";

    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String MINE_VIP_BTN = "mine_vip_btn";

    public static final Companion INSTANCE = new Companion();

    private Companion() {
      super();
    }
  }
}
