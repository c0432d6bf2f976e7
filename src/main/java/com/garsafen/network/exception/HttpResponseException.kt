package com.garsafen.network.exception

/**
 * A failed request: [code] is the server's envelope code (201, 202, 209...), the HTTP status when
 * the server answered without an envelope, or -1 when no answer arrived. [msg] is the server's
 * message, or the cause's text.
 */
class HttpResponseException(val code: Int, val msg: String?) : Exception(msg)
