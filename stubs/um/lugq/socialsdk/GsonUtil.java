// Stand-in for the Umeng wrapper um.lugq.socialsdk (GsonUtil): object to JSON with Gson.
package um.lugq.socialsdk;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }
}
