/*
 * Delivers wrapped values to an observer through OneTimeEvent, so LiveData redelivery of the same
 * event never runs func twice.
 */
package ai.talbevan.haike.mvvm.customlivedata.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class OneOffLiveData<T> : MutableLiveData<OneTimeEvent<T>>() {
    fun observeOneOff(owner: LifecycleOwner, func: (T) -> Unit) {
        observe(owner, Observer { oneOff ->
            oneOff.call(func)
        })
    }
}
