/*
 * Holds five nullable strings for a promotion's home entry and its dialog images, filled by Gson
 * from the keys in each @SerializedName. GlobalConfigBean parses this type from
 * "promotion_config". Nothing checks the values, so any of them may be null or empty, and each
 * setter simply replaces its one field.
 */
package com.garsafen.chat.bean;

import com.google.gson.annotations.SerializedName;
import com.garsafen.base.bean.BaseBean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class HomePromotionConfig extends BaseBean implements Serializable {

    // 首页图标
    @SerializedName("home_icon")
    @Nullable
    private String homeIcon;

    // 标题
    @SerializedName("home_title")
    @Nullable
    private String homeTitle;


    // 弹窗 背景图
    @SerializedName("dialog_bg")
    @Nullable
    private String dialogBg;

    // 弹窗 顶部图
    @SerializedName("dialog_top_img")
    @Nullable
    private String dialogTopImg;

    // 弹窗 按钮图
    @SerializedName("dialog_btn_img")
    @Nullable
    private String dialogBtnImg;

    /**
     * Returns null whenever "home_icon" was absent or null in the JSON.
     */
    @Nullable
    public final String getHomeIcon() {
        return homeIcon;
    }

    public final void setHomeIcon(@Nullable String homeIcon) {
        this.homeIcon = homeIcon;
    }

    @Nullable
    public final String getHomeTitle() {
        return homeTitle;
    }

    public final void setHomeTitle(@Nullable String homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Nullable
    public final String getDialogBg() {
        return dialogBg;
    }

    public final void setDialogBg(@Nullable String dialogBg) {
        this.dialogBg = dialogBg;
    }

    @Nullable
    public final String getDialogTopImg() {
        return dialogTopImg;
    }

    public final void setDialogTopImg(@Nullable String dialogTopImg) {
        this.dialogTopImg = dialogTopImg;
    }

    @Nullable
    public final String getDialogBtnImg() {
        return dialogBtnImg;
    }

    public final void setDialogBtnImg(@Nullable String dialogBtnImg) {
        this.dialogBtnImg = dialogBtnImg;
    }
}
