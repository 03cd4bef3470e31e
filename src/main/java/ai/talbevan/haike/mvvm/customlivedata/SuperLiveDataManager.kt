/*
 * Declares an empty singleton object with no members or behaviour.
 */
package ai.talbevan.haike.mvvm.customlivedata

object SuperLiveDataManager
