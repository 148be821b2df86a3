// Stand-in for Flutter's engine.
package io.flutter.app

open class FlutterApplication : android.app.Application()
