/*
 * Hosts the app's three-tab bottom navigation: onCreate builds one tab entity per title from the
 * parallel title and icon arrays, creates one fragment per tab, and hands both to the tab layout,
 * which switches fragments inside the R.id.fragment container. Tapping the middle upload tab opens
 * the video upload screen instead and puts the selection back on the last other tab. Every tab
 * selection stops all playing videos, and the back key first lets the video player take the press.
 */
package ai.talbevan.haike;

import ai.talbevan.haike.entity.TabEntity;
import ai.talbevan.haike.view.activity.MyVideoActivity;
import ai.talbevan.haike.view.fragment.IndexFragment;
import ai.talbevan.haike.view.fragment.MineFragment;
import ai.talbevan.ttcloud.sdk.util.OpenActManager;
import ai.talbevan.ttcloud.threeLib.BbnCommonTabLayout;
import ai.talbevan.ttcloud.threeLib.listener.CustomTabEntity;
import ai.talbevan.ttcloud.threeLib.listener.OnTabSelectListener;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZVideoPlayer;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements OnTabSelectListener {

	/**
	 * The title, unselected-icon and selected-icon arrays are matched by index, and onCreate reads
	 * both icon arrays at each title index, so all three must keep the same length.
	 */
	private String[] mTitles = { "首页", "上传", "我的" } ;
	
	private int[] mIconUnselectIds = { R.drawable.main_index, R.drawable.main_post_nor, R.drawable.main_mine };
	private int[] mIconSelectIds = { R.drawable.main_index_press, R.drawable.main_post_press, R.drawable.main_mine_press };
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<> ();
	/**
	 * Last selected tab other than upload; it starts at 0, so tapping upload before any other tab
	 * returns to the first tab.
	 */
	private int mTabReselectPosition;
	private BbnCommonTabLayout tabLayout;
	private ArrayList<Fragment> fragmentArrayList;
	
	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.onCreate ( savedInstanceState );
		setContentView ( R.layout.activity_main );
		
		for ( int i = 0; i < mTitles.length; i++ ) {
			mTabEntities.add ( new TabEntity ( mTitles[ i ], mIconSelectIds[ i ], mIconUnselectIds[ i ] ) );
		}
		
		tabLayout = findViewById ( R.id.tablayout );
		tabLayout.setOnTabSelectListener ( this );
		
		// Must run before setTabData, which receives the fragment list.
		initFragment ();
		
		tabLayout.setTabData ( mTabEntities, this, R.id.fragment, fragmentArrayList );
	}
	
	private void initFragment () {
		// The fragments follow tab order; index 1 belongs to the upload tab, which onTabSelect
		// never leaves selected.
		fragmentArrayList = new ArrayList<> ( 3 );
		fragmentArrayList.add ( new IndexFragment () );
		fragmentArrayList.add ( new MineFragment () );
		fragmentArrayList.add ( new MineFragment () );
	}
	
	@Override
	protected void onSaveInstanceState ( Bundle outState ) {
	}
	
	@Override
	public void onTabSelect ( int position ) {
		// 如果不为点击上传 则保留上次位置
		if ( position != 1 ) {
			mTabReselectPosition = position;
		}
		
		if ( position == 1 ) {
			// 跳转上传页面
			OpenActManager.get ().goActivity ( MainActivity.this, MyVideoActivity.class );
			// 重置位置 不切换界面
			tabLayout.setCurrentTab ( mTabReselectPosition );
		}
		// This runs for every selection, the upload tap included, so a video playing in a fragment
		// stops when the user leaves it.
		JZVideoPlayer.releaseAllVideos ();
	}
	
	@Override
	public void onTabReselect ( int position ) {
	}
	
	@Override
	public void onBackPressed () {
		// A true result means the player consumed the press, so the activity stays open.
		if ( JZVideoPlayer.backPress () ) {
			return;
		}
		super.onBackPressed ();
	}
	
	
}
