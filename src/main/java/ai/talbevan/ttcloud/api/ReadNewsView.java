package ai.talbevan.ttcloud.api;

/**
 * Lets the UI customize the toolbar and action views of the read news screen.
 */
public interface ReadNewsView extends NewsDetailView{

    /**
     * Redeclares the NewsDetailView method. Implementations satisfy both interfaces with one
     * method.
     */
    @Override
    void setToolBarBackgroundColor(int backgroundColor);

    void setShareImageRes(int resid);

    /**
     * The first image is shown in the liked state, the second in the unliked state.
     */
    void setLikeImageRes(int likeImage, int unLikeImage);




    void setToolBarInflateMenu(int menuRes);

    void setToolBarNavigationIcon(int resId);

    void setToolBarTitleColor(int color);

    void setToolBarBackgroundResource(int resid);

    void hideCollectView();

    void hideCommentFunction();  //隐藏评论框和评论按钮

    void hideLikeView();

    void hideComment();

    void hideShareView();

    void hideRightView();

    void hideMoreView();

}
