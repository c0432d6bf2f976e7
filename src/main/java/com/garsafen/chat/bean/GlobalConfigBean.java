/*
 * Holds app-wide settings that Gson fills from one JSON object. Each field is bound to the key in
 * its @SerializedName, so renaming a field or accessor leaves parsing unchanged, but editing an
 * annotation string breaks it. The values cover login entries, payment and subscription switches,
 * agreement and tutorial links, ad images, promotion data and date strings. Nothing here
 * validates, parses or derives one field from another: every getter returns its own field and
 * every setter assigns it. Several switches and the lock duration have field initializers, so when
 * the object is built through its constructor, a missing key leaves those defaults instead of
 * false or 0.
 */
package com.garsafen.chat.bean;

import com.google.gson.annotations.SerializedName;
import com.garsafen.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * *****************************************************
 *
 * @ClassName: GlobalConfigBean
 * @Description: 公共配置实体
 * *****************************************************
 */
public final class GlobalConfigBean extends BaseBean implements Serializable {

    /**
     * Has no initializer, so it stays false whenever "open_dialog_countdown" is absent, unlike the
     * switches further down that start at true.
     */
    @SerializedName("open_dialog_countdown")
    private boolean openDialogCountdown;

    // 默认勾选协议
    @SerializedName("default_select_deal")
    private boolean defaultSelectDeal;

    // VIP日费用展示
    @SerializedName("vip_daily_cost_show_new")
    private int vipDailyCostShowNew;


    /**
     * Returns the string bound to "wx_secret", or null when that key was missing. The getter sits
     * above its field, which Java allows because members may appear in any order.
     */
    @Nullable
    public final String getWxAppSecret() {
        return wxAppSecret;
    }

    // 锁定时长 单位秒
    @SerializedName("video_vip_lock_second")
    private int vipLockSecond = 5;

    /**
     * Kept as a raw string from "ad_mx_dialog_bg_url". Nothing here checks that it is a URL, and
     * it is null when the key is missing.
     */
    @Nullable
    @SerializedName("ad_mx_dialog_bg_url")
    private String adMXDialogBgUrl;

    /**
     * Bound to "ad_mx_home_banner_img_url" even though the field name drops the MX part. Only the
     * annotation decides the JSON key.
     */
    @Nullable
    @SerializedName("ad_mx_home_banner_img_url")
    private String adHomeBannerImgUrl;

    /**
     * Independent of adMXSwitch: no code links them, so a link can be present while the switch is
     * false.
     */
    @Nullable
    @SerializedName("ad_mx_link_url")
    private String adMXLinkUrl;

    /**
     * Paired in use with wxAppSecret, but the two come from separate keys, and nothing here checks
     * that both are set together.
     */
    @SerializedName("wx_app_id")
    @Nullable
    private String wxAppId;

    /**
     * Its getter is declared near the top of the class and its setter further down. Both read or
     * assign this field directly.
     */
    @SerializedName("wx_secret")
    @Nullable
    private String wxAppSecret;


    //用户协议
    @Nullable
    @SerializedName("user_agreement")
    private String userAgreement;

    //隐私策略
    @Nullable
    @SerializedName("privacy_agreement")
    private String privacyAgreement;

    /**
     * Tutorial link from "tyro_tutorials". It is null if the JSON omits it.
     */
    @SerializedName("tyro_tutorials")
    @Nullable
    private String tyroTutorials;

    /**
     * The field name updateKBDSortVideo maps to "keyboard_update_sort_tutorials". The accessors
     * follow the field name, so searching for the JSON key will not find them.
     */
    @SerializedName("keyboard_update_sort_tutorials")
    @Nullable
    private String updateKBDSortVideo;


    // 问题示例
    @SerializedName("ques_example")
    @Nullable
    private List<QuesExampleBean> quesExample;


    /**
     * Boolean from "hua_wei_check". It is false when the key is missing, since it has no
     * initializer.
     */
    @SerializedName("hua_wei_check")
    private boolean huaWeiCheck;


    // 是否开启支付宝免密支付
    @SerializedName("alipay_sign_switch")
    private boolean aliPaySignSwitch;

    // 会员说明网页地址(一般购买）
    @Nullable
    @SerializedName("vipExplainUrl")
    private String vipExplainUrl;


    // 会员说明网页地址（再次续费）
    @Nullable
    @SerializedName("vipRenewExplainUrl")
    private String vipRenewExplainUrl;


    // 显示微信支付入口
    @SerializedName("showWXPayEntrance")
    private boolean showWXPayEntrance = true;


