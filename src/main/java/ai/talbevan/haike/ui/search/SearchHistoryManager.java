/*
 * Stores search history as one JSON list under a single key in its own SPUtils store, and each
 * call reads and rewrites the whole list. add puts a name first with its earlier copy removed and
 * caps the list at LIMIT_SIZE, delete drops one entry by name, and deleteAll stores an empty
 * string, which getAll then reports as null.
 */
package ai.talbevan.haike.ui.search;

import ai.talbevan.haike.bean.SearchHistoryBean;
import ai.talbevan.haike.utils.GsonUtils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {

    private static final String SEARCH_HISTORY = "search_history";
    /**
     * Maximum entries kept; add trims back to this.
     */
    private static final int LIMIT_SIZE = 8;

    /**
     * 获取所有搜索记录，没有记录时返回 null
     */
    public static List<SearchHistoryBean> getAll() {
        SPUtils spUtils = SPUtils.getInstance(SEARCH_HISTORY);
        String oldJson = spUtils.getString(SEARCH_HISTORY);
        // An absent key reads as an empty string, the same as what deleteAll stores, so both give
        // null.
        if (TextUtils.isEmpty(oldJson)) {
            return null;
        } else {
            Type listType = new TypeToken<List<SearchHistoryBean>>() {
            }.getType();
            List<SearchHistoryBean> resultList = GsonUtils.parse(oldJson, listType);
            return resultList;
        }
    }

    /**
     * 添加到最前面，同名记录先移除，最多保留 LIMIT_SIZE 条
     * @param obj
     */
    public static void add(SearchHistoryBean obj) {
        SPUtils spUtils = SPUtils.getInstance(SEARCH_HISTORY);
        String json = spUtils.getString(SEARCH_HISTORY);
        List<SearchHistoryBean> searchHistoryBeans;
        if (TextUtils.isEmpty(json)) {
            searchHistoryBeans = new ArrayList<>();
        } else {
            Type listType = new TypeToken<List<SearchHistoryBean>>() {
            }.getType();
            searchHistoryBeans = GsonUtils.parse(json, listType);
            // If parsing gives null, the method returns without writing, so the stored text stays
            // and obj is not recorded.
            if (searchHistoryBeans == null) {
                return;
            }
            // Names are compared exactly, and only the first match is removed.
            int hadExist = -1;
            for (int i = 0; i < searchHistoryBeans.size(); i++) {
                if (searchHistoryBeans.get(i).historyName.equals(obj.historyName)) {
                    hadExist = i;
                    break;
                }
            }
            if (hadExist != -1) {
                searchHistoryBeans.remove(hadExist);
            }
        }
        // Example: with eight stored names A to H, adding X makes nine and removing index 8 drops
        // H; adding C instead first removes the old C, so the list stays at eight with C first.
        searchHistoryBeans.add(0, obj);
        // One entry is added per call, so a single removal at index LIMIT_SIZE brings the size
        // back to the cap.
        if (searchHistoryBeans.size() > LIMIT_SIZE) {
            searchHistoryBeans.remove(LIMIT_SIZE);
        }
        spUtils.put(SEARCH_HISTORY, GsonUtils.parseString(searchHistoryBeans));
    }

    /**
     * 删除同名的一条搜索记录
     * @param obj
     */
    public static void delete(SearchHistoryBean obj) {
        SPUtils spUtils = SPUtils.getInstance(SEARCH_HISTORY);
        String json = spUtils.getString(SEARCH_HISTORY);
        List<SearchHistoryBean> searchHistoryBeans;
        // With nothing stored, an empty list is written back.
        if (TextUtils.isEmpty(json)) {
            searchHistoryBeans = new ArrayList<>();
        } else {
            Type listType = new TypeToken<List<SearchHistoryBean>>() {
            }.getType();
            searchHistoryBeans = GsonUtils.parse(json, listType);
            if (searchHistoryBeans == null) {
                return;
            }
            int hadExist = -1;
            for (int i = 0; i < searchHistoryBeans.size(); i++) {
                if (searchHistoryBeans.get(i).historyName.equals(obj.historyName)) {
                    hadExist = i;
                    break;
                }
            }
            if (hadExist != -1) {
                searchHistoryBeans.remove(hadExist);
            }
        }
        // Writes the list back even when no entry matched.
        spUtils.put(SEARCH_HISTORY, GsonUtils.parseString(searchHistoryBeans));
    }

    /**
     * 删除所有搜索记录
     */
    public static void deleteAll() {
        SPUtils spUtils = SPUtils.getInstance(SEARCH_HISTORY);
        spUtils.put(SEARCH_HISTORY,"");
    }
}
