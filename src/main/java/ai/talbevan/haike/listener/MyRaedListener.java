/*
 * Implements the SDK's read-news activity callbacks. Only three of them act: sharing an article
 * from an activity, restyling the article detail view, and opening the login screen when the SDK
 * asks for it. The lifecycle, more, comment, collect and like hooks have empty bodies.
 */
package ai.talbevan.haike.listener;

import ai.talbevan.botbrainlogin.view.activity.LoginActivity;
import ai.talbevan.haike.R;
import ai.talbevan.ttcloud.api.NewsDetailView;
import ai.talbevan.ttcloud.api.ReadNewsActivityListener;
import ai.talbevan.ttcloud.api.ReadNewsView;
import ai.talbevan.ttcloud.sdk.domain.Article;
import ai.talbevan.ttcloud.sdk.util.OpenActManager;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import um.lugq.socialsdk.ShareHelper;

public class MyRaedListener implements ReadNewsActivityListener {
	
	@Override
	public void onMultipleClick ( Activity context, ReadNewsView readNewsView ) {
		
	}
	
	@Override
	public void onClickMore ( Article article ) {
		
	}
	
	/**
	 * Uses the same share flow as MyMultiPurposeListener: the link is view_url plus type=4, and
	 * the image is the first one or null. A null article shares nothing.
	 */
	@Override
	public void onClickShare ( Activity activity, Article article ) {
		if ( null != article ) {
			String title = article.title;
			String summary = article.summary;
			String url = article.view_url + "&type=4";
			List < String > images = article.images;
			String image = null;
			if ( null != images && images.size () > 0 ) {
				image = images.get ( 0 );
			}
			ShareHelper.shareTarget ( activity, image, url, title, summary );
		}
	}
	
	/**
	 * This overload has no activity and does nothing, so sharing happens only through the
	 * two-argument version.
	 */
	@Override
	public void onClickShare ( Article article ) {
		
	}
	
	@Override
	public void onComment ( Article article ) {
		
	}
	
	@Override
	public void onCollect ( Article article ) {
		
	}
	
	@Override
	public void onClickLike ( Article article ) {
		
	}
	
	@Override
	public void getReadNewsView ( Activity activity, NewsDetailView newsDetailView ) {
		// Every detail view gets the toolbar color. Only a ReadNewsView also has its share,
		// right-side, collect and comment views hidden and its toolbar background set again as a
		// resource.
		newsDetailView.setToolBarBackgroundColor ( activity.getResources ().getColor ( R.color.tsd_color_187cdc ) );
		if ( newsDetailView instanceof ReadNewsView ) {
			( ( ReadNewsView ) newsDetailView ).hideShareView ();
			( ( ReadNewsView ) newsDetailView ).hideRightView ();
			( ( ReadNewsView ) newsDetailView ).hideCollectView ();
			( ( ReadNewsView ) newsDetailView ).hideCommentFunction ();
			( ( ReadNewsView ) newsDetailView ).setToolBarBackgroundResource ( R.color.tsd_color_187cdc );
		}
	}
	
	@Override
	public void onStart ( Activity activity ) {
		
	}
	
	@Override
	public void onStop ( Activity activity ) {
		
	}
	
	@Override
	public void onCreate ( Activity activity ) {
		
	}
	
	@Override
	public void onDestroy ( Activity activity ) {
		
	}
	
	@Override
	public void onResume ( Activity activity ) {
		
	}
	
	@Override
	public void onPause ( Activity activity ) {
		
	}
	
	@Override
	public void onActivityResult ( int requestCode, int resultCode, Intent data ) {
		
	}
	
	@Override
	public void goToLogin ( Activity activity ) {
		// Opens the login module's LoginActivity through the same launcher MainActivity uses.
		OpenActManager.get ().goActivity ( activity, LoginActivity.class );
	}
}
