/*
 * Fixed web page addresses for the user agreement, the privacy policies and the
 * account-cancellation page, shared as interface constants.
 */
package ai.talbevan.haike.net;

public interface ServerConstants {
    String USER_PROTOCOL = "http://portal.example/video_agreement.html";
    String USER_PRIVACY = "http://portal.example/video_privacy.html";
    String USER_PRIVACY_GOOGLE = "http://portal.example/protocoltemplate/index.html?protocolId=7#/";

    /**账号注销*/
    String USER_WITHDRAW_URL = "https://portal.example/video_cancellation.html";
}
