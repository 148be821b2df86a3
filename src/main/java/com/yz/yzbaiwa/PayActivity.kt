/*
 * Shows a payment page in a WebView and finishes when the flow ends, which hands control back to
 * MainActivity's onActivityResult. The URL and referer arrive as intent extras. WebView callbacks
 * update the progress bar, pass payment-app links to the system and close the page on the return
 * page.
 */
package com.yz.yzbaiwa

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_pay.*
import org.jetbrains.anko.browse

class PayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // Toolbar up, the finish button and the return page all go through onBackPressed, which
        // only finishes.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        payFinishButton.setOnClickListener { onBackPressed() }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                loading.progress = newProgress
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                loading.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                return when {
                    // Payment app schemes are handed to the system
                    url?.startsWith("weixin://wap/pay") == true || url?.startsWith("alipays://platformapi/startApp") == true -> {
                        browse(url, false)
                        if (url.startsWith("weixin://wap/pay")) {
                            // The finish button appears only for the weixin link, giving a way to
                            // close the page afterwards.
                            payFinishButton.visibility = View.VISIBLE
                        }
                        true
                    }
                    // A URL containing return_pay anywhere closes the page.
                    url?.contains("return_pay") == true -> {
                        onBackPressed()
                        true
                    }
                    else -> super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
        webView.settings.javaScriptEnabled = true
        val url = intent.getStringExtra("url")
        val referer = intent.getStringExtra("referer")
        Log.e("jsTag", "referer111 = $referer")
        // The Referer header is sent only when pay_code is wx: with ?pay_code=wx the header is
        // added, while pay_code=ali or no pay_code uses the plain load.
        when (Uri.parse(url).getQueryParameter("pay_code")) {
            "wx" -> {
                webView.loadUrl(url, mapOf("Referer" to referer))
            }
            else -> {
                webView.loadUrl(url)
            }
        }

    }

    override fun onBackPressed() {
        // Because this finishes directly, back never steps through WebView history.
        finish()
    }
}
