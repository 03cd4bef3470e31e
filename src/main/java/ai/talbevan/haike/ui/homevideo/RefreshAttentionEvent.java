/*
 * Holds an author id, an attention type and a source code as public fields; the two-argument
 * constructor leaves fromType at its default of 0.
 */
package ai.talbevan.haike.ui.homevideo;

public class RefreshAttentionEvent {
    public String authorId;
    public String attentionType;
    public int fromType;
    public RefreshAttentionEvent(String authorId, String attentionType){
        this.authorId = authorId;
        this.attentionType = attentionType;
    }
    public RefreshAttentionEvent(String authorId, String attentionType, int fromType){
        this.authorId = authorId;
        this.attentionType = attentionType;
        this.fromType = fromType;
    }
}
