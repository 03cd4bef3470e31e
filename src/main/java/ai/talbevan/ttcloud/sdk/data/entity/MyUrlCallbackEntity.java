/*
 * Holds a single url string, null until assigned.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

public class MyUrlCallbackEntity {
    public String url ;
}
