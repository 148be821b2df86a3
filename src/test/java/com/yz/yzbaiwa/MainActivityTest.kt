package com.yz.yzbaiwa

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.WebResourceRequest
import io.flutter.plugin.common.*
import kotlinx.android.synthetic.main.activity_pay.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** Plays Dart's side of a call. */
fun callMain(channel: String, method: String, arguments: Map<String, String>, started: (Intent) -> Unit, reply: MethodChannel.Result) {
    val main = shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .apply { flutterEngine.dartExecutor.binaryMessenger.getValue(channel).onMethodCall(MethodCall(method, arguments), reply) })
    val intent = (main.nextStartedActivityForResult ?: return).intent
    started(intent)
    repeat(2) { main.receiveResult(intent, 0, null) }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val seen = mutableListOf<Any?>()

    @Test
    fun getWxPayOpensThePayPageAndAnswersWhenItCloses() {
        callMain("com.yz.yzbaiwa.pay", "getWxPay", mapOf("url" to "u", "referer" to "r"),
            { seen.addAll(listOf(it.component?.className, it.getStringExtra("url"), it.getStringExtra("referer"))) }) { seen += it }
        assertEquals(listOf(PayActivity::class.java.name, "u", "http://r", "请检查结果"), seen)
    }

    private fun page(payCode: String) = Robolectric.buildActivity(PayActivity::class.java, Intent().putExtra("url", "https://p/?pay_code=$payCode").putExtra("referer", "http://r")).setup().get()

    private fun PayActivity.opens(url: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> Uri.parse(url) } as WebResourceRequest)

    @Test
    fun payPageRules() {
        assertEquals(mapOf("Referer" to "http://r"), shadowOf(page("wx").webView).lastAdditionalHttpHeaders)
        val pay = page("ali")
        assertNull(shadowOf(pay.webView).lastAdditionalHttpHeaders)
        assertTrue(pay.opens("alipays://platformapi/startApp?a") && !pay.payFinishButton.isShown)
        assertTrue(pay.opens("weixin://wap/pay?a") && pay.payFinishButton.isShown)
        assertEquals("weixin", shadowOf(pay).nextStartedActivity.scheme)
        assertFalse(pay.opens("https://p/next") || pay.isFinishing)
        assertTrue(pay.opens("https://p/return_pay") && pay.isFinishing)
    }

    @Test
    fun isPushAlertOpensTheNotificationSettingsOnlyWhenTheyAreOff() {
        val app = RuntimeEnvironment.getApplication()
        callMain("com.yz.yzbaiwa.push", "isPushAlert", mapOf(), { seen += it }) { seen += it }
        assertEquals(listOf<Any>(), seen)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        callMain("com.yz.yzbaiwa.push", "isPushAlert", mapOf(), { seen.addAll(listOf(it.action, it.getStringExtra(Settings.EXTRA_APP_PACKAGE))) }) { seen += it }
        assertEquals(listOf(Settings.ACTION_APP_NOTIFICATION_SETTINGS, app.packageName, ""), seen)
    }
}

/** The start: see README.md. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val args = System.getProperties().stringPropertyNames().filter { it.startsWith("arg.") }.associate { it.drop(4) to System.getProperty(it) }
        callMain(System.getProperty("channel"), System.getProperty("method"), args, {
            println("started: $it ${it.extras}")
            if (it.component?.className == PayActivity::class.java.name) {
                val web = shadowOf(Robolectric.buildActivity(PayActivity::class.java, it).setup().get().apply { finish() }.webView)
                println("loaded: ${web.lastLoadedUrl} ${web.lastAdditionalHttpHeaders}")
            }
        }) { println("reply: $it") }
    }
}