    // 是否需要登录才能使用键盘
    @SerializedName("need_login_use_keyboard")
    private boolean needLoginUseKeyboard;


    //功能引导 - 键盘 对应 回复
    @Nullable
    @SerializedName("guide_auto_reply")
    private List<AutoReplyMsgBean> guideAutoReply;


    /**
     * This key is camelCase while its sibling below is snake_case. Each must match the JSON
     * exactly as written in its annotation.
     */
    @Nullable
    @SerializedName("subscribeColdBootMp3")
    private String subscribeColdBootMp3;

    /**
     * String from "subscribe_cold_boot_pag", stored as-is with no path or URL handling.
     */
    @Nullable
    @SerializedName("subscribe_cold_boot_pag")
    private String subscribeColdBootPag;

    //是否显示订阅
    @SerializedName("isShowSubscribe")
    private boolean isShowSubscribe = true;

    /**
     * Gson builds this list from a JSON array, with one SubscribeDiscountDescBean per element. An
     * empty array gives an empty list, and a missing key leaves null.
     */
    @Nullable
    @SerializedName("subscribe_discount_items")
    private List<SubscribeDiscountDescBean> subscribeDiscountItems;

    /**
     * Uses the same element type as subscribeDiscountItems but a separate key, so the two lists
     * are parsed and held independently.
     */
    @Nullable
    @SerializedName("vip_permission_desc_mine")
    private List<SubscribeDiscountDescBean> vipPermissionDescList;

    //冷启动订阅开关 true 开 false 关
    @SerializedName("cold_boot_subscribe_switch")
    private boolean coldBootSubscribe = true;

    //是否显示VIP日费用
    @SerializedName("vip_daily_cost_show")
    private boolean vipDailyCostShow;

    //显示手机号登录
    @SerializedName("show_phone_login")
    private boolean showPhoneLogin = true;
    //显示微信登录
    @SerializedName("show_wx_login")
    private boolean showWXLogin = true;


    //开始日期
    @Nullable
    @SerializedName("start_date")
    private String startDate;

    //结束日期
    @Nullable
    @SerializedName("end_date")
    private String endDate;

    /**
     * A third date beside startDate and endDate. All three stay as unparsed text, so no ordering
     * or format between them is checked here.
     */
    @Nullable
    @SerializedName("default_date")
    private String defaultDate;

    /**
     * Int from "default_intimacy". It is 0 when absent, since no initializer sets another value.
     */
    @SerializedName("default_intimacy")
    private int defaultIntimacy;

    /**
     * A plain string under "promotion", separate from the structured promotionConfig parsed from
     * "promotion_config". Neither setter touches the other.
     */
    @Nullable
    @SerializedName("promotion")
    private String promotion;

    /**
     * Gson builds this nested object as a HomePromotionConfig from the JSON object under
     * "promotion_config". It is null if the key is missing.
     */
    @Nullable
    @SerializedName("promotion_config")
    private HomePromotionConfig promotionConfig;

    /**
     * A boolean despite the word Type in its name, read from "execute_service_type" and false by
     * default.
     */
    @SerializedName("execute_service_type")
    private boolean executeServiceType;

    //聚量的application id
    @Nullable
    @SerializedName("ju_liang_app_id")
    private String jLAppId;

    /**
     * The getter keeps the field's is-prefix while the setter below drops it. Neither affects JSON
     * binding, which follows the field annotation.
     */
    public final boolean isShowSubscribe() {
        return isShowSubscribe;
    }

    public final void setShowSubscribe(boolean isShowSubscribe) {
        this.isShowSubscribe = isShowSubscribe;
    }


    /**
     * Returns adMXSwitch, whose field is declared after these accessors. It is false unless
     * "ad_mx_switch" sets it.
     */
    public final boolean getAdMXSwitch() {
        return adMXSwitch;
    }

    public final void setAdMXSwitch(boolean adMXSwitch) {
        this.adMXSwitch = adMXSwitch;
    }

    /**
     * Declared after its accessors. Position in the class has no effect on how Gson binds it.
     */
    @SerializedName("ad_mx_switch")
    private boolean adMXSwitch;


    public final boolean getExecuteServiceType() {
        return executeServiceType;
    }

    public final void setExecuteServiceType(boolean executeServiceType) {
        this.executeServiceType = executeServiceType;
    }


    @Nullable
    public final String getAdMXDialogBgUrl() {
        return adMXDialogBgUrl;
    }

    public final void setAdMXDialogBgUrl(@Nullable String adMXDialogBgUrl) {
        this.adMXDialogBgUrl = adMXDialogBgUrl;
    }

    @Nullable
    public final String getAdHomeBannerImgUrl() {
        return adHomeBannerImgUrl;
    }

