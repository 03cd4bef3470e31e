/*
 * Wraps values in OneTimeEvent; postOneOff queues one via postValue from any thread, while
 * setOneOff assigns immediately and needs the main thread.
 */
@file:JvmName("OneTimeEventKt")

package ai.talbevan.haike.mvvm.customlivedata.base

import androidx.lifecycle.MutableLiveData

fun <T> T.oneOff() = OneTimeEvent(this)

fun <T> MutableLiveData<OneTimeEvent<T>>.postOneOff(someOneOff: T) {
    this.postValue(OneTimeEvent(someOneOff))
}


fun <T> MutableLiveData<OneTimeEvent<T>>.setOneOff(someOneOff: T) {
    this.value = OneTimeEvent(someOneOff)
}
