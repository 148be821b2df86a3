// Plain stand-in for Mob's SDK.
package com.mob

object MobSDK {
    fun init(context: android.content.Context, appKey: String, appSecret: String) {}
}
