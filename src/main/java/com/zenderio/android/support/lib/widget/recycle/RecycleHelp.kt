/*
 * Declares a Kotlin singleton object that has no members or behavior.
 */
package com.zenderio.android.support.lib.widget.recycle

object RecycleHelp {
}
