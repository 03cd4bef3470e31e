package ai.talbevan.ttcloud.api;

/**
 * Marker type a host can hand to TtcClient.Builder to be kept with the client configuration.
 */
public interface TalbeVanDataSourceInterceptor {
}
