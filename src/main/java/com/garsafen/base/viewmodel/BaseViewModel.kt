/*
 * Holds a model that the subclass's createModel makes lazily, on the first read of mModel, and
 * cancels that model's requests when the ViewModel is cleared. The isInitialized check keeps
 * onCleared from creating a model only to cancel it.
 */
package com.garsafen.base.viewmodel

import androidx.lifecycle.ViewModel
import com.garsafen.base.model.BaseModel

/**
 * View model holding the model that createModel makes.
 */
abstract class BaseViewModel<M : BaseModel> : ViewModel() {

    private val model = lazy { createModel() }

    val mModel: M by model

    abstract fun createModel(): M

    override fun onCleared() {
        if (model.isInitialized()) mModel.cancelRequests()
    }
}
