package ai.talbevan.haike.ui.country;

public class ProvincesBean {
}
