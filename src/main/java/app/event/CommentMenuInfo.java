/*
 * Bundles a menu label array, an auth int, a CommonComment and a long-click flag into one
 * Serializable object.
 */
package app.event;

import com.kakao.music.model.CommonComment;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so the CommonComment in data must itself be
 * serializable whenever an instance is serialized.
 */
public class CommentMenuInfo implements Serializable {
    public final String[] menuList;
    public final int auth;
    public final CommonComment data;
    public final boolean isLongClick;

    /**
     * The three-argument form always sets isLongClick to false.
     */
    public CommentMenuInfo(String[] menuList, int auth, CommonComment data) {
        this.menuList = menuList;
        this.auth = auth;
        this.data = data;
        isLongClick = false;
    }

    public CommentMenuInfo(String[] menuList, int auth, CommonComment data, boolean isLongClick) {
        this.menuList = menuList;
        this.auth = auth;
        this.data = data;
        this.isLongClick = isLongClick;
    }
}
