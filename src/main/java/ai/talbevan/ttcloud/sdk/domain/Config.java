/*
 * Describes one channel as a serializable bean whose identity rests on id alone.
 */
package ai.talbevan.ttcloud.sdk.domain;

import java.io.Serializable;

/**
 * 频道
 */
public class Config implements Serializable {
    public String title; // 名字
    public int type;
    public int id;
    public int listStyle;
    public int order;


    /**
     * Two Configs with the same id are equal even if title or order differ; hashCode returns id to
     * stay consistent, and non-Config arguments fall back to Object's identity check.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Config) {
            Config other = (Config) obj;
            return other.id == this.id;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return id;
    }
}
