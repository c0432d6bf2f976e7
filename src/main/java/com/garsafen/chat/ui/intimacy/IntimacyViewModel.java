/*
 * Forwards the intimacy screen's list fetch and choice update to the IntimacyModel from
 * getMModel(), returning the model's LiveData without transforming it.
 */
package com.garsafen.chat.ui.intimacy;

import androidx.lifecycle.MutableLiveData;

import com.garsafen.base.viewmodel.BaseViewModel;
import com.garsafen.chat.bean.IntimacyBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class IntimacyViewModel extends BaseViewModel<IntimacyModel> {

    @NotNull
    public final MutableLiveData<List<IntimacyBean>> getIntimacyList() {
        return getMModel().getIntimacyList();
    }

    /**
     * No range check happens here; the int goes to the model as given.
     */
    @NotNull
    public final MutableLiveData<Integer> modifyIntimacy(int chooseIntimacy) {
        return getMModel().modifyIntimacy(chooseIntimacy);
    }

    @NotNull
    @Override
    public IntimacyModel createModel() {
        return new IntimacyModel();
    }
}
