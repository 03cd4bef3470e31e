package ai.talbevan.haike.bean;

public class CommentRequestBean {
}
