/*
 * Action callback invoked with the list position of a successful collect.
 */
package ai.talbevan.haike.listener;

public interface CollectListener extends ActionListener {
    void collectSuccess(int position);
}
