/*
 * Holds the outcome of a save run. The list constructor always sets SUCCESS with no error, and the
 * other two constructors leave photos null and take the given status, with or without a throwable.
 */
package photo.save;

import java.util.List;

/**
 * 사진 편집 결과와 상태를 담는 모델
 */

public class SaveResult {
    public enum Status {SUCCESS, USER_CANCEL, ERROR}

    public final Status status;
    public final List<String> photos;
    public final Throwable error;

    public SaveResult(List<String> photos) {
        this.photos = photos;
        this.status = Status.SUCCESS;
        this.error = null;
    }

    public SaveResult(Status status, Throwable error) {
        this.photos = null;
        this.status = status;
        this.error = error;
    }

    public SaveResult(Status status) {
        this.photos = null;
        this.status = status;
        this.error = null;
    }
}
