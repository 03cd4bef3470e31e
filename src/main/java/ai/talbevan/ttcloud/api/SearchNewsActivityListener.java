package ai.talbevan.ttcloud.api;

import android.app.Activity;

/**
 * Host hooks of the search screen.
 */
public interface SearchNewsActivityListener {

    void getSearchNewsView(Activity activity, SearchNewsView searchNewsView);

    void onCreate(Activity activity);
}
