// Stand-in for Anko.
package org.jetbrains.anko

import android.app.Activity
import android.content.*
import android.net.Uri

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    startActivityForResult(Intent(this, T::class.java).apply { params.forEach { putExtra(it.first, it.second as java.io.Serializable?) } }, requestCode)

fun Context.browse(url: String, newTask: Boolean = false) = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(if (newTask) Intent.FLAG_ACTIVITY_NEW_TASK else 0))
    true
} catch (e: ActivityNotFoundException) {
    false
}
