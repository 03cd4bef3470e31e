/*
 * Describes one newspaper page (paper name, page image, page and issue numbers) together with its
 * list of LayoutItemBean news entries. A static helper parses a response's "data" array into a
 * list of pages. Gson fills the private fields by their names through reflection, so the getters
 * and setters serve app code only.
 */
package ai.talbevan.haike.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class LayoutBean implements Serializable {

    // 报纸名称
    private String paperName;

    // 版面图
    private String posterUrl;

    // 版面信息---------start
    private String pageName;

    /**
     * 版数
     */
    private String pageNum;

    /**
     * 期号
     */
    private String periodNum;

    /**
     * 版面图片
     */
    private String pagePic;
    // 版面信息----------end


    /**
     * 版面中新闻详情
     */
    private ArrayList<LayoutItemBean> items;

    // -----------------------------------------------------getter and setter-------------------------------------
    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(String periodNum) {
        this.periodNum = periodNum;
    }

    public String getPagePic() {
        return pagePic;
    }

    public void setPagePic(String pagePic) {
        this.pagePic = pagePic;
    }

    public ArrayList<LayoutItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<LayoutItemBean> items) {
        this.items = items;
    }

    /**
     * Parses the outer JSON with org.json and then passes the "data" member to Gson. The TypeToken
     * keeps the list's element type, which erasure would otherwise lose.
     */
    public static ArrayList<LayoutBean> fromJsonByObj(String json) {
        try {
            JSONObject layoutObj = new JSONObject(json);
            Gson gson = new Gson();
            // When "data" is absent, or when any step throws, the method returns null rather than
            // an empty list; the exception is only printed. Callers must null-check the result.
            if (layoutObj.has("data")) {
                return gson.fromJson(layoutObj.getString("data"), new TypeToken<ArrayList<LayoutBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
