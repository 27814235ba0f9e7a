/*
 * Looks up CommonSongListViewHolder's nine title, play-all, select-all, count and list views by id
 * in a root view and assigns them to the holder's fields. unbind clears those fields and the
 * binding's own reference. The songListView field is found under the id R.id.scroll, so a layout
 * used with this holder needs a ListView with that id.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class CommonSongListViewHolder_ViewBinding implements Unbinder {
  public CommonSongListViewHolder target;

  public CommonSongListViewHolder_ViewBinding(CommonSongListViewHolder target, View source) {
    this.target = target;

    target.artistTitleLayout = Utils.findRequiredView(source, R.id.artist_title_layout, "field 'artistTitleLayout'");
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.playAllView = Utils.findRequiredView(source, R.id.txt_play_all, "field 'playAllView'");
    target.artistTrackTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_home_item_title, "field 'artistTrackTitleTxt'", TextView.class);
    target.imgTtArrow = Utils.findRequiredView(source, R.id.img_tt_arrow, "field 'imgTtArrow'");
    target.imgPlayAll = Utils.findRequiredView(source, R.id.img_play_all, "field 'imgPlayAll'");
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", TextView.class);
    target.songCount = Utils.findRequiredViewAsType(source, R.id.song_count, "field 'songCount'", TextView.class);
    // findRequiredViewAsType casts to ListView, so a view of another type under this id makes
    // binding fail here rather than later.
    target.songListView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'songListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CommonSongListViewHolder target = this.target;
    // Once unbound, target is null and any later unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.artistTitleLayout = null;
    target.titleLayout = null;
    target.playAllView = null;
    target.artistTrackTitleTxt = null;
    target.imgTtArrow = null;
    target.imgPlayAll = null;
    target.selectAll = null;
    target.songCount = null;
    target.songListView = null;
  }
}
