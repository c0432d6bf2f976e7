/*
 * Keeps one MMKV key-value store behind a process-wide singleton. init or initAndMigrate must run
 * first: it starts the MMKV library once and sets mmkvInstance, which every reader and writer
 * below goes through. Before that, the !! calls throw NullPointerException, which the
 * ClassCastException handlers do not catch. setInformation picks its encoding from the value's
 * runtime type, while the getInformation overloads are chosen by the static type of the default
 * passed in. Values outside the supported types go through Java serialization into bytes and come
 * back through the ByteArray overload.
 */
package com.garsafen.base.utils

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Type

object MMKVUtil {
    /**
     * Lets MMKV.initialize run only once per process, even when init is called again to open a
     * different store.
     */
    private var initialized = false
    /**
     * Each init call replaces this store, so all later reads and writes go to the store opened
     * last.
     */
    private var mmkvInstance: MMKV? = null

    private fun ensureInitialized(context: Context) {
        if (!initialized) {
            // The root is the external cache dir when it exists, otherwise filesDir, with "/mmkv"
            // appended.
            MMKV.initialize(context, "${context.externalCacheDir ?: context.filesDir}/mmkv", MMKVLogLevel.LevelInfo)
            initialized = true
        }
    }

    fun clearAll() {
        try {
            mmkvInstance!!.clearAll()
        } catch (e: ClassCastException) {
            if (allowLog) e.printStackTrace()
        }
    }

    /**
     * Reads the key through the String overload with "" as the default, so a missing or empty
     * value gives a new empty list. The type argument is passed on unchanged to
     * GsonUtil.jsonToList.
     */
    inline fun<reified T> getInformation(key: String, type: Type): MutableList<T> {
        try {
            val information: String? = getInformation(key, "")
            return if (!information.isNullOrEmpty()) {
                GsonUtil.jsonToList<T>(information!!, type)
            } else {
                mutableListOf()
            }
        } catch (e: ClassCastException) {
            if (allowLog) e.printStackTrace()
        }
        return mutableListOf()
    }

    /**
     * Does the same as the Long overload of getInformation.
     */
    fun getLongInformation(key: String?, defaultValue: Long): Long {
        try {
            return mmkvInstance!!.decodeLong(key, defaultValue)
        } catch (e: ClassCastException) {
            if (allowLog) e.printStackTrace()
            return defaultValue
        }
    }

    /**
     * Returns an empty array instead of throwing when no store has been opened yet.
     */
    val mMAllKeys: Array<String>
        get() = mmkvInstance?.allKeys() ?: arrayOf()

