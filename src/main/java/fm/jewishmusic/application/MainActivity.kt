/*
 * Hosts the Flutter UI in a fragment-based activity, keeping all of the embedding's default
 * behaviour.
 */
package fm.jewishmusic.application

import io.flutter.embedding.android.FlutterFragmentActivity

class MainActivity: FlutterFragmentActivity() {}
