// Stand-in for JMessage (cn.jpush.im.android.api.content.MessageContent): a message body with its
// string and number extras.
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

public class MessageContent {

    private final Map<String, String> stringExtras = new HashMap<>();
    private final Map<String, Number> numberExtras = new HashMap<>();

    public String getStringExtra(String key) {
        return stringExtras.get(key);
    }

    public Number getNumberExtra(String key) {
        return numberExtras.get(key);
    }
}
