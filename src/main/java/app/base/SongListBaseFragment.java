/*
 * A BaseFragment whose subclasses must accept content click, album image click and load listeners
 * from SongListFragment, each through its own setter.
 */
package app.base;

import com.kakao.music.store.SongListFragment;

public abstract class SongListBaseFragment extends BaseFragment {

    public abstract void setOnClickContentCallBack(SongListFragment.OnContentClickListener onContentClick);

    public abstract void setOnClickAlbumImageCallback(SongListFragment.OnAlbumImageClickListener onAlbumImageClick);

    public abstract void setOnLoadCallback(SongListFragment.OnLoadListener onLoad);
}
