/*
 * Empty class with no fields or methods, so it carries no data.
 */
package ai.talbevan.haike.ui.im.bean;

public class ConversationCountBean {
}
