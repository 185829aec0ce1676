/*
 * Shows Flutter content through the plain FlutterActivity, leaving every default behaviour
 * unchanged.
 */
package fm.jewishmusic.jewishmusic

import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity() {}
