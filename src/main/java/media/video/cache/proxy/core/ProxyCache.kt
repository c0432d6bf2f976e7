/*
 * Runs a loopback HTTP server that streams remote videos to a local player while saving them to
 * disk. proxyUrl packs a remote url into a path on the server's port. The accept loop hands each
 * connection to a worker thread, and handle turns the request into a url and a start offset, then
 * lets that url's CacheEntry serve it. Every connection for the same url shares one CacheEntry
 * from entries. The entry runs at most one download at a time into a temp file, and readers block
 * on its lock until headers or more bytes are ready. The finished file, renamed into place, is
 * served straight from disk.
 */
package media.video.cache.proxy.core

import media.video.cache.proxy.app.ApplicationHolder
import media.video.cache.proxy.files.CacheSizeLimiter
import media.video.cache.proxy.files.FileNameGenerator
import media.video.cache.proxy.source.HttpSourceFactory
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * A local HTTP proxy that plays a remote video while caching it: the player asks
 * http://127.0.0.1:port/<url>, the proxy downloads the url once into the cache directory and serves
 * the bytes as they arrive (ranges too); a finished file is served from disk.
 */
class ProxyCache(
    private val cacheDir: File,
    private val nameGenerator: FileNameGenerator,
    private val sizeLimiter: CacheSizeLimiter,
    private val applicationHolder: ApplicationHolder,
    private val sourceFactory: HttpSourceFactory
) {
    /**
     * Keyed by the decoded remote url, so every connection for one video gets the same entry and
     * shares its download.
     */
    private val entries = ConcurrentHashMap<String, CacheEntry>()
    private val server = ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))
    /**
     * The pool grows with demand: one thread for the accept loop, one for each open connection and
     * one for each running download. The threads are daemons, so they don't keep the process
     * alive.
     */
    private val workers = Executors.newCachedThreadPool { Thread(it, "video-proxy").apply { isDaemon = true } }

    init {
        cacheDir.mkdirs()
        // The accept loop holds one worker for as long as the server runs, and it ends when accept
        // throws, for example once the socket is closed. Each connection runs on its own worker,
        // so a long stream never holds up the next accept.
        workers.execute {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                workers.execute { handle(socket) }
            }
        }
    }

    fun cacheFile(url: String) = File(cacheDir, nameGenerator.generate(url))

    /**
     * On a ConcurrentMap, Kotlin's getOrPut stores through putIfAbsent. Two racing requests may
     * each build a CacheEntry, but both get back the one that was stored.
     */
    fun entry(url: String): CacheEntry = entries.getOrPut(url) { CacheEntry(url, cacheFile(url)) }

    fun proxyUrl(url: String) = "http://127.0.0.1:${server.localPort}/" + URLEncoder.encode(url, "UTF-8")

    private fun handle(socket: Socket) {
        socket.use {
            try {
                // ISO-8859-1 maps each byte to one char, so header bytes are read without any
                // decoding surprises.
                val reader = BufferedReader(InputStreamReader(it.getInputStream(), Charsets.ISO_8859_1))
                val requestLine = reader.readLine() ?: return
                var offset = 0L
                // Headers are read up to the blank line, and only the start of a Range header is
                // kept. "bytes=100-199" gives offset 100 and drops the end. A suffix range such as
                // "bytes=-500" doesn't match, so the offset stays 0.
                while (true) {
                    val header = reader.readLine()
                    if (header.isNullOrEmpty()) break
                    Regex("(?i)^range:\\s*bytes=(\\d+)-").find(header)?.let { m -> offset = m.groupValues[1].toLong() }
                }
                // From "GET /https%3A... HTTP/1.1" this takes the second token without its slash.
                // A request line with no second token gets no response at all.
                val path = requestLine.split(' ').getOrNull(1)?.removePrefix("/") ?: return
                entry(URLDecoder.decode(path, "UTF-8")).serve(it.getOutputStream(), offset)
            } catch (e: Exception) {
                // the player closed the connection or the origin failed; the player retries
            }
        }
    }

    /**
     * One cached url: its file, its download and the listeners told how full it is.
     */
    inner class CacheEntry(val url: String, val file: File) {
        /**
         * A copy-on-write list lets players add or remove listeners while the download thread
         * iterates over it.
         */
        val listeners: MutableList<CacheAvailableListener> = CopyOnWriteArrayList()
        /**
         * Bytes land in the temp file first, and only a complete download gets the final name. So
         * file.exists() means the cache is complete.
         */
        private val temp = File(file.path + CacheSizeLimiter.TEMP_SUFFIX)
        private val lock = Object()
        /**
         * The fields below are read and written only under lock. available counts bytes written to
         * temp, total stays -1 until the source's length is known, and failure holds the last
         * download's error.
         */
        private var downloading = false
        private var available = 0L
        private var total = -1L
        private var mime = "video/mp4"
        private var failure: Exception? = null

        private fun startDownload() {
            synchronized(lock) {
                // Checking and setting downloading under the lock lets only one download per entry
                // run. Resetting the state lets a later call retry after a failure.
                if (downloading || file.exists()) return
                downloading = true
                failure = null
                available = 0
                total = -1
            }
            workers.execute {
                try {
                    val source = sourceFactory.open(url, applicationHolder.userAgent)
                    var percent = -1
                    source.input.use { input ->
                        temp.outputStream().use { out ->
                            // published once the temp file exists and is empty, so a waiting reader opens it
                            synchronized(lock) { total = source.length; mime = source.mime; lock.notifyAll() }
                            val buffer = ByteArray(64 * 1024)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                out.write(buffer, 0, n)
                                // The flush comes before available grows, so a reader woken by the
                                // new count finds those bytes in the file.
                                out.flush()
                                synchronized(lock) { available += n; lock.notifyAll() }
                                // Listeners hear only when the whole percent changes. With total
                                // 1,000,000, chunks that keep available between 10,000 and 19,999
                                // all give 1 and notify once. If total isn't positive, no
                                // percentage is reported until the end.
                                if (total > 0 && (available * 100 / total).toInt() != percent) {
                                    percent = (available * 100 / total).toInt()
                                    listeners.forEach { l -> l.onCacheAvailable(temp, url, percent) }
                                }
                            }
                        }
                    }
                    source.close()
                    // The rename comes after both streams are closed. A reader that already opened
                    // temp keeps reading through its own handle.
                    temp.renameTo(file)
                    // Trimming after the rename counts the finished file in the cache size.
                    sizeLimiter.trim(cacheDir)
                    // Setting total to the byte count gives readers of an unknown-length stream
                    // their end. From here readable returns total, because the file now exists.
                    synchronized(lock) { total = available; lock.notifyAll() }
                    listeners.forEach { l -> l.onCacheAvailable(file, url, 100) }
                } catch (e: Exception) {
                    synchronized(lock) { failure = e; lock.notifyAll() }
                } finally {
                    // Clearing downloading wakes every waiter. A waiter stops at a failure, and a
                    // later serve may start the download again.
                    synchronized(lock) { downloading = false; lock.notifyAll() }
                }
            }
        }

        fun serve(out: OutputStream, offset: Long) {
            if (file.exists()) {
                sizeLimiter.touch(file)
                // A complete file is served with its real length. touch records the use for
                // sizeLimiter, and mime is whatever this entry last saw, "video/mp4" if it never
                // downloaded.
                RandomAccessFile(file, "r").use { serveFrom(out, it, offset, file.length(), mime) { file.length() } }
                return
            }
            startDownload()
            synchronized(lock) {
                // Waits until the source's length and type are published, the download fails, or
                // it ends. Only then are the headers right and the temp file open to read.
                while (total < 0 && failure == null && downloading) lock.wait()
                failure?.let { throw ProxyException("can't fetch $url", it) }
            }
            // If the rename happened during the wait, the final file is read instead of temp.
            RandomAccessFile(if (file.exists()) file else temp, "r").use { data ->
                serveFrom(out, data, offset, total, mime) {
                    synchronized(lock) {
                        // Blocks until the file holds bytes past this reader's position or the
                        // download stops. It returns how far reading may go.
                        while (available <= data.filePointer && downloading && failure == null) lock.wait()
                        failure?.let { throw ProxyException("can't fetch $url", it) }
                        if (file.exists()) total else available
                    }
                }
            }
        }

        private fun serveFrom(out: OutputStream, data: RandomAccessFile, offset: Long, length: Long, type: String, readable: () -> Long) {
            // Only a nonzero offset answers 206. With length 1000 and offset 400 the headers say
            // Content-Length 600 and Content-Range bytes 400-999/1000.
            val head = StringBuilder(if (offset > 0) "HTTP/1.1 206 Partial Content\r\n" else "HTTP/1.1 200 OK\r\n")
            head.append("Content-Type: $type\r\nAccept-Ranges: bytes\r\nConnection: close\r\n")
            if (length >= 0) head.append("Content-Length: ${length - offset}\r\n")
            if (offset > 0 && length >= 0) head.append("Content-Range: bytes $offset-${length - 1}/$length\r\n")
            out.write(head.append("\r\n").toString().toByteArray(Charsets.ISO_8859_1))
            data.seek(offset)
            val buffer = ByteArray(64 * 1024)
            // With an unknown length (-1) the loop runs until readable stops moving ahead of the
            // position.
            while (length < 0 || data.filePointer < length) {
                val end = readable()
                if (end <= data.filePointer) break
                // Each read is capped by the buffer and by how far readable allows, so temp is
                // never read past what was written.
                val n = data.read(buffer, 0, minOf(buffer.size.toLong(), end - data.filePointer).toInt())
                if (n < 0) break
                out.write(buffer, 0, n)
            }
            out.flush()
        }
    }
}
