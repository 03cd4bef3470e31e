/*
 * Converts news-list response entities into domain Articles and Banners. The collection transforms
 * first store the Config's listStyle in mType, and the three-argument form also stores the request
 * id in req_id. The per-item transform then reads those fields, together with the theme from
 * ContextHolder, to choose each Article's itemType. The instance is a shared singleton, so these
 * fields carry over between calls: a null Config leaves mType at its previous value, and req_id
 * stays set for later two-argument calls. Banners with linkType 3 get a rebuilt detail URL.
 */
package ai.talbevan.ttcloud.sdk.data.entity.mapper;

import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.ttcloud.api.TtCloudManager;
import ai.talbevan.ttcloud.sdk.data.entity.NewsListEntity;
import ai.talbevan.ttcloud.sdk.data.util.ConvertUtil;
import ai.talbevan.ttcloud.sdk.data.util.ListUtils;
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

public class NewsListEntityDataMapper {
	private static NewsListEntityDataMapper instance;
	private Config mConfig;
	/**
	 * List style copied from the most recent non-null Config. Only the THEME_TL and THEME_HK
	 * branches read it.
	 */
	private int mType;
	/**
	 * Set only by the three-argument collection transform and copied to each Article when not
	 * empty.
	 */
	private String req_id;

	private NewsListEntityDataMapper() {

	}

	public static NewsListEntityDataMapper newInstance() {
		if (instance == null) {
			instance = new NewsListEntityDataMapper();
		}
		return instance;
	}

