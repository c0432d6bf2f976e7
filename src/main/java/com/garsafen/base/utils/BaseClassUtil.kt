package com.garsafen.base.utils

import com.garsafen.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

object BaseClassUtil {
    /**
     * The view model class among the generic arguments of the nearest parameterized superclass of
     * [owner]'s class, or null when there is none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <VM> getViewModel(owner: Any): Class<VM>? {
        // Starts at the owner's own class, so a view model argument on a nearer class wins over
        // one further up.
        var type = owner.javaClass.genericSuperclass
        var clazz: Class<*>? = owner.javaClass
        while (clazz != null) {
            // Only plain Class arguments count; type variables and nested generic types are
            // skipped.
            if (type is ParameterizedType) {
                type.actualTypeArguments.filterIsInstance<Class<*>>()
                    .firstOrNull { BaseViewModel::class.java.isAssignableFrom(it) }
                    ?.let { return it as Class<VM> }
            }
            // The walk ends after Object, whose superclass is null.
            clazz = clazz.superclass
            type = clazz?.genericSuperclass
        }
        return null
    }
}
