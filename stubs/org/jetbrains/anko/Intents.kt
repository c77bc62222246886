// Stand-in for the unserved Anko library (org.jetbrains.anko): startActivity<T>(key to value, ...) with typed extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    putExtras(intent, params)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun putExtras(intent: Intent, params: Array<out Pair<String, Any?>>) {
    for ((key, value) in params) {
        when {
            value is Int -> intent.putExtra(key, value)
            value is Long -> intent.putExtra(key, value)
            value is String -> intent.putExtra(key, value)
            value is Boolean -> intent.putExtra(key, value)
            value is Parcelable -> intent.putExtra(key, value)
            value is ArrayList<*> && value.all { it is Parcelable } ->
                intent.putParcelableArrayListExtra(key, value as ArrayList<Parcelable>)
            else -> throw IllegalArgumentException("Extra '$key': unsupported type ${value?.javaClass?.name}")
        }
    }
}
