/*
 * Serializable share payload that carries either an Article (content sharing) or an Author
 * (account sharing), depending on which constructor ran. The other reference stays null. Article
 * and Author are non-static inner classes, so each instance keeps a reference to its enclosing
 * ShareBean and is serialized along with it. showOnlyImg and fromAticle are extra flags; only the
 * first boolean-flag constructor sets fromAticle.
 */
package ai.talbevan.haike.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private static final long serialVersionUID = 7369243980822888975L;

    public boolean showOnlyImg;
    /**
     * Stays false unless the constructor taking a Boolean first argument is used.
     */
    public Boolean fromAticle=false;
    public Article article;
    public Author author;

    public ShareBean(BaseSearchBean detailBean) {
        // Builds an Article from a search result with action 2 and a fixed channel code. The cover
        // falls back to a fixed logo URL when the cover list is null or empty; otherwise the first
        // cover is used. For example, covers [a, b] give "a". author remains null.
        article = new Article(2,
                detailBean.getContentCode(),
                detailBean.getTitle(),
                detailBean.getCover()==null || detailBean.getCover().size()==0?"http://static.example/video/images/logo.png":detailBean.getCover().get(0),
                detailBean.getSummary(),
                detailBean.shareUrl, "HKBBTVSSK", detailBean.getContentType(),detailBean.getMediaId(),detailBean.getPgcId(),detailBean.getMediaType()
                );
    }

    public ShareBean(Boolean fromaticle,boolean isAticle, int articleAction, String articleId, String articleTitle, String articleCover, String articleDescribe, String articleUrl, String articleChannel, String contentType, String mediaId, String pgcId, String mediaType) {

        fromAticle=fromaticle;
        // With isAticle false, neither article nor author is set, so consumers must handle both
        // being null.
        if (isAticle)
            article = new Article(articleAction, articleId, articleTitle, articleCover, articleDescribe, articleUrl, articleChannel, contentType,mediaId,pgcId,mediaType);
    }

    /**
     * Same as the plain article constructor, but it also stores checkedStatus on the Article;
     * fromAticle keeps its default false.
     */
    public ShareBean(String articleStatus,boolean isAticle, int articleAction, String articleId, String articleTitle, String articleCover, String articleDescribe, String articleUrl, String articleChannel, String contentType, String mediaId, String pgcId, String mediaType) {


        if (isAticle)
            article = new Article(articleStatus,articleAction, articleId, articleTitle, articleCover, articleDescribe, articleUrl, articleChannel, contentType,mediaId,pgcId,mediaType);
    }


    public ShareBean(boolean isAticle, int articleAction, String articleId, String articleTitle, String articleCover, String articleDescribe, String articleUrl, String articleChannel, String contentType, String mediaId, String pgcId, String mediaType) {


        if (isAticle)
            article = new Article(articleAction, articleId, articleTitle, articleCover, articleDescribe, articleUrl, articleChannel, contentType,mediaId,pgcId,mediaType);
    }


    /**
     * Author-only share; article stays null.
     */
    public ShareBean(String mediaId,String pgcId,String mediaType, String authorName, String authorAvatar, String authorDescription, String authorUrl) {
        author = new Author(mediaId,pgcId,mediaType,authorName, authorAvatar, authorDescription, authorUrl);
    }


    public void setShowOnlyImg(boolean showOnlyImg) {
        this.showOnlyImg = showOnlyImg;
    }

    /**
     * Holds the shared account's ids, type and display details; every field is public and set once
     * by the constructor.
     */
    public class Author implements Serializable {
        public String mediaId;
        public String pgcId;
        public String mediaType;
        public String authorName, authorAvatar, authorDescription, authorUrl;
        public Author(String mediaId,String pgcId,String mediaType,String authorName, String authorAvatar, String authorDescription, String authorUrl) {
            this.mediaId=mediaId;
            this.pgcId=pgcId;
            this.mediaType=mediaType;
            this.authorName = authorName;
            this.authorAvatar = authorAvatar;
            this.authorDescription = authorDescription;
            this.authorUrl = authorUrl;

        }
    }
    public class Article implements Serializable {

        private static final long serialVersionUID = -1760593936427627795L;
        public  String checkedStatus;
        public String articleId, articleTitle, articleCover, articleDescribe, articleUrl, articleChannel, contentType,mediaId,pgcId,mediaType;
        /**
         * checkedStatus stays null with this constructor.
         */
        public Article(int articleAction, String articleId, String articleTitle, String articleCover, String articleDescribe, String articleUrl, String articleChannel, String contentType,String mediaId,String pgcId,String mediaType) {
            this.articleId = articleId;
            this.articleTitle = articleTitle;
            this.articleCover = articleCover;
            this.articleDescribe = articleDescribe;
            this.articleUrl = articleUrl;
            this.articleChannel = articleChannel;
            this.contentType = contentType;
            this.mediaId=mediaId;
            this.pgcId=pgcId;
            this.mediaType=mediaType;
        }
        /**
         * The only path that sets checkedStatus; otherwise it copies the same fields as the
         * constructor above.
         */
        public Article(String checkedStatus, int articleAction, String articleId, String articleTitle, String articleCover, String articleDescribe, String articleUrl, String articleChannel, String contentType,String mediaId,String pgcId,String mediaType) {
            this.checkedStatus=checkedStatus;
            this.articleId = articleId;
            this.articleTitle = articleTitle;
            this.articleCover = articleCover;
            this.articleDescribe = articleDescribe;
            this.articleUrl = articleUrl;
            this.articleChannel = articleChannel;
            this.contentType = contentType;
            this.mediaId=mediaId;
            this.pgcId=pgcId;
            this.mediaType=mediaType;
        }
    }
}
