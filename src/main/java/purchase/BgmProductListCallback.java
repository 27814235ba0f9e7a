/*
 * Answers the request for the song products. A failure shows a server-error dialog with the error
 * code. A success builds the product adapter, stores it on the fragment and attaches it to the
 * product list. InAppClickListener later asks this stored adapter for the selected item, and it
 * passes null while no adapter has been stored.
 */
package purchase;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ItemDto;

import app.purchase.ui.PurchaseItemAdapter;
import app.ui.binding.InAppBgmBinding;
import app.voucher.DialogClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Builds the selectable song product list and wires item clicks back to the fragment.
 */
public final class BgmProductListCallback extends ApiCallback<List<? extends ItemDto>> {
    public final InAppBgmFragment fragment;

    public BgmProductListCallback(InAppBgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // When errorMessage is null, the code argument is null too, so the message is formatted
        // without a number.
        Dialog dialog = new AlertDialog.Builder(this.fragment.requireActivity(), R.style.AppCompatAlertDialogStyle)
            .setMessage(this.fragment.getString(R.string.iap_msg_server_error_1,
                errorMessage != null ? Integer.valueOf(errorMessage.getCode()) : null))
            .setPositiveButton(R.string.ok, new DialogClickListener(3))
            .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        dialog.show();
    }

    @Override
    public void onSuccess(List<? extends ItemDto> list) {
        Intrinsics.checkNotNullParameter(list, "result");
        InAppBgmFragment fragment = this.fragment;
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        PurchaseItemAdapter adapter = new PurchaseItemAdapter(
            activity, list, "ITEM_TYPE_BGM");
        fragment.setDisplayItemAdapter(adapter);
        // The click listener is set through the getter after storing, so it lands on the same
        // adapter the list will show.
        fragment.getDisplayItemAdapter().onItemClickListener(new BgmItemClickListener(fragment));
        InAppBgmBinding binding = fragment.binding;
        // If the binding is not set yet, this throws UninitializedPropertyAccessException before
        // the list is touched.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        RecyclerView productList = binding.listProduct;
        Context context = productList.getContext();
        // Orientation 1 is vertical and the order is not reversed. The item animator is removed so
        // that a change of selection redraws the rows without animation.
        productList.setLayoutManager(new LinearLayoutManager(context, 1, false));
        productList.setAdapter(fragment.getDisplayItemAdapter());
        productList.setItemAnimator(null);
    }
}
