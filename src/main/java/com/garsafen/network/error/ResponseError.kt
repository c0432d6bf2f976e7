package com.garsafen.network.error

/**
 * A failed upload: [code] is the HTTP status, or -1 when no answer arrived.
 */
class ResponseError(val code: Int, message: String?) : Exception(message)
