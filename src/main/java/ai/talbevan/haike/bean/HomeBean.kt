/*
 * Mutable holder of one string field that starts as "1".
 */
package ai.talbevan.haike.bean

class HomeBean {
    var home: String = "1"
}
