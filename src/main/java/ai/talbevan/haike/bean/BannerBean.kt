/*
 * Serializable data holder for ids, content type and code, title, cover and link addresses, and
 * timestamps.
 */
package ai.talbevan.haike.bean

import java.io.Serializable

class BannerBean : Serializable {
    var id: Int = 0
    var circleId: Int = 0
    var contentType: String = ""
    var contentCode: String = ""
    var title: String = ""
    var coverUrl: String = "" //封面地址
    var outLink: String = "" //外链地址
    var createTime: String = ""
    var updateTime: String = ""
}
