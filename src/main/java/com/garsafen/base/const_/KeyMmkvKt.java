/*
 * String constants that other code uses as keys. Each entry is identified by the string value, not
 * the field name, so renaming a field is harmless but editing a value makes anything stored under
 * the old string unreachable. Every value in this class is distinct, and any new key must stay
 * distinct from all of them.
 */
package com.garsafen.base.const_;

import org.jetbrains.annotations.NotNull;

public final class KeyMmkvKt {
    @NotNull
    public static final String MM_KV_USER_ID = "key_mm_kv_user_id";
    @NotNull
    public static final String MM_KV_USER_XID = "key_mm_kv_user_xid";
    @NotNull
    public static final String MM_KV_MATERIAL_ID = "key_mm_kv_material_id";
    /**
     * The field name says MATER, but the stored key spells out material_account_id; lookups depend
     * only on the value.
     */
    @NotNull
    public static final String MM_KV_MATER_ACCOUNT_ID = "key_mm_kv_material_account_id";

    @NotNull
    public static final String MM_KV_DEVICES_ID = "key_mm_kv_devices_id";
    @NotNull
    public static final String MM_KV_HK_ID = "key_mm_kv_hk_id";

    @NotNull
    public static final String MM_KV_TOKEN = "key_mm_kv_token";
    @NotNull
    public static final String MM_KV_AGREE = "key_mm_kv_agree_deal";
    @NotNull
    public static final String MM_KV_USER_AGREEMENT = "key_mm_kv_user_agreement";
    @NotNull
    public static final String MM_KV_PRIVACY_AGREEMENT = "key_mm_kv_privacy_agreement";

    @NotNull
    public static final String MM_KV_USER_BEAN = "key_mm_user_bean";

    /**
     * The values in this group share the key_new_bie_ prefix rather than key_mm_kv_, so no single
     * prefix covers every key here.
     */
    @NotNull
    public static final String MM_KV_NEWBIE_HOME_SHOWED = "key_new_bie_home_showed";

    @NotNull
    public static final String MM_KV_NEWBIE_PERSONAL_SHOWED = "key_new_bie_personal_showed";

    @NotNull
    public static final String MM_KV_NEWBIE_SUBJECT_SHOWED = "key_new_bie_subject_showed";

    @NotNull
    public static final String MM_KV_NEWBIE_EXPERIENCE_SHOWED = "key_new_bie_experience_showed";

    @NotNull
    public static final String MM_KV_NEWBIE_MY_KEYBOARD_SHOWED = "key_new_bie_my_keyboard_showed";

    @NotNull
    public static final String MM_KV_NEWBIE_PICTURE_CHAT_SHOWED = "key_new_bie_picture_chat_showed";

    /**
     * The field name refers to a dialog show time, but the value is key_mm_kv_last_update_time;
     * any data already saved is found through that value.
     */
    @NotNull
    public static final String MM_KV_LAST_UPDATE_DIALOG_SHOW_TIME = "key_mm_kv_last_update_time";

    @NotNull
    public static final String MM_KV_DISCOUNT_DIALOG_SHOW_TIME = "key_discount_dialog_show_time";

    @NotNull
    public static final String MM_KV_SUBSCRIBE_DISCOUNT_COUNTDOWN = "key_sub_countdown";

    @NotNull
    public static final String MM_KV_VIDEO_GUIDE_SHOWED = "key_video_guide_show";

    @NotNull
    public static final String MM_KV_PIC_CHAT_COPY_TIPS_SHOWED = "key_pic_chat_copy_tips_showed";

    @NotNull
    public static final String MM_KV_SWITCH_IMS_TIPS_SHOWED = "key_switch_ims_tips_showed";
    @NotNull
    public static final String MM_KV_KEYBOARD_TOPICS_TIPS_SHOWED = "key_keyboard_topics_tips_showed";

    @NotNull
    public static final String MM_KV_IS_FIRST_OPEN = "key_is_first_open";

    @NotNull
    public static final String MM_KV_KEYBOARD_INFO = "key_mm_keyboard_info";

    /**
     * The field name carries JG, but the stored value is key_mm_kv_push_token, so the two cannot
     * be matched by text search alone.
     */
    @NotNull
    public static final String MM_KV_JG_PUSH_TOKEN = "key_mm_kv_push_token";

    @NotNull
    public static final String MM_KV_CACHE_GLOBAL_CONFIG = "key_mm_cache_global_config";

    @NotNull
    public static final String MM_KV_AD_ID_CONFIG = "key_mm_ad_id_config";

    @NotNull
    public static final String MM_KV_FEEDBACK_CONFIG = "key_mm_feedback_config";

    /**
     * This field is the only one named with a CACHE_KEY prefix, and its value starts with
     * cache_key_ rather than key_.
     */
    @NotNull
    public static final String CACHE_KEY_SUBSCRIBE_DATA = "cache_key_subscribe_data";
    /**
     * The value names a start page, not a subscription, so searching for the stored string will
     * not surface this field by its name.
     */
    @NotNull
    public static final String MM_KV_START_SUBSCRIBE_PARAMS = "key_start_page_params";
    /**
     * The value key_keyboard_view_config_bean_update_time is much more specific than the field
     * name MM_KV_UPDATE_CONFIG_DATA_TIME.
     */
    @NotNull
    public static final String MM_KV_UPDATE_CONFIG_DATA_TIME = "key_keyboard_view_config_bean_update_time";
    @NotNull
    public static final String MM_KV_TOPICS = "key_mm_topics";
    @NotNull
    public static final String MM_KV_COMPLETE_SET_INFO = "key_mm_kv_complete_set_info";
    @NotNull
    public static final String MM_KV_SUBSCRIBE_TIMING = "key_subscribe_timing";

}
