/*
 * Names the list kinds that choose the store fragment's context-menu items, request code and
 * handler.
 */
package com.kakao.music.fragment.base;

public enum BaseStoreListFragment$CONTEXTMENU_TYPE {
	CHART_BUGS, CHART, ALBUM_TRACK, ESALBUM_TRACK, ARTIST, SEARCH_TRACK, THEME_TRACK;
}
