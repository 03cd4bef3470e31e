package ai.talbevan.haike.bean;

/**
 * The app's theme (API_THEMECOLOR): style "1" or "2", imgUrl its image.
 */
public class ThemeColor {

    private String style;
    private String imgUrl;

    public String getStyle() {
        return style;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
