// Stand-in for Flutter's registrant: no Dart plugins are here.
package io.flutter.plugins

object GeneratedPluginRegistrant {
    fun registerWith(engine: io.flutter.embedding.engine.FlutterEngine) {}
}
