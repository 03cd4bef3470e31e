package ai.talbevan.haike.ui.category;

public class CategoryListChannelBean {
}
