package ai.talbevan.haike.base.view;

/**
 * 占位的view
 *
 */
public interface NullView extends BaseView{
}
