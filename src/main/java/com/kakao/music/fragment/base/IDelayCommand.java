/*
 * Defines a deferred action that postDelayedCommand runs later, together with the DEF_WHAT
 * constants passed alongside it to tag each posted command. Each constant carries a short string
 * label that toString returns.
 */
package com.kakao.music.fragment.base;

public interface IDelayCommand {
	public enum DEF_WHAT {

		OPEN("open"),
		OPEN_PAGER("open_pager"),
		PLAY("play"),
		PAUSE("pause"),
		STOP("stop"),
		NEXT("next"),
		PREV("prev"),
		BUFFERING_CHANGED("buffering"),
		REPEAT("repeat"),
		SHUFFLE("shuffle"),
		COMMON("common"),
		PREOPEN("pre_open"),
		TOAST("toast"),
		PLAYER("player"),
		TOAST_API("toast_api"),
		SYMPATHY("sympathy"),
		COMMENT("comment"),
		LISTEN("listen"),
		GIFT("gift"),
		STORE("store"),
		PLAYLIST("playlist"),
		BOTTOMLEFT("left"),
		BOTTOMCENTER("center"),
		BOTTOMRIGHT("right"),
		BOTTOMVIEW("bottom"),
		THEME("theme"),
		SEARCH("search"),
		LOGIN("login"),
		MAIN_START("main_start"),
		SEL_INVITE("sel_invite"),
		SEL_GIFT("sel_gift"),
		SEL_SHARE("sel_share"),
		SEL_GIFT_TICKET("sel_gift_ticket"),
		RECOMMAND_TRACK("recommand_track"),
		FAVORITE_DEL("favorite_del"),
		FAVORITE_CHANGE("favorite_change");

		/**
		 * Public and not final, so it can be reassigned at runtime; toString returns whatever it
		 * holds at that moment.
		 */
		public String label;

		DEF_WHAT(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * Called when the delayed command fires; the callers shown use it to touch views and the
	 * player after the delay.
	 */
	abstract public void execute();
}
