/*
 * Pairs an mraId with a STATE enum value and a separate status string.
 */
package com.kakao.music.model.dto;

public class MusicroomAlbumStateDto extends AbstractDto {

    private Long mraId;

    private STATE state;

    /**
     * The enum limits state to four constants, while status accepts any text. The two are set
     * independently.
     */
    private String status;

    public Long getMraId() {
        return mraId;
    }

    public STATE getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public void setMraId(Long mraId) {
        this.mraId = mraId;
    }

    public void setState(STATE state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Four constants. The state field holds null until setState is called.
     */
    public enum STATE {
        PUBLICIZATION, PRIVATIZATION, DESTRUCTION, RESTORATION;
    }

}
