/*
 * Passes the personal settings screen's two requests to the PersonalModel from getMModel():
 * loading the category list, and adding an item to the keyboard by id. Each returns the model's
 * LiveData.
 */
package com.garsafen.chat.ui.personalsetting;

import androidx.lifecycle.MutableLiveData;

import com.garsafen.base.viewmodel.BaseViewModel;
import com.garsafen.chat.bean.CategoryBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PersonalViewModel extends BaseViewModel<PersonalModel> {
    @NotNull
    public final MutableLiveData<List<CategoryBean>> getPersonalSettingInfo() {
        return getMModel().getPersonalSettingInfo();
    }

    @NotNull
    public final MutableLiveData<Integer> addToKeyboard(int id) {
        return getMModel().addToKeyboard(id);
    }

    @NotNull
    @Override
    public PersonalModel createModel() {
        return new PersonalModel();
    }
}
