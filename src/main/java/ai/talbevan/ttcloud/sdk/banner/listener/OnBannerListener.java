package ai.talbevan.ttcloud.sdk.banner.listener;

/**
 * Told which banner slide (0-based) was tapped.
 */
public interface OnBannerListener extends com.youth.banner.listener.OnBannerListener {
}
