/*
 * Process-wide holder of the gift-purchase flags and the member involved, reached through
 * getInstance. Double-checked locking on the volatile instance creates it only once. init sets
 * every flag to false and the member to a new empty MemberSimple, which is also the state the
 * constructor leaves.
 */
package app.gift;

import com.kakao.music.model.dto.MemberSimple;

public final class GiftState {
    /**
     * Volatile so that the second null check sees a fully built instance published by another
     * thread.
     */
    public static volatile GiftState instance;

    public boolean giftMode;
    public boolean myBgmAdd;
    public boolean buyTrackFromMyMusicRoom;
    public MemberSimple memberSimple;

    public GiftState() {
        init();
    }

    public static GiftState getInstance() {
        if (instance == null) {
            synchronized (GiftState.class) {
                if (instance == null) {
                    instance = new GiftState();
                }
            }
        }

        return instance;
    }

    public MemberSimple getMemberSimple() {
        return memberSimple;
    }

    /**
     * Can be called again to clear the state; getMemberSimple then returns non-null until
     * setMemberSimple is passed null.
     */
    public void init() {
        giftMode = false;
        myBgmAdd = false;
        buyTrackFromMyMusicRoom = false;
        memberSimple = new MemberSimple();
    }

    public boolean isBuyTrackFromMyMusicRoom() {
        return buyTrackFromMyMusicRoom;
    }

    public boolean isGiftMode() {
        return giftMode;
    }

    public boolean isMyBgmAdd() {
        return myBgmAdd;
    }

    public void setIsBuyTrackFromMyMusicRoom(boolean isBuyTrackFromMyMusicRoom) {
        buyTrackFromMyMusicRoom = isBuyTrackFromMyMusicRoom;
    }

    public void setIsGiftMode(boolean giftMode) {
        this.giftMode = giftMode;
    }

    public void setIsMyBgmAdd(boolean myBgmAdd) {
        this.myBgmAdd = myBgmAdd;
    }

    public void setMemberSimple(MemberSimple memberSimple) {
        this.memberSimple = memberSimple;
    }
}
