package ai.talbevan.haike.bean;

/**
 * Award campaign state: award 1 when the user won; poster is the campaign image.
 */
public class AwardBean {

    private int award;
    private String poster;

    public int getAward() {
        return award;
    }

    public String getPoster() {
        return poster;
    }
}
