package com.garsafen.base.bean

import java.io.Serializable

/**
 * Base of the server beans; Serializable so they can be cached and passed in intents.
 */
open class BaseBean : Serializable
