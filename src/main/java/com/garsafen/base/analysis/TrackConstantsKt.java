/*
 * Holds nothing but public static final String constants, with no methods or state. Names starting
 * with E_ and P_ make up most of them, and many values fall into families that share a stem and
 * differ by a suffix such as _form, _zs, _success or _button. Each value is a compile-time
 * constant, so the compiler copies the literal into every class that reads it. After a value is
 * changed, each of those classes must be recompiled, or it keeps sending the old string.
 */
package com.garsafen.base.analysis;

import org.jetbrains.annotations.NotNull;

public final class TrackConstantsKt {
    /**
     * This value is KEY_DIALOG's value with "_show" appended, so the two stay consistent only if
     * both are edited together.
     */
    @NotNull
    public static final String PROPERTY_AGREEMENT_SHOW = "agreement_dialog_show";

    /**
     * The value is written as Unicode escapes, which Java turns into characters before parsing, so
     * the constant is the same whatever encoding the source file is saved in.
     */
    @NotNull
    public static final String SC_PGN_PC = "\u56fe\u804a";

    @NotNull
    public static final String KEY_DIALOG = "agreement_dialog";

    /**
     * Every P_SY_ value except the VIP ones starts with "sy_"; the VIP ones use the stem "syvip"
     * with no underscore after "sy".
     */
    @NotNull
    public static final String P_SY_PAGE = "sy_page";

    @NotNull
    public static final String E_SY = "shouye";

    @NotNull
    public static final String P_SY_QMD_C = "sy_qinmidu";

    @NotNull
    public static final String P_SY_RS_C = "sy_reshebn";

    @NotNull
    public static final String P_SY_UP_KB_C = "sy_xiugaijp";

    /**
     * The sign-in values mark stages by suffix: _page for a screen, _button for a tap and _success
     * for a completed login.
     */
    @NotNull
    public static final String P_SIGN_IN_CODE_C = "phoneyan_page";

    @NotNull
    public static final String P_SIGN_IN_WX_C = "wechat_button";

    @NotNull
    public static final String P_SIGN_IN_PHONE_C = "phone_button";

    @NotNull
    public static final String P_SIGN_IN_WX_SUC = "wechat_success";

    @NotNull
    public static final String P_SIGN_IN_PHONE_SUC = "phone_success";

    @NotNull
    public static final String E_SIGN_IN = "sign_in";

    @NotNull
    public static final String P_SIGN_IN_DIALOG_SC = "sign_pop";

    @NotNull
    public static final String P_GUIDE_ENTER_TEST = "tiyanpage";

    @NotNull
    public static final String P_GUIDE_1_S = "qiyongkey";

    @NotNull
    public static final String P_GUIDE_2_S = "xuanfuqiu";

    /**
     * "shurufa" is also the value of P_KB_SET_CHANGE_IM, so anything that sees only the string
     * cannot tell these two constants apart.
     */
    @NotNull
    public static final String P_GUIDE_3 = "shurufa";

    @NotNull
    public static final String E_GUIDE = "guide";

    @NotNull
    public static final String P_OAUTH_LOGIN_SC = "phoneyi_page";

    @NotNull
    public static final String P_OAUTH_SWITCH_PHONE_C = "phoneyi_qitsj";

    /**
     * From here, each stem (syvip, wdvip, keyboardbn, tehuiicon, paypop, tehuipop, wanliupop,
     * mkrsvip) has a _form, a _zs and a _success value, and some also have a _button value,
     * declared elsewhere in the list.
     */
    @NotNull
    public static final String P_SY_VIP_FORM = "syvip_form";

    @NotNull
    public static final String P_SY_VIP_SUCCESS = "syvip_success";

    @NotNull
    public static final String P_SKIP_VIP_HOME = "syvip_button";

    @NotNull
    public static final String P_HOME_VIP_SC = "syvip_zs";

    @NotNull
    public static final String P_WD_VIP_FORM = "wdvip_form";

    @NotNull
    public static final String P_WD_VIP_SC = "wdvip_zs";

    @NotNull
    public static final String P_WD_VIP_SUCCESS = "wdvip_success";

    @NotNull
    public static final String P_SKIP_VIP_MINE = "wdvip_button";

    @NotNull
    public static final String P_WD_C = "wode_page";

    @NotNull
    public static final String E_WD = "wode";

    @NotNull
    public static final String P_KV_BN_VIP_FORM = "keyboardbn_form";

    @NotNull
    public static final String P_KV_BN_VIP_SC = "keyboardbn_zs";

    @NotNull
    public static final String P_KV_BN_VIP_SUCCESS = "keyboardbn_success";

    @NotNull
    public static final String P_KV_BN_SKIP_VIP_C = "keyboardbn_button";

    @NotNull
    public static final String P_HOME_F_VIP_FORM = "tehuiicon_form";

    @NotNull
    public static final String P_HOME_F_SC = "tehuiicon_zs";

    @NotNull
    public static final String P_HOME_F_VIP_SUCCESS = "tehuiicon_success";

    @NotNull
    public static final String P_HOME_F_SKIP_VIP_C = "tehuiicon_button";

    @NotNull
    public static final String P_HOME_UD_VIP_FORM = "paypop_form";

    @NotNull
    public static final String P_HOME_UD_SC = "paypop_zs";

    @NotNull
    public static final String P_HOME_UD_VIP_SUCCESS = "paypop_success";

    @NotNull
    public static final String P_HOME_SD_VIP_FORM = "tehuipop_form";

    @NotNull
    public static final String P_HOME_SD_SC = "tehuipop_zs";

    @NotNull
    public static final String P_HOME_SD_VIP_SUCCESS = "tehuipop_success";

    @NotNull
    public static final String P_VIP_DTD_FORM = "wanliupop_form";

