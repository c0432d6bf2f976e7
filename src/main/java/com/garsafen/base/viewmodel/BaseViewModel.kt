package com.garsafen.base.viewmodel

import androidx.lifecycle.ViewModel
import com.garsafen.base.model.BaseModel

/**
 * View model holding the model that createModel makes.
 */
abstract class BaseViewModel<M : BaseModel> : ViewModel() {

    val mModel: M by lazy { createModel() }

    abstract fun createModel(): M
}
