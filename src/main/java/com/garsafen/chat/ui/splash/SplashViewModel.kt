/*
 * Passes SplashModel's config request to the UI; each call starts a new request with its own
 * LiveData.
 */
package com.garsafen.chat.ui.splash

import androidx.lifecycle.MutableLiveData
import com.garsafen.base.viewmodel.BaseViewModel

class SplashViewModel : BaseViewModel<SplashModel>() {

    override fun createModel(): SplashModel {
        return SplashModel()
    }

    fun getGlobalConfig(isNew: Int? = 0): MutableLiveData<Int> {
        return mModel.getGlobalConfig(isNew)
    }

}
