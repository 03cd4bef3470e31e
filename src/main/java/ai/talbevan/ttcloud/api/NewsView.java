package ai.talbevan.ttcloud.api;

import ai.talbevan.ttcloud.sdk.view.viewholder.newsholder.CustomHolder;

import android.view.View;

/**
 * Customisation handle for the news tab screen, handed to hosts through
 * OnMultiPurposeListener.onGetNews. Colors, sizes and resource ids are applied as given.
 */
public interface NewsView {

    /**
     * @param color Tab指示器颜色
     */
    void setTabIndicatorColor(int color);

    /**
     * @param height Tab指示器高度
     */
    void setTabIndicatorHeight(int height);

    /**
     * @param color       Tab文字颜色
     * @param selectColor Tab选中文字颜色
     */
    void setTabTextColors(int color, int selectColor);

    /**
     * @param color Tab选中文字颜色
     */
    void setTabTextSelectColor(int color);

    /**
     * @param resId Tab文字样式
     */
    void setTabTextAppearance(int resId);

    /**
     * @param tabBackground Tab背景
     */
    void setTabBackground(int tabBackground);

    /**
     * @param textTipFail 显示刷新失败时
     */
    void setTextTipFail(String textTipFail);

    /**
     * 显示内容为空时
     */
    void setTextTipEmpty(String textTipEmpty);

    /**
     * 刷新成功时
     */
    void setTextTipSuccess(String time, String textTipSuccess);

    /**
     * Tab栏高度
     */
    void setTabLayoutHeight(int tabHeight);

    /**
     * Tab栏最多显示的item数
     */
    void setTabLayoutMaxItemCount(int maxItemCount);

    /**
     * 初始化Tab间的边距
     */
    void setTabSpace(int space);

    /**
     * 初始化Tab字体大小
     */
    void setTabTextSize(float size, float selectSize);

    /**
     * Tab栏固定模式
     */
    void setTabLayout_MODE_FIXED();

    /**
     * 隐藏Tab
     */
    void hideTabLayout();

    /**
     * 提示条背景
     */
    void setTipBackground(int tipBackground);

    /**
     * Adds a host-supplied view to the news screen.
     */
    void addCustomView(View customView);

    /**
     * Lets the host supply its own item holder for the news list.
     */
    void setCustomHolder(CustomHolder customHolder);
}
