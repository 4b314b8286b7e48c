// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/** The first concrete type argument, from the most derived class upwards, that is a subclass of [bound]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgumentOf(owner: Any, bound: Class<*>): Class<T> {
    var cls: Class<*>? = owner.javaClass
    while (cls != null && cls != Any::class.java) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                val raw = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
                if (raw != null && bound.isAssignableFrom(raw)) return raw as Class<T>
            }
        }
        cls = cls.superclass
    }
    throw IllegalStateException("No type argument of " + bound.name + " found on " + owner.javaClass.name)
}

/** Calls the binding class's static inflate(LayoutInflater[, ViewGroup, boolean]). */
@Suppress("UNCHECKED_CAST")
internal fun <DB : ViewDataBinding> inflateBinding(
    cls: Class<DB>, inflater: LayoutInflater, parent: ViewGroup? = null, withParent: Boolean = false
): DB = if (withParent) {
    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as DB
} else {
    cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as DB
}