    public final void setAdHomeBannerImgUrl(@Nullable String adHomeBannerImgUrl) {
        this.adHomeBannerImgUrl = adHomeBannerImgUrl;
    }

    public final void setAdMXLinkUrl(@Nullable String adMXLinkUrl) {
        this.adMXLinkUrl = adMXLinkUrl;
    }

    @Nullable
    public final String getAdMXLinkUrl() {
        return adMXLinkUrl;
    }


    @Nullable
    public final String getWxAppId() {
        return wxAppId;
    }

    public final void setWxAppId(@Nullable String wxAppId) {
        this.wxAppId = wxAppId;
    }

    /**
     * Returns 5 for an object built by the constructor and never given "video_vip_lock_second".
     * Any int, including 0 or a negative, passes through the setter unchanged.
     */
    public final int getVipLockSecond() {
        return vipLockSecond;
    }

    public final void setVipLockSecond(int vipLockSecond) {
        this.vipLockSecond = vipLockSecond;
    }


    public final boolean getOpenDialogCountdown() {
        return openDialogCountdown;
    }

    public final void setOpenDialogCountdown(boolean openDialogCountdown) {
        this.openDialogCountdown = openDialogCountdown;
    }

    /**
     * Defaults to true through the field initializer, so a missing "cold_boot_subscribe_switch"
     * key reads as on.
     */
    public final boolean getColdBootSubscribe() {
        return coldBootSubscribe;
    }

    public final void setColdBootSubscribe(boolean coldBootSubscribe) {
        this.coldBootSubscribe = coldBootSubscribe;
    }

    /**
     * Also starts at true, as does getShowPhoneLogin. Only an explicit false in the JSON or a
     * setter call turns it off.
     */
    public final boolean getShowWXLogin() {
        return showWXLogin;
    }

    public final void setShowWXLogin(boolean showWXLogin) {
        this.showWXLogin = showWXLogin;
    }

    public final void setWxAppSecret(@Nullable String wxAppSecret) {
        this.wxAppSecret = wxAppSecret;
    }

    public final boolean getDefaultSelectDeal() {
        return defaultSelectDeal;
    }

    public final void setDefaultSelectDeal(boolean defaultSelectDeal) {
        this.defaultSelectDeal = defaultSelectDeal;
    }

    @Nullable
    public final String getUserAgreement() {
        return userAgreement;
    }

    public final void setUserAgreement(@Nullable String userAgreement) {
        this.userAgreement = userAgreement;
    }

