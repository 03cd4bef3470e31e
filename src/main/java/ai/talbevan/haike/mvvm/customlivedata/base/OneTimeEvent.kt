/*
 * Holds a value that can be consumed once: call or get clears the flag, after which they do
 * nothing or return null.
 */
package ai.talbevan.haike.mvvm.customlivedata.base

class OneTimeEvent<T>(private val event: T) {
    private var flag = true

    fun call(func: (T) -> Unit) {
        if (flag) {
            flag = false
            func(event)
        }
    }

    fun get(): T? {
        return if (flag) {
            flag = false
            event
        } else {
            null
        }
    }
}
