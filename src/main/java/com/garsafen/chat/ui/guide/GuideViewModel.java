/*
 * Exposes the onboarding guide's data calls to the UI. Each method forwards its arguments
 * unchanged to the GuideModel from getMModel() and returns the LiveData that the model hands back.
 */
package com.garsafen.chat.ui.guide;

import androidx.lifecycle.MutableLiveData;

import com.garsafen.base.viewmodel.BaseViewModel;
import com.garsafen.chat.bean.CategoryInfoBean;
import com.garsafen.chat.bean.UserBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GuideViewModel extends BaseViewModel<GuideModel> {


    /**
     * Arguments reach the model in the order received: phone, scene, platform, code, profession,
     * goals.
     */
    @NotNull
    public final MutableLiveData<UserBean> getCreateUserInfo(@Nullable String phoneNumber, @Nullable String scene, @Nullable Integer platform, @Nullable String code, @Nullable String profession, @Nullable int[] goals) {
        return getMModel().getCreateUserInfo(phoneNumber, scene, platform, code, profession, goals);
    }

    /**
     * The parameter order differs from getCreateUserInfo: platform, code and profession come
     * before scene, and the model receives them in this order.
     */
    @NotNull
    public final MutableLiveData<Integer> skipSetInfo(@Nullable String phoneNumber, @Nullable Integer platform, @Nullable String code, @Nullable String profession, @Nullable String scene, @Nullable int[] goals) {
        return getMModel().skipSetInfo(phoneNumber, platform, code, profession, scene, goals);
    }

    @NotNull
    public final MutableLiveData<List<CategoryInfoBean>> getTraitList(@Nullable String type) {
        return getMModel().getTraitList(type);
    }

    @NotNull
    public final MutableLiveData<Integer> modifyUserExtras(@Nullable String profession, @Nullable String scene, @Nullable Integer platform, @Nullable String key) {
        return getMModel().modifyUserExtras(profession, scene, platform, key);
    }

    /**
     * Builds a new GuideModel on every call; no instance is cached here.
     */
    @NotNull
    @Override
    public GuideModel createModel() {
        return new GuideModel();
    }
}
