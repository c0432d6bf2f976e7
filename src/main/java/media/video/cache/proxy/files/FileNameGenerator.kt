package media.video.cache.proxy.files

import java.security.MessageDigest

/**
 * Cache file name of a url: the MD5 of the url, with the url's file extension when it has a short one.
 */
class FileNameGenerator {
    fun generate(url: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) }
        // Query and fragment are cut first: ".../clip.mp4?t=1" yields "mp4". An extension over 4
        // chars, or none, leaves the bare 32-char hash.
        val path = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        val extension = path.substringAfterLast('.', "")
        return if (extension.isNotEmpty() && extension.length <= 4) "$name.$extension" else name
    }
}
