/*
 * Stand-in for the kotlinx.android.synthetic compiler plugin (kotlin-android-extensions), which
 * no longer exists: the view properties of each layout are written out as extension properties
 * in kotlinx.android.synthetic.main.<layout>, each doing findViewById. Like the plugin's
 * platform-typed properties they give null (not an exception) when the view is not there, e.g. a
 * fragment whose view is not created yet, so `view?.…` in the callers keeps working.
 */
package kotlinx.android.synthetic.main

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

@Suppress("UNCHECKED_CAST")
internal fun <T> Activity.syntheticView(id: Int): T = findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
internal fun <T> Fragment.syntheticView(id: Int): T = view?.findViewById<View>(id) as T
