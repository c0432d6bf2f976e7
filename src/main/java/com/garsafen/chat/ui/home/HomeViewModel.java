/*
 * Gives the home screen its data by passing the requested size to the HomeModel from getMModel()
 * and returning that model's LiveData.
 */
package com.garsafen.chat.ui.home;

import androidx.lifecycle.MutableLiveData;

import com.garsafen.base.viewmodel.BaseViewModel;
import com.garsafen.chat.bean.HomeBean;

import org.jetbrains.annotations.NotNull;

public final class HomeViewModel extends BaseViewModel<HomeModel> {
    @NotNull
    public final MutableLiveData<HomeBean> getHomeData(int size) {
        return getMModel().getHomeData(size);
    }


    @NotNull
    @Override
    public HomeModel createModel() {
        return new HomeModel();
    }
}
