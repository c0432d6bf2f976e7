package com.garsafen.base.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * Base of the server beans: observable, since the binding classes register them, and Serializable
 * so they can be cached and passed in intents.
 */
open class BaseBean : BaseObservable(), Serializable
