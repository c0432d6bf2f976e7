package com.garsafen.network.entity

import java.io.File

/**
 * One file part of a multipart upload: the form field [mName], the file name sent as
 * [mFileName] and the file whose bytes are sent.
 */
class FileUploadEntity {
    var mName: String? = null
    var mFileName: String? = null
    /**
     * Read whole into memory when sent; null sends an empty part.
     */
    var mFile: File? = null
}
