package photo.save;

import java.util.List;

/**
 * 이미지 편집 결과 저장하기 위한 콜백 인터페이스
 */

public interface SaveCallback {
    void onSavingStarted();
    void onSavingCancelled();
    /**
     * position is the zero-based index of the image about to be processed. It is delivered on the
     * main thread.
     */
    void onProgressUpdate(int position);
    /**
     * 전체 이미지 저장이 완료되었을 때 호출
     * @param photoPaths 저장된 이미지들의 경로 list
     */
    void onSavingComplete(List<String> photoPaths);
    void onSavingFailed(String errorReason);
}