    @Nullable
    public final String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public final void setPrivacyAgreement(@Nullable String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    @Nullable
    public final String getTyroTutorials() {
        return tyroTutorials;
    }

    public final void setTyroTutorials(@Nullable String tyroTutorials) {
        this.tyroTutorials = tyroTutorials;
    }

    @Nullable
    public final String getUpdateKBDSortVideo() {
        return updateKBDSortVideo;
    }

    public final void setUpdateKBDSortVideo(@Nullable String updateKBDSortVideo) {
        this.updateKBDSortVideo = updateKBDSortVideo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    @Nullable
    public final List<QuesExampleBean> getQuesExample() {
        return quesExample;
    }

    public final void setQuesExample(@Nullable List<QuesExampleBean> quesExample) {
        this.quesExample = quesExample;
    }

    public final boolean getHuaWeiCheck() {
        return huaWeiCheck;
    }

    public final void setHuaWeiCheck(boolean huaWeiCheck) {
        this.huaWeiCheck = huaWeiCheck;
    }

    public final boolean getAliPaySignSwitch() {
        return aliPaySignSwitch;
    }

    public final void setAliPaySignSwitch(boolean aliPaySignSwitch) {
        this.aliPaySignSwitch = aliPaySignSwitch;
    }

    @Nullable
    public final String getVipExplainUrl() {
        return vipExplainUrl;
    }

    public final void setVipExplainUrl(@Nullable String vipExplainUrl) {
        this.vipExplainUrl = vipExplainUrl;
    }

    @Nullable
    public final String getVipRenewExplainUrl() {
        return vipRenewExplainUrl;
    }

    public final void setVipRenewExplainUrl(@Nullable String vipRenewExplainUrl) {
        this.vipRenewExplainUrl = vipRenewExplainUrl;
    }

    /**
     * Starts at true, so the pay entrance reads as shown unless "showWXPayEntrance" is false.
     */
    public final boolean getShowWXPayEntrance() {
        return showWXPayEntrance;
    }

    public final void setShowWXPayEntrance(boolean showWXPayEntrance) {
        this.showWXPayEntrance = showWXPayEntrance;
    }

    public final boolean getNeedLoginUseKeyboard() {
        return needLoginUseKeyboard;
    }

    public final void setNeedLoginUseKeyboard(boolean needLoginUseKeyboard) {
        this.needLoginUseKeyboard = needLoginUseKeyboard;
    }

    /**
     * Like getQuesExample, it hands out the stored list reference, or null when "guide_auto_reply"
     * was absent.
     */
    @Nullable
    public final List<AutoReplyMsgBean> getGuideAutoReply() {
        return guideAutoReply;
    }

    public final void setGuideAutoReply(@Nullable List<AutoReplyMsgBean> guideAutoReply) {
        this.guideAutoReply = guideAutoReply;
    }

    @Nullable
    public final String getSubscribeColdBootMp3() {
        return subscribeColdBootMp3;
    }

    public final void setSubscribeColdBootMp3(@Nullable String subscribeColdBootMp3) {
        this.subscribeColdBootMp3 = subscribeColdBootMp3;
    }

    @Nullable
    public final String getSubscribeColdBootPag() {
        return subscribeColdBootPag;
    }

    public final void setSubscribeColdBootPag(@Nullable String subscribeColdBootPag) {
        this.subscribeColdBootPag = subscribeColdBootPag;
    }

    @Nullable
    public final List<SubscribeDiscountDescBean> getSubscribeDiscountItems() {
        return subscribeDiscountItems;
    }

    public final void setSubscribeDiscountItems(@Nullable List<SubscribeDiscountDescBean> subscribeDiscountItems) {
        this.subscribeDiscountItems = subscribeDiscountItems;
    }

    @Nullable
    public final List<SubscribeDiscountDescBean> getVipPermissionDescList() {
        return vipPermissionDescList;
    }

    public final void setVipPermissionDescList(@Nullable List<SubscribeDiscountDescBean> vipPermissionDescList) {
        this.vipPermissionDescList = vipPermissionDescList;
    }

    /**
     * Boolean flag from "vip_daily_cost_show". The int vipDailyCostShowNew comes from another key,
     * and neither setter updates the other.
     */
    public final boolean getVipDailyCostShow() {
        return vipDailyCostShow;
    }

    public final void setVipDailyCostShow(boolean vipDailyCostShow) {
        this.vipDailyCostShow = vipDailyCostShow;
    }

    public final boolean getShowPhoneLogin() {
        return showPhoneLogin;
    }

    public final void setShowPhoneLogin(boolean showPhoneLogin) {
        this.showPhoneLogin = showPhoneLogin;
    }

    /**
     * Returns the raw text from "start_date". No date parsing happens here.
     */
    @Nullable
    public final String getStartDate() {
        return startDate;
    }

    public final void setStartDate(@Nullable String startDate) {
        this.startDate = startDate;
    }

    @Nullable
    public final String getEndDate() {
        return endDate;
    }

    public final void setEndDate(@Nullable String endDate) {
        this.endDate = endDate;
    }

    @Nullable
    public final String getDefaultDate() {
        return defaultDate;
    }

    public final void setDefaultDate(@Nullable String defaultDate) {
        this.defaultDate = defaultDate;
    }

    public final int getDefaultIntimacy() {
        return defaultIntimacy;
    }

    public final void setDefaultIntimacy(int defaultIntimacy) {
        this.defaultIntimacy = defaultIntimacy;
    }

    @Nullable
    public final HomePromotionConfig getPromotionConfig() {
        return promotionConfig;
    }

    /**
     * Replaces the whole nested config object. Passing null clears it.
     */
    public final void setPromotionConfig(@Nullable HomePromotionConfig ptc) {
        promotionConfig = ptc;
    }

    @Nullable
    public final String getPromotion() {
        return promotion;
    }

    public final void setPromotion(@Nullable String promotion) {
        this.promotion = promotion;
    }

    /**
     * An int, unlike the boolean getVipDailyCostShow. It is 0 when "vip_daily_cost_show_new" is
     * missing.
     */
    public final int getVipDailyCostShowNew() {
        return vipDailyCostShowNew;
    }

    public final void setVipDailyCostShowNew(int vipDailyCostShowNew) {
        this.vipDailyCostShowNew = vipDailyCostShowNew;
    }

    /**
     * The accessor pair writes the field's leading j as JL. It returns null when "ju_liang_app_id"
     * is absent.
     */
    @Nullable
    public final String getJLAppId() {
        return jLAppId;
    }

    public final void setJLAppId(@Nullable String jLAppId) {
        this.jLAppId = jLAppId;
    }
}
