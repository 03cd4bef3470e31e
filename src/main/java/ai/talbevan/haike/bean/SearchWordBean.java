package ai.talbevan.haike.bean;

/**
 * A hot search word.
 */
public class SearchWordBean {

    private String word;

    public String getWord() {
        return word;
    }
}
