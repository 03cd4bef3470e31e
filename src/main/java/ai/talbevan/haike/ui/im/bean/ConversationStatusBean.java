package ai.talbevan.haike.ui.im.bean;

public class ConversationStatusBean {
}
