/*
 * Holds a result code, a message and a data string.
 */
package ai.talbevan.ttcloud.sdk.data.entity;

public class UpCountEntity {
    public int code;
    public String msg;
    public String data;
}
