/*
 * Delegated String property kept under its key in the app's private "safety_engineer"
 * SharedPreferences. The preferences are fetched again on every access. Reads fall back to the
 * default when the key is missing, and writes use apply(), so they reach disk asynchronously.
 */
package yc.com.safetyEngineer.utils

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import yc.com.safetyEngineer.base.APP

/** 保存在 SharedPreferences 中的属性 */
class Preference(private val key: String, private val default: String) : ReadWriteProperty<Any?, String> {

    private val preferences get() = APP.instance.getSharedPreferences("safety_engineer", Context.MODE_PRIVATE)

    override fun getValue(thisRef: Any?, property: KProperty<*>): String = preferences.getString(key, default) ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