	/**
	 * 将bannerEntity 转换为banner对象
	 * @param entity
	 * @return
	 */
	public Banner transform(NewsListEntity.Banner entity) {
		Banner banner = null;
		if (entity != null) {
			banner = new Banner();
			//判断linkType
			int linkType = ConvertUtil.convertToInt(entity.linkType,1);
			String linkUrl = entity.linkUrl;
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
	 * Transform a NewsListEntity.Items object into an Article object.
	 * 
	 * @param newsEntity
	 *            Object to be transformed.
	 * @return If the parameter is null, then the return value will be null.
	 *         Otherwise will be the object converted.
	 */
	public Article transform(NewsListEntity.Items newsEntity) {
		Article news = null;
		if (newsEntity != null) {
			news = new Article();
			news.iid = newsEntity.iid;
			news.videoHeight = ConvertUtil.convertToInt(newsEntity.video_height, 0);
			news.videoWidth = ConvertUtil.convertToInt(newsEntity.video_width, 0);
			news.location = newsEntity.location;
			news.title = stringFilter(newsEntity.title);
			List<String> images = newsEntity.images;
			news.images = images;
			// When images is null, picNum keeps Article's default.
			if (images != null) {
				news.picNum = images.size();
			}
			news.layout = newsEntity.layout;
			news.isMineContent = newsEntity.isfromme;
			news.summary = newsEntity.summary;
			news.creator = newsEntity.creator;
			news.pub_time = newsEntity.pub_time;
			news.view_url = newsEntity.view_url;
			news.stream_url = newsEntity.stream_url;
			news.isPgc = newsEntity.isPgc;
			news.isWatch = newsEntity.is_watch;
			// The value comes from the last three-argument collection call, not from this entity.
			if (!TextUtils.isEmpty(req_id)) {
				news.reqId = req_id;
			}
			news.algGroup = newsEntity.algs;

			String source_url = "";
			try {
				// UTF-8 is always supported, so the fallbacks matter only for a null source_url.
				// In that case decode throws NullPointerException and the raw null is kept.
				source_url = URLDecoder.decode(newsEntity.source_url,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				source_url = newsEntity.source_url;
			} catch (NullPointerException e) {
				e.printStackTrace();
				source_url = newsEntity.source_url;
			}

			news.source_url = source_url;
			news.view_count = newsEntity.view_count;
			news.source_name = newsEntity.source_name;
			news.source_icon = newsEntity.source_icon;
			news.videoLength = newsEntity.video_length;
			news.type = ConvertUtil.convertToInt(newsEntity.type, 0);
			news.up_count=ConvertUtil.convertToInt(newsEntity.up_count, 0);

			//转化音频和视频的时长
			String trans = TimeUtil.timeParse(String.valueOf(newsEntity.video_length));
			if(!TextUtils.isEmpty(trans)){

				news.audioDuration = trans;
			}else{

				news.audioDuration = "00:00";
			}
			//将AlsGroup进行解析
			List<String> algs = newsEntity.algs;
			// With null algs, the isTop, isHot and isNecessary flags keep Article's defaults.
			// Otherwise each flag is true exactly when its tag is in the list.
			if(algs != null){

				if(algs.contains("top")){

					news.isTop = true;
				}else{

					news.isTop = false;
				}

				if(algs.contains("hot")){

					news.isHot = true;
				}else{

					news.isHot = false;
				}

				if(algs.contains("necessary")){

					news.isNecessary = true;
				}else{

					news.isNecessary = false;
				}
			}

			int theme = ContextHolder.getTheme();
			// The theme decides which data picks itemType. THEME_TL and THEME_HK use mType,
			// THEME_LK uses type plus image count, and the others use the layout string.
			if (theme == TalbeVan.THEME_TL) {
				// The short-video style needs a Config to have been given. Without it, any image
				// gives the left-picture style.
				if(mConfig!=null&&mType == Article.TYPE_NOR_SHORT_VIDEO){
					news.itemType = Article.TYPE_NOR_SHORT_VIDEO;
				}else if(images!=null&&images.size()>0){
					news.itemType = Article.TYPE_TL_LEFT_PIC;
				}else {
					news.itemType = Article.TYPE_TL_NO_PIC;
				}
			} else if (theme == TalbeVan.THEME_HK) {
				if (mType == Article.TYPE_MY_VIDEO) {
					news.itemType = Article.TYPE_MY_VIDEO;
				} else {
					news.itemType = Article.TYPE_HK_VIDEO;

				}
			} else if (theme == TalbeVan.THEME_BOLD_DIVIDING) {
				String layout = newsEntity.layout;
				if ("2".equals(layout)) {
					// Layouts 2 and 3 both map to the one-picture style in this theme.
					news.itemType = Article.TYPE_BOLD_DIVIDING_ONE_PIC;
				} else if ("4".equals(layout)) {
					news.itemType = Article.TYPE_BOLD_DIVIDING_THREE_PIC;
				} else if ("3".equals(layout)) {
					news.itemType = Article.TYPE_BOLD_DIVIDING_ONE_PIC;
				} else {
					news.itemType = Article.TYPE_BOLD_DIVIDING_NO_PIC;
				}
			}else if(theme == TalbeVan.THEME_LK){
				// Type 2 forces the big-picture style whatever the images are. Otherwise the image
				// count decides: 0 gives none, 1 gives small for PGC items and big for others, and
				// 2 or 3 get their own styles. Example: 4 images give TYPE_LK_NO_PIC.
				if(news.type==2){
					news.itemType = Article.TYPE_LK_ONE_BIG_PIC;
				}else {
					if(ListUtils.isEmpty(images)){
						news.itemType = Article.TYPE_LK_NO_PIC;
					}else if(images.size()==1){
						if(news.isPgc){
							news.itemType = Article.TYPE_LK_ONE_SMALL_PIC;
						}else {
							news.itemType = Article.TYPE_LK_ONE_BIG_PIC;
						}
					}else if(images.size()==2){
						news.itemType = Article.TYPE_LK_TWO_PIC;
					}else if(images.size()==3){
						news.itemType = Article.TYPE_LK_THREE_PIC;
					}else {
						news.itemType = Article.TYPE_LK_NO_PIC;
					}
				}
			} else {
				// Example: layout 4 gives TYPE_NOR_THREE_PIC, while a null or unrecognised layout
				// gives TYPE_NOR_NO_PIC.
				String layout = newsEntity.layout;
				if ("2".equals(layout)) {
					news.itemType = Article.TYPE_NOR_RIGHT_PIC;
				} else if ("4".equals(layout)) {
					news.itemType = Article.TYPE_NOR_THREE_PIC;
				} else if ("3".equals(layout)) {
					news.itemType = Article.TYPE_NOR_BIG_PIC;
				} else {
					news.itemType = Article.TYPE_NOR_NO_PIC;
				}
			}

		}
		return news;
	}

	/**
	 * Transform a Collection of NewsListEntity.Items objects into a List of
	 * Article objects.
	 * @param configEntity
	 *            Column config deciding the list style.
	 * @param newsEntityCollection
	 *            Object Collection to be transformed.
	 * @return The list of converted objects.
	 */
	public List<Article> transform(Collection<NewsListEntity.Items> newsEntityCollection, Config configEntity) {
		// Shared state must be set before the loop, because the per-item transform reads it. Null
		// items are not filtered and become null entries.
		mConfig = configEntity;
		if(mConfig != null){
			mType = mConfig.listStyle;
		}
		List<Article> newsList = new ArrayList<>();
		Article article;
		for (NewsListEntity.Items newsEntity : newsEntityCollection) {
			article = transform(newsEntity);
			newsList.add(article);
		}
		return newsList;
	}

	/**
	 * Transform a Collection of NewsListEntity.Items objects into a List of
	 * Article objects.
	 * @param configEntity
	 *            Column config deciding the list style.
	 * @param newsEntityCollection
	 *            Object Collection to be transformed.
	 * @param req_id
	 *            Request id set on each article when not empty.
	 * @return The list of converted objects.
	 */
	public List<Article> transform(Collection<NewsListEntity.Items> newsEntityCollection, Config configEntity, String req_id) {
		mConfig = configEntity;
		// Stored on the singleton, so it also applies to later two-argument calls until it is
		// replaced.
		this.req_id = req_id;
		if(mConfig != null){
			mType = mConfig.listStyle;
		}
		List<Article> newsList = new ArrayList<>();
		Article article;
		for (NewsListEntity.Items newsEntity : newsEntityCollection) {
			article = transform(newsEntity);
			newsList.add(article);
		}
		return newsList;
	}

	public List<Banner> transform(Collection<NewsListEntity.Banner> bannerCollection){

		List<Banner> bannerList = new ArrayList<>(); 
		Banner banner;
		// A null collection gives an empty list, and null elements give null entries.
		if(bannerCollection != null){

			for(NewsListEntity.Banner bannerEntity : bannerCollection){

				banner = transform(bannerEntity);
				bannerList.add(banner);
			}
		}
		return bannerList;
	}

	/**
	 * Replaces the fullwidth brackets, exclamation mark and colon with ASCII ones, deletes 『 and
	 * 』, then trims. Example: 【Hot】news！ becomes [Hot]news!.
	 */
	private static String stringFilter(String input) {
		input = input.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：",":");
		Pattern p = Pattern.compile("[『』]");
		Matcher m = p.matcher(input);
		return m.replaceAll("").trim();
	}

	//拼接文章详情页链接
	private String getUrl(String url){
		// The base comes from the baseUrlArticleInfo property, with a built-in host used when that
		// is empty. The app id and the given value are then appended as path segments.
		String linkUrl = PropertiesUtil.load("baseUrlArticleInfo");
		String baseUrl = TextUtils.isEmpty(linkUrl) ? "http://cloud.newsfeed.example" : linkUrl;
		baseUrl +=  "/view/v2/" + TtCloudManager.getAppId() + "/article/" + url;

		return baseUrl;
	}
}
