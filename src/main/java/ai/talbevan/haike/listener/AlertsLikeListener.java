/*
 * Action callback reporting a like change with a state flag, list position and like kind.
 */
package ai.talbevan.haike.listener;

public interface AlertsLikeListener extends ActionListener {
    void alertsLike(boolean isLike, int position, int likeType);
}
