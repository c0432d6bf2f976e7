package com.garsafen.base.model

/**
 * Base of the MVVM models, which fetch and store data for their view model.
 */
open class BaseModel
