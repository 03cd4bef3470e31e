/*
 * Base for news list row holders: init keeps the item list shared with the adapter in mDatas, and
 * each subclass implements bindData to fill its row for a position.
 */
package ai.talbevan.ttcloud.sdk.view.viewholder.newsholder;

import ai.talbevan.ttcloud.sdk.data.entity.RecommendNewsEntity;
import ai.talbevan.ttcloud.sdk.view.adapter.NewsAdapter;

import android.view.View;

import java.util.List;

/**
 * 该类提供了创建ViewHolder和绑定数据的方法
 */
public abstract class CustomHolder  {
  /**
   * Holds the list given to init, not a copy, so changes the adapter makes to that list show up in
   * later bindData calls.
   */
  public List<RecommendNewsEntity.Items> mDatas;

  //创建布局
  public void init(View layoutView, List<RecommendNewsEntity.Items> data) {
    mDatas = data;
  }
  //绑定数据
  public abstract void bindData( int position,NewsAdapter adapter);

}
