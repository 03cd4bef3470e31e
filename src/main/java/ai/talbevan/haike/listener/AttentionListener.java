/*
 * Action callback carrying a list position and an account id string.
 */
package ai.talbevan.haike.listener;

public interface AttentionListener extends ActionListener {
    void attention(int position, String accountId);
}
