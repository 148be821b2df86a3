/*
 * Bridges two Flutter method channels to native code: the pay channel opens PayActivity with a URL
 * and referer, and the push channel calls pushAlert. Both handlers store their
 * MethodChannel.Result in callback. onActivityResult answers that stored result and then clears
 * it.
 */
package com.yz.yzbaiwa

import android.content.Intent
import android.os.Build
import android.util.Log
import com.mob.MobSDK
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import org.jetbrains.anko.startActivityForResult

class MainActivity : FlutterActivity() {
    val H5CHANNEL = "com.yz.yzbaiwa.pay"
    val PUSHCHANNEL = "com.yz.yzbaiwa.push"
    /**
     * Holds the pending Dart reply, and only onActivityResult replies through it, so a push call's
     * result waits for the next activity result.
     */
    private var callback: MethodChannel.Result? = null


    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET")
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, H5CHANNEL).setMethodCallHandler { call, result ->
            val url = call.argument<String>("url")
            val referer = call.argument<String>("referer")
            Log.e("url11", "url = $url")
            Log.e("referer11", "referer = $referer")
            callback = result
            when (call.method) {
                "getWxPay" -> {
                    Log.e("referer11", "调支付")
                    startActivityForResult<PayActivity>(99, "url" to url, "referer" to "http://${referer}")
                }
            }
        }

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, PUSHCHANNEL).setMethodCallHandler { call, result ->
            callback = result
            when (call.method) {
                "isPushAlert" -> {
                    Log.e("push", "push")
                    pushAlert()
                }
            }
        }
    }

    fun pushAlert() {
        // The settings screen is requested only on API 19 and later, with a listener that does
        // nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            NotificationUtil.OpenNotificationSetting(this, NotificationUtil.OnNextListener {

            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("requestCode", requestCode.toString())
        Log.e("resultCode", resultCode.toString())
        Log.e("data", data.toString())
        // 99 is the request code used when starting PayActivity
        if (requestCode == 99) {
            callback?.success("请检查结果")
        } else {
            callback?.success("")
        }
        // Clearing the field keeps a later result from replying to an already answered call.
        callback = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
