package ai.talbevan.haike.ui.livetop;

public class FlashBean {
}
