// Stand-in for RongCloud IM (io.rong.imkit.model.UIMessage): a message as a list row (type only).
package io.rong.imkit.model;

public class UIMessage {
}
