/*
 * Action callback for deleting a base search, given an integer type argument.
 */
package ai.talbevan.haike.listener;

public interface DeleteListener extends ActionListener{
    void deleteBaseSearch(int type);
}
