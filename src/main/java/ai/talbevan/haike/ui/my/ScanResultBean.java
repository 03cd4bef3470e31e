package ai.talbevan.haike.ui.my;

public class ScanResultBean {
}
