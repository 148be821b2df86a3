// Stand-in for Kotlin Android Extensions.
package kotlinx.android.synthetic.main.activity_pay

import android.app.Activity
import com.yz.yzbaiwa.R

val Activity.toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
val Activity.loading get() = findViewById<android.widget.ProgressBar>(R.id.loading)
val Activity.webView get() = findViewById<android.webkit.WebView>(R.id.webView)
val Activity.payFinishButton get() = findViewById<android.widget.Button>(R.id.payFinishButton)
