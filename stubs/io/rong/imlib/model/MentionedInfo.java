// Stand-in for RongCloud IM (io.rong.imlib.model.MentionedInfo): the @-mentions of a message (the
// stand-in has no mention picker, so none is ever made by it).
package io.rong.imlib.model;

public class MentionedInfo {
}