    @JvmOverloads
    fun init(context: Context, name: String, multiProcess: Boolean = false) {
        ensureInitialized(context)
        // An empty name opens the default store, and in that case multiProcess is ignored.
        if (!TextUtils.isEmpty(name)) {
            if (multiProcess) {
                mmkvInstance = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE)
            } else {
                mmkvInstance = MMKV.mmkvWithID(name)
            }
        } else {
            mmkvInstance = MMKV.defaultMMKV()
        }
    }

    fun initAndMigrate(context: Context, key: String) {
        ensureInitialized(context)
        // This store is always opened in multi-process mode, whatever init was used before.
        mmkvInstance = MMKV.mmkvWithID(key, MMKV.MULTI_PROCESS_MODE)
        // Move the old SharedPreferences data into MMKV, then wipe it
        val oldKv = context.getSharedPreferences("walk_sp", Context.MODE_PRIVATE)
        oldKv?.let { sp ->
            mmkvInstance!!.importFromSharedPreferences(sp)
            // Clearing after the import means a later call finds nothing left to copy again.
            sp.edit().clear().apply()
        }
    }

    /**
     * Expects bytes written by serialize. On other bytes readObject throws, and the ByteArray
     * getter catches that and returns null.
     */
    private fun deserialize(reObject: ByteArray): Any {
        val bi = ByteArrayInputStream(reObject)
        val oi = ObjectInputStream(bi)
        val reObj: Any = oi.readObject()
        bi.close()
        oi.close()
        return reObj
    }

    private fun serialize(`object`: Any?): ByteArray {
        val bo = ByteArrayOutputStream()
        val oo = ObjectOutputStream(bo)
        oo.writeObject(`object`)
        val objectArray = bo.toByteArray()
        bo.close()
        oo.close()
        return objectArray
    }

    fun remove(key: String?) {
        try {
            mmkvInstance!!.removeValueForKey(key)
        } catch (e: ClassCastException) {
            if (allowLog) e.printStackTrace()
        }
    }

    /**
     * Branch order matters: a Parcelable that is also Serializable is stored as a Parcelable. Only
     * the else branch uses serialize, so only those values can be read back through the ByteArray
     * getter.
     */
    fun setInformation(key: String, obj: Any) {
        try {
            when (obj) {
                is String -> mmkvInstance!!.encode(key, obj)
                is Int -> mmkvInstance!!.encode(key, obj)
                is Boolean -> mmkvInstance!!.encode(key, obj)
                is Float -> mmkvInstance!!.encode(key, obj)
                is Long -> mmkvInstance!!.encode(key, obj)
                is Double -> mmkvInstance!!.encode(key, obj)
                is ByteArray -> mmkvInstance!!.encode(key, obj)
                is Parcelable -> {
                    try {
                        mmkvInstance!!.encode(key, obj)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    // Any other object is stored via Java serialization
                    try {
                        val objectBytes = serialize(obj)
                        mmkvInstance!!.encode(key, objectBytes)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable here also covers the NullPointerException from !! when no store
            // is open, so a write made before init is dropped rather than thrown.
            if (allowLog) e.printStackTrace()
        }
    }

    /**
     * Each primitive getter returns defaultValue both when the key is missing and when decoding
     * throws ClassCastException.
     */
    fun getInformation(key: String, defaultValue: String?): String? {
        try {
            return mmkvInstance!!.decodeString(key, defaultValue)
        } catch (e: ClassCastException) {
            if (allowLog) e.printStackTrace()
            return defaultValue
        }
    }

    fun getInformation(key: String, defaultValue: Int): Int {
        try {
            return mmkvInstance!!.decodeInt(key, defaultValue)
        } catch (e: ClassCastException) {
            if (allowLog) e.printStackTrace()
            return defaultValue
        }
    }

    fun getInformation(key: String, defaultValue: Double): Double {
        try {
            return mmkvInstance!!.decodeDouble(key, defaultValue)
        } catch (e: ClassCastException) {
            if (allowLog) e.printStackTrace()
            return defaultValue
        }
    }

    fun getInformation(key: String, defaultValue: Float): Float {
        try {
            return mmkvInstance!!.decodeFloat(key, defaultValue)
        } catch (e: ClassCastException) {
            if (allowLog) e.printStackTrace()
            return defaultValue
        }
    }

    fun getInformation(key: String, defaultValue: Long): Long {
        try {
            return mmkvInstance!!.decodeLong(key, defaultValue)
        } catch (e: ClassCastException) {
            if (allowLog) e.printStackTrace()
            return defaultValue
        }
    }

    fun getInformation(key: String, defaultValue: Boolean): Boolean {
        try {
            return mmkvInstance!!.decodeBool(key, defaultValue)
        } catch (e: ClassCastException) {
            if (allowLog) e.printStackTrace()
            return defaultValue
        }
    }

    /**
     * A non-null defaultValue is deserialized like stored bytes when the key is missing. The cast
     * to T is unchecked under erasure, so a wrong T fails later at the caller's use, not here.
     */
    fun <T : Any?> getInformation(key: String, defaultValue: ByteArray?): T? {
        return runCatching {
            val objectBytes = mmkvInstance!!.decodeBytes(key, defaultValue) ?: return null
            return deserialize(objectBytes) as T?
        }.getOrElse {
            if (allowLog) it.printStackTrace()
            return null
        }
    }

    /**
     * Unlike the primitive getters, a failure here gives null rather than defaultValue.
     */
    fun getInformation(key: String, defaultValue: Bundle): Bundle? {
        return runCatching {
            mmkvInstance!!.decodeParcelable(key, Bundle::class.java, defaultValue)
        }.getOrElse {
            if (allowLog) it.printStackTrace()
            null
        }
    }
}
