/*
 * A fragment that shows one fixed layout resource and reports an empty page name.
 */
package app.navigation;

import app.base.BaseFragment;

import com.kakao.music.R;

public class DummyFragment extends BaseFragment {

	public static final String TAG = "DummyFragment";

	
	@Override
	public final String getPageName() {
		
		return "";
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_dummy;
	}
}
