/*
 * Subclasses FlutterFragment without overrides, so it behaves exactly like the embedding's default
 * fragment.
 */
package fm.jewishmusic.application

import io.flutter.embedding.android.FlutterFragment

class MainFragment: FlutterFragment() {}
