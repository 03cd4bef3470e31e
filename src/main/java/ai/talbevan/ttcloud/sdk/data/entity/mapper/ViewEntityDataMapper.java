/*
 * Converts a detail-view item either into an Article summary or into a list of ImagePager pages.
 * The page list comes from the item's content string, which parseContent decodes with Gson as a
 * JSON array of ViewEntity.Content. Each decoded element then becomes one page.
 */
package ai.talbevan.ttcloud.sdk.data.entity.mapper;

import ai.talbevan.ttcloud.sdk.data.entity.ViewEntity;
import ai.talbevan.ttcloud.sdk.data.util.ConvertUtil;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.domain.ImagePager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ViewEntityDataMapper {
	private static ViewEntityDataMapper instance;

	private ViewEntityDataMapper() {

	}

	public static ViewEntityDataMapper newInstance() {
		if (instance == null) {
			instance = new ViewEntityDataMapper();
		}
		return instance;
	}
	/**
	 * Transform a ViewEntity.Item object into an Article object.
	 * 
	 * @param item
	 *            Object to be transformed.
	 * @return If the parameter is null, then the return value will be null.
	 *         Otherwise will be the object converted.
	 */
	public Article transformSecond(ViewEntity.Item item) {
		Article banner = null;
		if (item != null) {
			banner = new Article();
			// The item's mid becomes iid. Fields that are not copied keep Article's defaults.
			banner.iid = item.mid;
			banner.title = item.title;
			banner.images = item.images;
			banner.summary = item.summary;
			banner.creator = item.creator;
			banner.up_count = ConvertUtil.convertToInt(item.up_count, 0);
			banner.up_count = ConvertUtil.convertToInt(item.up_count, 0);
		}
		return banner;
	}

	public List<ImagePager> transform(ViewEntity.Item item ) {
		List<ImagePager> list = new ArrayList<>();

		// item must be non-null, because its content is read directly. The page list has one entry
		// per decoded element, in order.
		List<ViewEntity.Content> contents = parseContent(item.content);
		for (ViewEntity.Content content : contents) {
			ImagePager imagePager = new ImagePager();
			imagePager.setDes(content.describe);
			imagePager.setTitle(content.title);
			imagePager.setImage(content.url);
			list.add(imagePager);
		}
		return list;
	}
	
	private List<ViewEntity.Content> parseContent(String s) {
		ArrayList<ViewEntity.Content> contents = new ArrayList<>();
		if (s != null) {
			try {
				// A null string, invalid JSON, or input that Gson maps to null, such as an empty
				// string, all give the empty list, so callers never receive null.
				List<ViewEntity.Content> parsed = new Gson().fromJson(s, new TypeToken<List<ViewEntity.Content>>(){}.getType());
				if (parsed != null) {
					return parsed;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return contents;
	}
	
}
