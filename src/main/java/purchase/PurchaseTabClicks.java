/*
 * Holds the click handling shared by InAppClickListener and PeriodClickListener. Each listener
 * passes its activity, its taskId, the adapter's selected item (null while the fragment has no
 * adapter) and the fragment's member. Taskids 0 and 1 open in-app pages, 2 and 3 act on the
 * selection, and anything else opens a store page.
 */
package purchase;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.R;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.payment.GiftMessageFragment;
import com.kakao.music.payment.GiftTargetFragment;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.ToastUtils;

import app.navigation.FragmentNavigator;

/**
 * What the links and buttons of a purchase tab do, by taskId: 0 company information, 1 paid-use
 * terms, 2 buy the chosen product, 3 gift it (friends are picked first, then the gift's payment),
 * 4-6 the store's help centre, terms and privacy pages.
 */
final class PurchaseTabClicks {
    /**
     * This array is indexed by taskId minus 4, so taskIds 4, 5 and 6 give entries 0, 1 and 2; a
     * taskId below 0 or above 6 throws ArrayIndexOutOfBoundsException.
     */
    static final String[] STORE_PAGES = {
            "https://support.google.com/googleplay",
            "https://play.google.com/about/play-terms/",
            "https://policies.google.com/privacy",
    };

    /**
     * The private constructor allows no instances; only the static onClick is used.
     */
    private PurchaseTabClicks() {
    }

    static void onClick(FragmentActivity activity, int taskId, ItemDto selected, MemberSimple member) {
        switch (taskId) {
            case 0:
                FragmentNavigator.openInAppPurchaseServiceCompany(activity);
                break;
            case 1:
                FragmentNavigator.openInAppPurchasePaidTerms(activity);
                break;
            case 2:
            case 3:
                // Buying and gifting both need a selected product; without one a toast is shown
                // and nothing opens.
                if (selected == null) {
                    ToastUtils.showInBottom(activity, "상품을 선택해 주세요.");
                } else if (taskId == 3 && member != null) {
                    // This call names the util FragmentNavigator in full because the imported
                    // FragmentNavigator is a different class from app.navigation.
                    com.kakao.music.util.FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), R.id.fragment_full_container,
                            GiftMessageFragment.newInstance(member, selected), "GiftMessageFragment", false);
                } else if (taskId == 3) {
                    com.kakao.music.util.FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), R.id.fragment_full_container,
                            GiftTargetFragment.newInstance(selected, false), "GiftTargetFragment", false);
                } else {
                    FragmentNavigator.openInAppPayment(activity, selected);
                }
                break;
            default:
                // For example, taskId 5 reads STORE_PAGES[1], the Play terms page.
                ActivityLauncher.launchUri(activity, Uri.parse(STORE_PAGES[taskId - 4]));
                break;
        }
    }
}
