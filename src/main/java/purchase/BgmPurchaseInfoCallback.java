/*
 * Answers the request for the song tab's purchase notes. A failure shows the server-error dialog
 * with the code. A success takes the list's first three entries, in order, as the product
 * information, refund information and Google Play information sections, each a title text plus a
 * vertical list of content lines. An empty list leaves the screen untouched.
 */
package purchase;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.R;
import com.kakao.music.billing.data.PurchaseInfoDto;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;

import app.purchase.ui.ContentsAdapter;
import app.ui.binding.InAppBgmBinding;
import app.voucher.DialogClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Fills the three information sections of the song-purchase screen from one server list. It reads
 * and writes the fragment's binding directly.
 */
public final class BgmPurchaseInfoCallback extends ApiCallback<List<? extends PurchaseInfoDto>> {
    public final InAppBgmFragment fragment;

    public BgmPurchaseInfoCallback(InAppBgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // This is the same dialog as the product-list callback's, and a null errorMessage gives a
        // null code argument to the message format.
        Dialog dialog = new AlertDialog.Builder(this.fragment.requireActivity(), R.style.AppCompatAlertDialogStyle)
            .setMessage(this.fragment.getString(R.string.iap_msg_server_error_1,
                errorMessage != null ? Integer.valueOf(errorMessage.getCode()) : null))
            .setPositiveButton(R.string.ok, new DialogClickListener(3))
            .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        dialog.show();
    }

    @Override
    public void onSuccess(List<? extends PurchaseInfoDto> list) {
        Intrinsics.checkNotNullParameter(list, "result");
        // Only an empty list returns here. The steps below read indexes 0, 1 and 2, so they expect
        // at least three entries.
        if (list.isEmpty()) {
            return;
        }
        PurchaseInfoDto info = list.get(0);
        InAppBgmFragment fragment = this.fragment;
        InAppBgmBinding binding = fragment.binding;
        // adapter stays null unless the third entry has contents, and a null adapter leaves the
        // third list empty.
        ContentsAdapter adapter = null;
        // Each section re-reads fragment.binding and throws UninitializedPropertyAccessException
        // if it is unset, so every write needs the fragment's views.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // A null entry gives a null title, which the TextView shows as empty text.
        binding.tvBgmProductInfo.setText(info != null ? info.getTitle() : null);
        InAppBgmBinding binding2 = fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        RecyclerView recyclerView = binding2.listBgmProductInfo;
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        List<String> contents;
        // The content lines go to a ContentsAdapter; a null entry or null contents sets no
        // adapter.
        recyclerView.setAdapter(info != null && (contents = info.getContents()) != null
            ? new ContentsAdapter(contents, false) : null);
        // The second entry fills the refund section the same way.
        PurchaseInfoDto info2 = list.get(1);
        InAppBgmBinding binding3 = fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.tvBgmRefundInfo.setText(info2 != null ? info2.getTitle() : null);
        InAppBgmBinding binding4 = fragment.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        RecyclerView recyclerView2 = binding4.listBgmRefundInfo;
        Context context2 = recyclerView2.getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(context2, 1, false));
        List<String> contents2;
        recyclerView2.setAdapter(info2 != null && (contents2 = info2.getContents()) != null
            ? new ContentsAdapter(contents2, false) : null);
        // The third entry fills the Google Play section, building its adapter with plain ifs into
        // the variable declared above.
        PurchaseInfoDto info3 = list.get(2);
        InAppBgmBinding binding5 = fragment.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.tvBgmGooglePlayInfo.setText(info3 != null ? info3.getTitle() : null);
        InAppBgmBinding binding6 = fragment.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        RecyclerView recyclerView3 = binding6.listBgmGooglePlayInfo;
        Context context3 = recyclerView3.getContext();
        recyclerView3.setLayoutManager(new LinearLayoutManager(context3, 1, false));
        if (info3 != null) {
            List<String> contents3 = info3.getContents();
            if (contents3 != null) {
                adapter = new ContentsAdapter(contents3, false);
            }
        }
        recyclerView3.setAdapter(adapter);
    }
}
