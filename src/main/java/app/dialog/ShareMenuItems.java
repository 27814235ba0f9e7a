/*
 * Builds label arrays for share menus and more-menus. Each method fills a LinkedHashMap keyed by
 * small integers and returns its values in insertion order, so the keys only order the entries and
 * are never returned. In the share menus that check an Activity, the entries keyed 3 and 4 appear
 * only when ActivityLauncher.isInstalledApplication finds the app for the matching ShareTarget,
 * and both are skipped for a null Activity, so a label's array position depends on the device.
 */
package app.dialog;

import android.app.Activity;

import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.share.ShareTarget;

import java.util.LinkedHashMap;

public class ShareMenuItems {

    /**
     * Track share menu of four to six labels; e.g. with neither optional app installed the result
     * holds keys 1, 2, 5 and 6, putting the copy-address label at index 2 instead of 4.
     */
    public static String[] getShareTrackItems(Activity activity) {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "카카오톡에 공유");
        menus.put(2, "카카오스토리에 공유");
        if (activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.FACEBOOK.toString())) {
            menus.put(3, "Facebook에 공유");
        }
        if (activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.BAND.toString())) {
            menus.put(4, "BAND에 공유");
        }
        menus.put(5, "곡 주소 복사");
        menus.put(6, "더 많은 공유 방법");
        return menus.values().toArray(new String[menus.size()]);
    }

    /**
     * Video share menu with no final more-methods entry, so it holds three to five labels and the
     * copy label is always last.
     */
    public static String[] getShareVideoItems(Activity activity) {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "카카오톡에 공유");
        menus.put(2, "카카오스토리에 공유");
        if (activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.FACEBOOK.toString())) {
            menus.put(3, "Facebook에 공유");
        }
        if (activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.BAND.toString())) {
            menus.put(4, "BAND에 공유");
        }
        menus.put(5, "동영상 주소 복사");
        return menus.values().toArray(new String[menus.size()]);
    }

    /**
     * Artist share menu, laid out like the track menu with an artist copy label at key 5.
     */
    public static String[] getShareArtistItems(Activity activity) {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "카카오톡에 공유");
        menus.put(2, "카카오스토리에 공유");
        if (activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.FACEBOOK.toString())) {
            menus.put(3, "Facebook에 공유");
        }
        if (activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.BAND.toString())) {
            menus.put(4, "BAND에 공유");
        }
        menus.put(5, "아티스트 주소 복사");
        menus.put(6, "더 많은 공유 방법");
        return menus.values().toArray(new String[menus.size()]);
    }

    /**
     * Album share menu with the same four-to-six-label layout, ending with the copy label and the
     * more-methods entry.
     */
    public static String[] getShareAlbumItems(Activity activity) {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "카카오톡에 공유");
        menus.put(2, "카카오스토리에 공유");
        if (activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.FACEBOOK.toString())) {
            menus.put(3, "Facebook에 공유");
        }
        if (activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.BAND.toString())) {
            menus.put(4, "BAND에 공유");
        }
        menus.put(5, "앨범 주소 복사");
        menus.put(6, "더 많은 공유 방법");
        return menus.values().toArray(new String[menus.size()]);
    }

    /**
     * Playlist share menu with the same optional middle entries and the same last two labels.
     */
    public static String[] getSharePlaylistItems(Activity activity) {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "카카오톡에 공유");
        menus.put(2, "카카오스토리에 공유");
        if (activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.FACEBOOK.toString())) {
            menus.put(3, "Facebook에 공유");
        }
        if (activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.BAND.toString())) {
            menus.put(4, "BAND에 공유");
        }
        menus.put(5, "플레이리스트 주소 복사");
        menus.put(6, "더 많은 공유 방법");
        return menus.values().toArray(new String[menus.size()]);
    }


    /**
     * Music room share menu; its optional entries follow the same installed-app checks.
     */
    public static String[] getMusicroomShareItems(Activity activity) {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "카카오톡에 공유");
        menus.put(2, "카카오스토리에 공유");
        if(activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.FACEBOOK.toString())) {
            menus.put(3, "Facebook에 공유");            
        }
        if(activity != null && ActivityLauncher.isInstalledApplication(activity, ShareTarget.BAND.toString())) {
            menus.put(4, "BAND에 공유");            
        }
        menus.put(5, "뮤직룸 주소 복사");
        menus.put(6, "더 많은 공유 방법");
        return menus.values().toArray(new String[menus.size()]);
    }

    /**
     * Two fixed labels, copy address then more methods, independent of installed apps.
     */
    public static String[] getMusicroomStarBrandShareItems(Activity activity) {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "뮤직룸 주소 복사");
        menus.put(2, "더 많은 공유 방법");
        return menus.values().toArray(new String[menus.size()]);
    }

    /**
     * Two fixed labels keyed 1 and 2, with no installed-app checks and no copy entry.
     */
    public static String[] getMusicroomAlbum() {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "카카오톡에 공유");
        menus.put(2, "카카오스토리에 공유");
        return menus.values().toArray(new String[menus.size()]);
    }
    
    /**
     * Same two labels as getMusicroomAlbum.
     */
    public static String[] getMusicroomTrack() {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "카카오톡에 공유");
        menus.put(2, "카카오스토리에 공유");
        return menus.values().toArray(new String[menus.size()]);
    }

    /**
     * Same two fixed labels as the music room album and track menus.
     */
    public static String[] getPlayer() {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "카카오톡에 공유");
        menus.put(2, "카카오스토리에 공유");
        return menus.values().toArray(new String[menus.size()]);
    }
    
    /**
     * Music room more-menu of four fixed labels in this order: profile settings, create shortcut,
     * share, view guestbook.
     */
    public static String[] getMusicroomItems(Activity activity) {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "프로필 설정");
        menus.put(2, "바로가기 만들기");
        menus.put(3, "뮤직룸 공유");
        menus.put(4, "방명록 보기");
        return menus.values().toArray(new String[menus.size()]);
    }

    /**
     * Partner variant with five labels; the partner admin entry takes index 1 and create shortcut
     * moves to the end, so the indices differ from getMusicroomItems.
     */
    public static String[] getMusicroomItemsForPartner(Activity activity) {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "프로필 설정");
        menus.put(2, "파트너 어드민 바로가기");
        menus.put(3, "뮤직룸 공유");
        menus.put(4, "방명록 보기");
        menus.put(5, "바로가기 만들기");
        return menus.values().toArray(new String[menus.size()]);
    }

    /**
     * Three fixed labels in order: create shortcut, report and block.
     */
    public static String[] getFriendsSettingMoreItems() {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<Integer, String>();
        menus.put(1, "바로가기 만들기");
        menus.put(2, "신고하기");
        menus.put(3, "차단");
        return menus.values().toArray(new String[menus.size()]);
    }

}
