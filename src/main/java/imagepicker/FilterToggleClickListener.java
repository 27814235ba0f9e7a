/*
 * Shows or hides the filter list panel of PhotoActivity in one animated fragment transaction. When
 * the panel is shown, the intensity panel is also opened if the current image has a filter other
 * than the original.
 */
package imagepicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.kakao.fotolab.photoeditor.fragment.FilterListFragment;
import com.kakao.music.R;
import com.kakao.music.image.PhotoActivity;

import net.daum.mf.imagefilter.FilterId;

/**
 * Click listener that flips the visibility of the filter list fragment.
 */
public final class FilterToggleClickListener implements View.OnClickListener {
    @NonNull
    public final PhotoActivity activity;

    public FilterToggleClickListener(@NonNull PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        @NonNull PhotoActivity a = this.activity;
        // The fragment is looked up by its container id and cast to FilterListFragment, so that
        // container must already hold one.
        FilterListFragment flf = (FilterListFragment) a.getSupportFragmentManager().findFragmentById(R.id.photos_filter_list);
        FragmentTransaction fragmentTransaction = a.getSupportFragmentManager().beginTransaction();
        // Animations set here apply to the show or hide call that follows, so both directions use
        // the same slide-in-up and slide-out-down pair.
        fragmentTransaction.setCustomAnimations( R.anim.pe_slide_in_up, R.anim.pe_slide_out_down);
        if (flf.isHidden()) {
            fragmentTransaction.show(flf);
            // 강도 조절 패널 열기.
            String filterId = a.getCurrentImageInfo().getFilterId();
            // On the hide branch the intensity panel is left as it is.
            if (!FilterId.ORIGINAL.equals(filterId)) {
                a.showIntensityPanel(true);
            }
        } else {
            fragmentTransaction.hide(flf);
        }
        // Nothing changes on screen until this commit runs.
        fragmentTransaction.commit();
    }
}
