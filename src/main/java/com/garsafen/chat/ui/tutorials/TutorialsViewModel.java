/*
 * Supplies the tutorials list by delegating to the TutorialsModel from getMModel(); createModel
 * builds a fresh TutorialsModel on each call.
 */
package com.garsafen.chat.ui.tutorials;

import androidx.lifecycle.MutableLiveData;

import com.garsafen.base.viewmodel.BaseViewModel;
import com.garsafen.chat.bean.TutorialsBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TutorialsViewModel extends BaseViewModel<TutorialsModel> {
    @NotNull
    public final MutableLiveData<List<TutorialsBean>> getTutorialsList() {
        return getMModel().getTutorialsList();
    }

    @NotNull
    @Override
    public TutorialsModel createModel() {
        return new TutorialsModel();
    }
}
