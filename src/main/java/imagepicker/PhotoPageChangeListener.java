/*
 * Brings PhotoActivity's state in line with the newly selected pager page. It stores the position
 * as currentIndex, loads that thumbnail in the image list, gives the page's ImageInfo to the
 * filter list, updates the page number, closes the intensity panel and moves the seek bar to the
 * image's stored filter intensity.
 */
package imagepicker;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.fotolab.photoeditor.fragment.FilterListFragment;
import com.kakao.fotolab.photoeditor.fragment.ImageListFragment;
import com.kakao.music.R;
import com.kakao.music.image.PhotoActivity;

/**
 * 페이지 변경 리스너.
 */
public final class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * 액티비티
     */
    @NonNull
    public final PhotoActivity activity;

    /**
     * PhotoPageChangeListener 생성자.
     * @param activity 액티비티
     */
    public PhotoPageChangeListener(@NonNull PhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * The seek bar position is the stored intensity times the bar's maximum, truncated: intensity
     * 0.5 with a maximum of 255 gives progress 127.
     */
    @Override
    public void onPageSelected(int position) {
        // 변경된 페이지의 정보 세팅.
        PhotoActivity a = this.activity;
        // currentIndex is written first because the calls below and other listeners, such as the
        // drawer listener, read it.
        a.currentIndex = position;

        @NonNull ImageListFragment ilf = (ImageListFragment) a.getSupportFragmentManager().findFragmentById(R.id.photos_image_list);
        ilf.loadImageThumb(a.currentIndex);

        // The pager position is used directly as an index into imageInfos, so pages must follow
        // the order of that list.
        @NonNull ImageInfo ii = a.imageInfos.get(position);
        @NonNull FilterListFragment flf = (FilterListFragment) a.getSupportFragmentManager().findFragmentById(R.id.photos_filter_list);
        flf.setImageInfo(ii);

        a.updatePageNumber();

        // 필터 강도 조절 바를 닫는다.
        a.hideIntensityPanel(true);

        // seekbar 초기화
        a.intensitySeekBar.setProgress((int) (ii.getFilterIntensity() * a.intensitySeekBar.getMax()));
    }
}
