/*
 * Empty marker interface that several listener interfaces here extend as their common parent type.
 */
package ai.talbevan.haike.listener;

public interface ActionListener {
}
