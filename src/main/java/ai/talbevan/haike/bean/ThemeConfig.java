/*
 * Eagerly created singleton holding the current theme style code and image URL, both replaced
 * together by setTheme.
 */
package ai.talbevan.haike.bean;

public class ThemeConfig {
    private static final ThemeConfig ourInstance = new ThemeConfig();



    /**
     * Stays "0" until setTheme runs.
     */
    public String mainTheme="0";

    public String imgUrl;

    public static ThemeConfig getInstance() {
        return ourInstance;
    }

    private ThemeConfig() {
    }

    /**
     * Overwrites both values from the given ThemeColor; a null argument throws
     * NullPointerException.
     */
    public void setTheme(ThemeColor themeColor){
        mainTheme=themeColor.getStyle();
        imgUrl=themeColor.getImgUrl();
    }
}
