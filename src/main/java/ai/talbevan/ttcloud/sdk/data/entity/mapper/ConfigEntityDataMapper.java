/*
 * Converts the server's column configuration into Config objects, either as a list, as a map keyed
 * by column id, or merged into a column list read from a local JSON source. Every path goes
 * through the single-column transform. In the list form, THEME_LK adds a synthetic column first.
 * The merge path builds the local list with that same list transform, then changes only the order
 * of local entries that match a server column.
 */
package ai.talbevan.ttcloud.sdk.data.entity.mapper;

import ai.talbevan.ttcloud.api.TalbeVan;
import ai.talbevan.brvah.adapter.base.util.ReadAssetsUtil;
import ai.talbevan.ttcloud.sdk.data.entity.ConfigEntity;
import ai.talbevan.ttcloud.sdk.data.util.ConvertUtil;
import ai.talbevan.ttcloud.sdk.domain.Config;
import ai.talbevan.ttcloud.sdk.util.ContextHolder;
import ai.talbevan.ttcloud.sdk.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigEntityDataMapper {
	private static ConfigEntityDataMapper instance;

	private ConfigEntityDataMapper() {

	}

	public static ConfigEntityDataMapper newInstance() {
		if (instance == null) {
			instance = new ConfigEntityDataMapper();
		}
		return instance;
	}

	/**
	 * Returns null for a null column. Otherwise each numeric field goes through
	 * ConvertUtil.convertToInt with its own second argument: 0 for id, 1 for order and type, 100
	 * for listStyle.
	 */
	public Config transform(ConfigEntity.Columns columnsEntity, ConfigEntity.Format format) {
		Config config = null;
		if (columnsEntity != null) {
			config = new Config();
			config.id = ConvertUtil.convertToInt(columnsEntity.id, 0);
			config.title = columnsEntity.name;
			config.order = ConvertUtil.convertToInt(columnsEntity.order, 1);
			config.listStyle = ConvertUtil.convertToInt(columnsEntity.listStyle, 100);
			config.type = ConvertUtil.convertToInt(columnsEntity.type, 1);
		}
		return config;
	}

	public List<Config> transform(ConfigEntity responseEntity) {
		List<ConfigEntity.Columns>  columnsCollection = responseEntity.columns;
		ConfigEntity.Format format = responseEntity.format;
		List<Config> configList = new ArrayList<>();
		// The synthetic column has id 0 and order 1. It is added before the server columns, so
		// under THEME_LK it always sits at index 0. Null columns still add null entries.
		if (ContextHolder.getTheme() == TalbeVan.THEME_LK) {
			addWatch(configList);
		}
		for (ConfigEntity.Columns columns : columnsCollection) {
			configList.add(transform(columns,format));
		}
		return configList;
	}

	private void addWatch(List<Config> configList) {
		Config config = new Config();
		config.title = "关注";
		config.id = 0;
		config.order = 1;
		configList.add(config);
	}

	public List<Config> transform(String json, ConfigEntity responseEntity) {
		List<Config> cfgList = getLocalConfig(json);
		List<ConfigEntity.Columns>  columnsCollection = responseEntity.columns;
		ConfigEntity.Format format = responseEntity.format;
		Config config=null;
		for (int i = 0; i < columnsCollection.size(); i++) {
			config=transform(columnsCollection.get(i),format);
			// A null local list makes every iteration skip, so the method then returns null.
			if(cfgList == null || config == null)
			{
				continue;
			}
			// Matching relies on Config.equals, and when several local entries match, only the
			// last one is updated. Server columns with no local match are not added. Example: a
			// server order of 0 becomes 2, and an order of 5 stays 5.
			if (cfgList.contains(config)) {
				int i1 = cfgList.lastIndexOf(config);
				//服务器端 order 为 0 的栏目重新设为 2
				int order = config.order == 0 ? 2 : config.order;
				cfgList.get(i1).order = order;
			}
		}

		return cfgList;
	}

	public Map<String, Config> transformSecond(ConfigEntity responseEntity) {
		List<ConfigEntity.Columns>  columnsCollection = responseEntity.columns;
		ConfigEntity.Format format = responseEntity.format;
		Map<String, Config> configMap = new HashMap<>();
		for (ConfigEntity.Columns columns : columnsCollection) {
			Config config = transform(columns,format);
			// Keyed by the raw string id, so a repeated id overwrites the earlier entry.
			configMap.put(columns.id,config);
		}
		return configMap;
	}

	private List<Config> getLocalConfig(String json) {
		json = ReadAssetsUtil.getJson(ContextHolder.getContext(), json);
		ConfigEntity localConfig=null;
		try {
			localConfig = GsonUtil.GsonToBean(json, ConfigEntity.class);

			List<ConfigEntity.Columns>  columns = localConfig.columns;
			// A missing or empty column list, or any exception while reading or parsing, yields
			// null.
			if (columns == null || columns.size() == 0)
				return null;
			List<Config> config = null;
			if (localConfig != null) {
				config = newInstance().transform(localConfig);
			}
			return config;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
