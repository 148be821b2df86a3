/*
 * Application class that only runs the FlutterApplication startup.
 */
package com.yz.yzbaiwa

import io.flutter.app.FlutterApplication

class MainApplication : FlutterApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}
