/*
 * Base class for permission-result callbacks: subclasses must implement accept, while the refuse
 * and noRemind hooks default to doing nothing.
 */
package ai.talbevan.haike.utils

import java.io.IOException

abstract class IRequestPermission{
    @Throws(IOException::class)
    abstract fun  accept(): Unit
    open fun  noRemind(): Unit{
    }


    open fun  noRemind(permission:String): Unit{
    }
    open fun  refuse(): Unit{
    }

    open fun  refuse(permission:String):Unit{
    }
}
