package ai.talbevan.haike.ui.main.protocol

import java.io.Serializable

/**
 * Serializable so an instance can be carried in a Bundle or Intent; each field starts with a
 * default page address.
 */
class ProtocolActBean : Serializable {
    // Default addresses of the agreement and privacy pages
    var video_agreement: String? =
            "http://app.example/video_agreement.html"

    var video_privacy: String? =
            "http://app.example/video_privacy.html"

    var googleplay_privacy: String? =
            "http://app.example/video_privacy.html"
}
