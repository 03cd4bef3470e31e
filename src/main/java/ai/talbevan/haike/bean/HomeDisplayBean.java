/*
 * Holds one int display value, such as 1, which stays 0 when unset.
 */
package ai.talbevan.haike.bean;

/**
 * 类说明： 首页显示滚动公告模型
 */

public class HomeDisplayBean {

    /**
     * display : 1
     */

    private int display;

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }
}
