/*
 * Serializable data holder of a counter, a last-time string and a refresh code.
 */
package ai.talbevan.haike.bean

import java.io.Serializable

class RecommendInfo : Serializable {
    var current: Int = 0
    var lastTime: String = ""
    var refreshCode: String = ""
}
