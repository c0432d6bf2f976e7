package com.garsafen.network

import com.garsafen.network.error.ResponseError

class Response {

    /**
     * Results of a [com.garsafen.network.request.MultipartRequest], on the main thread:
     * [onSuccess] gets the server's body as text, [onProgress] the bytes sent so far.
     */
    interface FileUploadListener {
        fun onSuccess(response: String?)

        fun onError(error: ResponseError?)

        fun onProgress(total: Long, uploaded: Long) {
        }
    }
}
