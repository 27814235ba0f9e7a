/*
 * Shows a theme album's cover, title and artist, and loads its introduction HTML into a WebView
 * with JavaScript turned off. newInstance stores the album as the "album_info" Parcelable
 * argument. onCustomViewReady binds the views and starts AlbumIntroductionTask, and its listener
 * hides the loading indicator and passes the HTML to showHtml.
 */
package com.kakao.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.api.ThemaAlbum;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarViewFragment;
import com.kakao.music.task.AlbumIntroductionTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.tortara.android.framework.imageloader.NewMonet;

public class StoreAlbumIntroductionFragment extends BaseActionBarViewFragment {

	private ThemaAlbum album;
	private WebView webView;
	
	public static StoreAlbumIntroductionFragment newInstance(ThemaAlbum album) {
		StoreAlbumIntroductionFragment fragment = new StoreAlbumIntroductionFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("album_info", album);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
		return BaseActionBarFragment.DEF_ACTIONBAR.STORE;
	}

	@Override
	protected void setupActionBar(View view, View.OnClickListener l) {
		((ImageView) view.findViewById(R.id.btn_back_stack))
				.setImageResource(R.drawable.actionbar_btn_back);

		// Only the back button stays visible; the playlist, play, select and more buttons are
		// hidden.
		view.findViewById(R.id.addplaylist).setVisibility(View.GONE);
		((ImageView) view.findViewById(R.id.play)).setVisibility(View.GONE);
		view.findViewById(R.id.select).setVisibility(View.GONE);
		((ImageView) view.findViewById(R.id.more)).setVisibility(View.GONE);

		setTitle2("추천글");
	}

	@Override
	protected int getCustomViewLayoutId() {
		return R.layout.eastore_thema_introduction_fragment;
	}

	@Override
	protected void onCustomViewReady(View v) {

		if (getArguments() != null) {
			// The album must be the Parcelable that newInstance stored under "album_info", since
			// the following lines read its fields.
			album = getArguments().getParcelable("album_info");
		} else {
			finishActivity();
		}

		ImageView cover = (ImageView) v.findViewById(R.id.album_cover);
		TextView title = (TextView) v.findViewById(R.id.title);
		TextView artist = (TextView) v.findViewById(R.id.artist);
		webView = (WebView) v.findViewById(R.id.webview);
		
		// The cover is loaded only for a non-empty URL that is not the literal text "null";
		// otherwise the image view keeps its layout default.
		if (album.imageUrl != null && album.imageUrl.length() != 0 && !album.imageUrl.equals("null")){
			NewMonet.with(getAppContext()).load(album.imageUrl).into(cover);				
		}
		title.setText(album.title);
		artist.setText(album.artist);

		// Scripts in the HTML do not run, and SINGLE_COLUMN fits the content to the view width.
		webView.getSettings().setJavaScriptEnabled(false);	
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		loadIntroduction();
	}


	private void loadIntroduction() {
		AlbumIntroductionTask task = new AlbumIntroductionTask(getAppContext());
		task.setOnPostExecuteListener(new IntroductionLoadListener(this));
		// The album id is sent to the task as text, such as "123" for id 123.
		task.execute(String.valueOf(album.albumId));
	}
	
	protected void showHtml(String html) {

		// webView is null until onCustomViewReady has found it, so HTML that arrives earlier is
		// dropped.
		if (webView != null){
		// Relative links in the HTML resolve against the given base URL; no history URL is kept.
		webView.loadDataWithBaseURL("http://www.musicstore.example",html, "text/html", "UTF-8", null);
		}

	}	
	
	@Override
	protected String getScreenName() {
		return "StoreAlbumIntroduction";
	}	
	
	static class IntroductionLoadListener implements BaseAsyncTask.OnPostExecuteListener {
		final StoreAlbumIntroductionFragment fragment;

		IntroductionLoadListener(StoreAlbumIntroductionFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPostExecute(Object result) {
			String html = (String) result;
			showIntroduction(html);
		}

		public void showIntroduction(String html) {
			// The loading indicator is hidden whatever the result, and the HTML is then handed on
			// unchanged.
			this.fragment.hideLoading();
			this.fragment.showHtml(html);
		}
	}
}
