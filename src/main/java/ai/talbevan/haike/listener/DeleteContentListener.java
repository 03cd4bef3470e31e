/*
 * Callback, outside the ActionListener family, asking to delete topics at a list position.
 */
package ai.talbevan.haike.listener;

public interface DeleteContentListener {
    void deleteTopics(int position);
}
