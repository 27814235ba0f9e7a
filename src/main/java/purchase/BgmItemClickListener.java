/*
 * Reacts to a song product being picked in the purchase list by giving the fragment's purchase and
 * gift buttons the song-purchase colour. BgmProductListCallback registers it on the list's adapter
 * once the products arrive.
 */
package purchase;

import com.kakao.music.R;
import com.kakao.music.model.dto.ItemDto;
import com.kakao.music.util.ResourceUtils;

import app.purchase.ui.PurchaseItemAdapter;
import app.ui.binding.InAppBgmBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BgmItemClickListener implements PurchaseItemAdapter.OnItemClickListener {
    public final InAppBgmFragment fragment;

    public BgmItemClickListener(InAppBgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickListener(ItemDto itemDto) {
        // Throws at once if the picked item is null.
        Intrinsics.checkNotNullParameter(itemDto, "item");
        InAppBgmFragment fragment = this.fragment;
        InAppBgmBinding binding = fragment.binding;
        InAppBgmBinding binding2 = null;
        // An unset binding throws UninitializedPropertyAccessException, so colours change only
        // while the fragment's views exist.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Both the purchase and gift buttons switch to the song-purchase color, so either can be used
        // once an item is picked.
        binding.btnPurchase.setBackgroundColor(ResourceUtils.getColor(R.color.purchase_bgm));
        // The binding is read again and checked the same way before the gift button is coloured.
        InAppBgmBinding binding3 = fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding3;
        }
        binding2.btnGift.setBackgroundColor(ResourceUtils.getColor(R.color.purchase_bgm));
    }
}
