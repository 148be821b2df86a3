// Stand-in for Flutter's engine: runs no Dart.
package io.flutter.embedding.engine

class FlutterEngine {
    val dartExecutor = DartExecutor()
}

class DartExecutor {
    val binaryMessenger = io.flutter.plugin.common.BinaryMessenger()
}
