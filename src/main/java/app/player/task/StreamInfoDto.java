/*
 * Holds a stream's content length and MIME type, with a plain getter and setter for each field and
 * no checks on the values.
 */
package app.player.task;

import com.kakao.music.model.dto.AbstractDto;

public class StreamInfoDto extends AbstractDto {
    public long contentLength;
    public String mime;

    public long getContentLength() {
        return this.contentLength;
    }

    public String getMime() {
        return this.mime;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }
}
