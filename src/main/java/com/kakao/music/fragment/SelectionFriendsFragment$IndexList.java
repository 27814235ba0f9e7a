/*
 * Carries FriendsSortingTask's result: the flagged list entries plus the header characters used
 * for section indexing.
 */
package com.kakao.music.fragment;

import java.util.ArrayList;

class IndexList {
	final SelectionFriendsFragment fragment;

	public IndexList(SelectionFriendsFragment a_fragment,ArrayList sections, ArrayList sectionHeaders) {
		fragment = a_fragment;
		this.sections = sections;
		this.sectionHeaders = sectionHeaders;
	}

	public ArrayList sections;
	public ArrayList sectionHeaders;
}
