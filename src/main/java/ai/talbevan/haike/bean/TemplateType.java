/*
 * Holds template settings as read-only data. ColumnBean parses its JSON text into this class with
 * Gson on each call, so each call yields a new instance.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

/**
 * Template of a channel or circle tab (JSON held in templateType).
 */
public class TemplateType implements Serializable {

    private String templateType;
    /**
     * Colours and the image are kept as text as given, so they need parsing before use. A null
     * means the template sent none.
     */
    private String backgroundColor;
    private String backgroundImage;
    private String charactersColor;
    private String searchBarColor;

    public String getTemplateType() {
        return templateType;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCharactersColor() {
        return charactersColor;
    }

    public String getSearchBarColor() {
        return searchBarColor;
    }
}
