/*
 * Customizes the SDK's news-feed callbacks. The news tab text and the web view toolbar take the
 * app's blue color, and shared articles go out through the social share helper. Each video click
 * saves the article to local watch history and reports the click to the repository. onClickVideo
 * fills the same HistoryVideo fields that MySectionMapper reads back, so the two must change
 * together.
 */
package ai.talbevan.haike.listener;

import ai.talbevan.haike.R;
import ai.talbevan.haike.db.HistoryVideo;
import ai.talbevan.ttcloud.api.NewsView;
import ai.talbevan.ttcloud.api.SimpleMultiPurposeListener;
import ai.talbevan.ttcloud.sdk.data.source.TalbeVanRepository;
import ai.talbevan.ttcloud.sdk.data.source.local.TalbeVanLocalDataSource;
import ai.talbevan.ttcloud.sdk.data.source.remote.TalbeVanRemoteDataSource;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.util.HttpParamsManager;
import ai.talbevan.ttcloud.sdk.util.UIUtils;
import ai.talbevan.ttcloud.sdk.view.WebViewView;

import android.app.Activity;
import android.util.Log;

import java.util.List;
import java.util.Map;

import um.lugq.socialsdk.ShareHelper;

public class MyMultiPurposeListener extends SimpleMultiPurposeListener {
	
	private static final String TAG = "MyMultiPurposeListener";
	
	@Override
	public void onGetNews ( Activity activity, NewsView newsView ) {
		// The superclass is called first so the SDK's default behavior still runs before the tab
		// color is overridden.
		super.onGetNews ( activity, newsView );
		newsView.setTabTextSelectColor ( UIUtils.getColor ( R.color.tsd_color_187cdc ) );
	}
	
	@Override
	public void onGetWebViewView ( WebViewView webViewView ) {
		webViewView.setToolBarBackgroundColor ( UIUtils.getColor ( R.color.tsd_color_187cdc ) );
	}
	
	@Override
	public void onClickBtnShare ( Activity activity, Article article ) {
		super.onClickBtnShare ( activity, article );
		if ( null != article ) {
			String title = article.title;
			String summary = article.summary;
			// The share link is view_url with the fixed parameter type=4 appended after an
			// ampersand.
			String url = article.view_url + "&type=4";
			List < String > images = article.images;
			// Stays null when the article has no images, and shareTarget then receives a null
			// image.
			String image = null;
			if ( null != images && images.size () > 0 ) {
				image = images.get ( 0 );
			}
			ShareHelper.shareTarget ( activity, image, url, title, summary );
		}
	}
	
	@Override
	public void onClickVideo ( Article article ) {
		super.onClickVideo ( article );
		Log.i ( TAG, "点击了播放视频" );
		// The history record copies the article's playback, display and source fields, and time
		// stores the click moment in epoch milliseconds.
		HistoryVideo history = new HistoryVideo ();
		history.id = article.iid;
		history.title = article.title;
		history.videoWidth = article.videoWidth;
		history.videoHeight = article.videoHeight;
		history.setStream_url ( article.stream_url );
		List < String > images = article.images;
		if ( null != images && images.size () > 0 ) {
			history.VideoPic = images.get ( 0 );
		}
		history.time = System.currentTimeMillis ();
		history.view_url = article.view_url;
		history.setSummary ( article.summary );
		history.setSource_name ( article.source_name );
		history.setSource_icon ( article.source_icon );
		history.view_count = article.view_count;
		history.save ();
		// The click report starts from the shared parameters from HttpParamsManager and adds the
		// article id, the request id as scene_id, and the algorithm group.
		Map < String, String > parameters = HttpParamsManager.getParameters ();
		parameters.put ( "iid", article.iid );
		parameters.put ( "scene_id", article.reqId );
		parameters.put ( "alg_group", article.algGroup.toString () );
		TalbeVanRepository.getInstance ( TalbeVanLocalDataSource.getInstance (), TalbeVanRemoteDataSource.getInstance () ).clickEvent ( parameters );
	}
}
