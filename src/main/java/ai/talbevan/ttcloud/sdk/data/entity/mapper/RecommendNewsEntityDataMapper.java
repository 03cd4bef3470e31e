/*
 * Converts recommendation response entities into Articles and Banners, using the same per-item
 * rules as the news-list mapping with fewer copied fields. Collection calls store listStyle and,
 * in the three-argument form, the request id on this shared singleton, and the per-item transform
 * reads them afterwards. A later call with a null Config keeps the earlier mType, and req_id
 * persists until another three-argument call. There is no THEME_LK branch, so that theme uses the
 * layout-based default styles.
 */
package ai.talbevan.ttcloud.sdk.data.entity.mapper;

import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.data.entity.RecommendNewsEntity;
import ai.talbevan.ttcloud.sdk.data.util.ConvertUtil;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.Banner;
import ai.talbevan.ttcloud.sdk.domain.Config;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.PropertiesUtil;
import ai.talbevan.ttcloud.sdk.util.TimeUtil;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecommendNewsEntityDataMapper {
	private static RecommendNewsEntityDataMapper instance;
	private Config mConfig;
	/**
	 * Holds the listStyle of the latest non-null Config. Only the THEME_TL and THEME_HK branches
	 * read it.
	 */
	private int mType;
	private String req_id;

	private RecommendNewsEntityDataMapper() {
		
	}
	
	public static RecommendNewsEntityDataMapper newInstance() {
		if(instance == null) {
			instance = new RecommendNewsEntityDataMapper();
		}
		return instance;
	}

	/**
	 * 将bannerEntity 转换为banner对象
	 * @param entity
	 * @return
	 */
	public Banner transform(RecommendNewsEntity.Banner entity) {
		Banner banner = null;
		if (entity != null) {
			banner = new Banner();
			//判断linkType
			int linkType = ConvertUtil.convertToInt(entity.linkType,1);
			String linkUrl = entity.linkUrl;
			// Only linkType 3 rewrites the link, into the detail URL built by getUrl. Other types
			// keep linkUrl as given.
			if(linkType == 3){
				linkUrl = getUrl(linkUrl);
			}
			banner.setTitle(entity.title);
			banner.setLinkType(ConvertUtil.convertToInt(entity.linkType,1));
			banner.setLinkUrl(linkUrl);
			banner.setUrl(entity.url);
		}
		return banner;
	}
	
	/**
	 * Transform a RecommendNewsEntity.Items object into an Article object.
	 *
	 * @param newsEntity
	 *            Object to be transformed.
	 * @return If the parameter is null, then the return value will be null.
	 *         Otherwise will be the object converted.
	 */
	public Article transform(RecommendNewsEntity.Items newsEntity) {
		Article article = null;
		if (newsEntity != null) {
			article = new Article();
			article.iid = newsEntity.iid;
			article.videoHeight = ConvertUtil.convertToInt(newsEntity.video_height, 0);
			article.videoWidth = ConvertUtil.convertToInt(newsEntity.video_width, 0);
			article.title = stringFilter(newsEntity.title);
			List<String> images = newsEntity.images;
			article.images = images;
			// picNum is set only when images is non-null. Location, PGC and watch flags are not
			// copied here.
			if (images != null) {
				article.picNum = images.size();
			}
			article.layout = newsEntity.layout;
			article.summary = newsEntity.summary;
			article.creator = newsEntity.creator;
			article.pub_time = newsEntity.pub_time;
			article.view_url = newsEntity.view_url;
			article.stream_url = newsEntity.stream_url;
			// Taken from the last three-argument collection call, not from the entity.
			if (!TextUtils.isEmpty(req_id)) {
				article.reqId = req_id;
			}
			article.algGroup = newsEntity.algs;

			String source_url = "";
			try {
				// With UTF-8 the encoding exception cannot occur. A null source_url throws
				// NullPointerException and is kept as null.
				source_url = URLDecoder.decode(newsEntity.source_url,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				source_url = newsEntity.source_url;
			} catch (NullPointerException e) {
				e.printStackTrace();
				source_url = newsEntity.source_url;
			}

			article.source_url = source_url;
			article.view_count = newsEntity.view_count;
			article.source_name = newsEntity.source_name;
			article.source_icon = newsEntity.source_icon;
			article.videoLength = newsEntity.video_length;
			article.type = ConvertUtil.convertToInt(newsEntity.type, 0);
			article.up_count=ConvertUtil.convertToInt(newsEntity.up_count, 0);

			//转化音频和视频的时长
			String trans = TimeUtil.timeParse(String.valueOf(newsEntity.video_length));
			if(!TextUtils.isEmpty(trans)){

				article.audioDuration = trans;
			}else{

				article.audioDuration = "00:00";
			}
			//将AlsGroup进行解析
			List<String> algs = newsEntity.algs;
			// Null algs leave the three flags at Article's defaults. Otherwise, for example, algs
			// of [hot] gives isHot true and isTop and isNecessary false.
			if(algs != null){

				if(algs.contains("top")){

					article.isTop = true;
				}else{

					article.isTop = false;
				}
				
				if(algs.contains("hot")){
					
					article.isHot = true;
				}else{
					
					article.isHot = false;
				}
				
				if(algs.contains("necessary")){
					
					article.isNecessary = true;
				}else{
					
					article.isNecessary = false;
				}
			}

			int theme = ContextHolder.getTheme();
			if (theme == TalbeVan.THEME_TL) {
				if(mConfig!=null&&mType == Article.TYPE_NOR_SHORT_VIDEO){
					article.itemType = Article.TYPE_NOR_SHORT_VIDEO;
				}else if(images!=null&&images.size()>0){
					article.itemType = Article.TYPE_TL_LEFT_PIC;
				}else {
					article.itemType = Article.TYPE_TL_NO_PIC;
				}
			} else if (theme == TalbeVan.THEME_HK) {
				// Anything other than the my-video style maps to the normal short-video type in
				// this theme.
				if (mType == Article.TYPE_MY_VIDEO) {
					article.itemType = Article.TYPE_MY_VIDEO;
				} else {
					article.itemType = Article.TYPE_NOR_SHORT_VIDEO;
				}
			} else if (theme == TalbeVan.THEME_BOLD_DIVIDING) {
				String layout = newsEntity.layout;
				// Layouts 2 and 3 share the one-picture style, and 4 gives three pictures.
				if ("2".equals(layout)) {
					article.itemType = Article.TYPE_BOLD_DIVIDING_ONE_PIC;
				} else if ("4".equals(layout)) {
					article.itemType = Article.TYPE_BOLD_DIVIDING_THREE_PIC;
				} else if ("3".equals(layout)) {
					article.itemType = Article.TYPE_BOLD_DIVIDING_ONE_PIC;
				} else {
					article.itemType = Article.TYPE_BOLD_DIVIDING_NO_PIC;
				}
			} else {
				// Covers every other theme, THEME_LK included. Example: layout 3 gives
				// TYPE_NOR_BIG_PIC, and null gives TYPE_NOR_NO_PIC.
				String layout = newsEntity.layout;
				if ("2".equals(layout)) {
					article.itemType = Article.TYPE_NOR_RIGHT_PIC;
				} else if ("4".equals(layout)) {
					article.itemType = Article.TYPE_NOR_THREE_PIC;
				} else if ("3".equals(layout)) {
					article.itemType = Article.TYPE_NOR_BIG_PIC;
				} else {
					article.itemType = Article.TYPE_NOR_NO_PIC;
				}
			}
		}
		return article;
	}
	
	/**
	 * Transform a Collection of RecommendNewsEntity.Items objects into a List of
	 * Article objects.
	 *
	 * @param newsEntityCollection
	 *            Object Collection to be transformed.
	 * @return The list of converted objects.
	 */
	public List<Article> transform(Collection<RecommendNewsEntity.Items> newsEntityCollection, Config configEntity) {
		// Must run before the loop, because each item's style reads mConfig and mType. Null items
		// become null entries.
		mConfig = configEntity;
		if(mConfig != null){
			mType = mConfig.listStyle;
		}
		List<Article> newsList = new ArrayList<Article>();
		Article article;
		for (RecommendNewsEntity.Items newsEntity : newsEntityCollection) {
			article = transform(newsEntity);
			newsList.add(article);
		}
		return newsList;
	}

	/**
	 * Transform a Collection of RecommendNewsEntity.Items objects into a List of
	 * Article objects.
	 *
	 * @param newsEntityCollection
	 *            Object Collection to be transformed.
	 * @return The list of converted objects.
	 */
	public List<Article> transform(Collection<RecommendNewsEntity.Items> newsEntityCollection, Config configEntity, String req_id) {
		mConfig = configEntity;
		// Kept on the singleton after this call returns.
		this.req_id = req_id;
		if(mConfig != null){
			mType = mConfig.listStyle;
		}
		List<Article> newsList = new ArrayList<>();
		Article article;
		for (RecommendNewsEntity.Items newsEntity : newsEntityCollection) {
			article = transform(newsEntity);
			newsList.add(article);
		}
		
		return newsList;
	}

	public List<Banner> transform(Collection<RecommendNewsEntity.Banner> bannerCollection){

		List<Banner> bannerList = new ArrayList<>(); 
		Banner banner;
		// A null collection returns an empty list, and null elements are kept as null entries.
		if(bannerCollection != null){

			for(RecommendNewsEntity.Banner bannerEntity : bannerCollection){

				banner = transform(bannerEntity);
				bannerList.add(banner);
			}
		}
		return bannerList;
	}

	/**
	 * Example: 『Title』：【A】 becomes Title:[A], since the fullwidth punctuation turns into ASCII and
	 * 『』 are removed.
	 */
	private static String stringFilter(String input) {
		input = input.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：",":");
		Pattern p = Pattern.compile("[『』]");
		Matcher m = p.matcher(input);
		return m.replaceAll("").trim();
	}

	//拼接文章详情页链接
	private String getUrl(String url){
		// Falls back to a built-in host when the baseUrlArticleInfo property is empty, then
		// appends /view/v2/, the app id, /article/ and the given value.
		String linkUrl = PropertiesUtil.load("baseUrlArticleInfo");
		String baseUrl = TextUtils.isEmpty(linkUrl) ? "http://cloud.newsfeed.example" : linkUrl;
		baseUrl +=  "/view/v2/" + TtCloudManager.getAppId() + "/article/" + url;

		return baseUrl;
	}
}