    @NotNull
    public static final String P_VIP_DTD_SC = "wanliupop_zs";

    @NotNull
    public static final String P_VIP_DTD_SUCCESS = "wanliupop_success";

    @NotNull
    public static final String P_PM_VIP_FORM = "mkrsvip_form";

    @NotNull
    public static final String P_PM_VIP_SC = "mkrsvip_zs";

    @NotNull
    public static final String P_PM_VIP_SUCCESS = "mkrsvip_success";

    @NotNull
    public static final String E_BASE_PRESET = "basic_preset";

    @NotNull
    public static final String E_CUSTOM = "custom";

    @NotNull
    public static final String E_SKIP_VIP = "vip_homepage";

    @NotNull
    public static final String E_KB = "my_keyboard";

    @NotNull
    public static final String E_PM = "persona_market";

    @NotNull
    public static final String E_KB_KC = "persona_kaichang";

    @NotNull
    public static final String E_KB_SET = "persona_qita";

    /**
     * Male and female are complete values; the three after them end in an underscore, so any
     * suffix joined to them is separated by that underscore, for example "age_" plus "25" gives
     * "age_25".
     */
    @NotNull
    public static final String P_BP_MALE = "male";

    @NotNull
    public static final String P_BP_FEMALE = "female";

    @NotNull
    public static final String P_BP_AGE_ = "age_";

    @NotNull
    public static final String P_BP_TE_ZHI_ = "tezhi_";

    @NotNull
    public static final String P_BP_SKIP_ = "tiaoguo_";

    @NotNull
    public static final String P_GO_CM_C = "custom_page";

    @NotNull
    public static final String P_CM_BTN_SC = "custom_nvzs";

    @NotNull
    public static final String P_CLICK_CM_BTN_C = "custom_button";

    /**
     * Like every constant in this class whose name ends in an underscore, this value is a stem to
     * which something is appended, not a complete name.
     */
    @NotNull
    public static final String P_PSB_BT_ = "bt_";

    @NotNull
    public static final String P_CM_BTN_CLICK = "custom_nvbutton";

    @NotNull
    public static final String P_CM_TRAIT_ = "csttrait_";

    @NotNull
    public static final String P_CM_HY_ADD_ = "csttianjia_";

    @NotNull
    public static final String P_CM_HOBBY_ = "cstlike_";

    @NotNull
    public static final String P_PRS_SS_ = "ss_";

    @NotNull
    public static final String P_VIP_MODEL_ = "mode_";

    @NotNull
    public static final String P_VIP_TYPE_ = "type_";

    @NotNull
    public static final String P_VIP_PRICE_ = "price_";

    /**
     * "custom_success" is also the value of P_VIP_CM_SUCCESS, so the generate event and the VIP
     * success event produce the same string.
     */
    @NotNull
    public static final String P_CM_GENERATE = "custom_success";

    @NotNull
    public static final String P_VIP_CM_FORM = "custom_form";

    @NotNull
    public static final String P_VIP_CM_SUCCESS = "custom_success";

    @NotNull
    public static final String P_QMD_VAL_ = "qmd_";

    @NotNull
    public static final String P_KB_CUSTOM = "shezhi_dingzhi";

    @NotNull
    public static final String P_KB_KC_CJ_ = "cjbt_";

    @NotNull
    public static final String P_KB_KC_CJ_REPLY_ = "cjss_";

    @NotNull
    public static final String P_KB_KC_FL_ = "fl_";

    /**
     * The value is identical to P_GUIDE_3.
     */
    @NotNull
    public static final String P_KB_SET_CHANGE_IM = "shurufa";

    @NotNull
    public static final String P_KB_SET_VIP = "shezhi_vip";

    @NotNull
    public static final String P_KB_SET_QM = "loveqm";

    /**
     * The "keyboard" stem is a prefix of the "keyboardbn" stem, so a test such as
     * startsWith("keyboard") would match both families.
     */
    @NotNull
    public static final String P_KEY_VIP_FORM = "keyboard_form";

    @NotNull
    public static final String P_KEY_VIP_SUCCESS = "keyboard_success";

    @NotNull
    public static final String P_KV_VIP_SC = "keyboard_zs";

    @NotNull
    public static final String P_KB_SET_RS = "renshe";

    @NotNull
    public static final String P_KB_SET_RS_SC = "shezhi_rssc";

    @NotNull
    public static final String P_KB_SET_WD_RS = "shezhi_wdrs";

    @NotNull
    public static final String P_KB_DEL_ = "delete_";

    @NotNull
    public static final String E_PM_HOME = "psmk_page";

    @NotNull
    public static final String E_VIP = "vip_sort";

    /**
     * Unlike the other E_ values, this one and E_PM_DETAIL_ and E_PM_SET_S_ end in an underscore
     * and act as stems.
     */
    @NotNull
    public static final String E_PM_SORT_ = "mktab_";

    @NotNull
    public static final String E_PM_DETAIL_ = "mkrsck_";

    @NotNull
    public static final String P_CLICK_HOME_CM = "custom_sbanner";

    @NotNull
    public static final String E_QMD = "intimacy";

    /**
     * This value completes the mkrsvip family begun with P_PM_VIP_FORM by adding its _button
     * variant.
     */
    @NotNull
    public static final String P_SKIP_VIP_RS_SC = "mkrsvip_button";

    @NotNull
    public static final String E_PM_SET_S_ = "mkrstj_";

    @NotNull
    public static final String E_PRE_SET_BTN = "persona_button";

    @NotNull
    public static final String E_PRE_REPLY_S = "persona_success";

    /**
     * This value has no underscore and no family suffix, unlike most of the values around it.
     */
    @NotNull
    public static final String E_PM_SKIP_TO_KB = "mkwdjp";
}
