/*
 * Holds one shared Gson with default settings, reachable as a Java field and through a getter; the
 * two helpers only parse with it.
 */
package com.garsafen.base.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtil {
    @JvmField
    val gson = Gson()

    fun getGson(): Gson = gson

    fun <T> jsonToObject(json: String, clazz: Class<T>): T? = gson.fromJson(json, clazz)

    /**
     * type must describe a list of T, for example one built with TypeToken, because Gson does not
     * check it against T.
     */
    fun <T> jsonToList(json: String, type: Type): MutableList<T> = gson.fromJson(json, type)
}
