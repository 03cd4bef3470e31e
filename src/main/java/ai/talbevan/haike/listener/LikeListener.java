/*
 * Action callback passing a list position and an integer like value.
 */
package ai.talbevan.haike.listener;

public interface LikeListener extends ActionListener {
    void like(int pos, int like);
}
