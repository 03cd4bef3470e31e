package ai.talbevan.haike.base.view;

/**
 * 需要双击和点击标题栏后刷新数据
 *
 */
public interface DoClickRefreshMvpView extends BaseView{

    /**
     * 实现双击后刷新数据的回调方法
     */
    void doDoubleClickRefresh();

    /**
     * 实现点击返回顶部后刷新数据的回调
     */
    void doClickRefresh();
}
