/*
 * Shows a list of strings as rows of a RecyclerView, each row rendered from HTML markup next to a
 * middle-dot marker. The adapter owns the list and a highlight flag. onCreateViewHolder inflates a
 * row through the holder's companion factory. onBindViewHolder hands each string, its index and
 * the flag to the holder's bind, which sets the text and, for one index, the accent color.
 */
package app.purchase.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.ui.binding.MiddleDotTextBinding;

public final class ContentsAdapter extends RecyclerView.Adapter<ContentsAdapter.ContentsViewHolder> {
    /**
     * Kept as given, not copied, so later edits to the list show only after the caller notifies
     * the adapter.
     */
    public final List<String> contents;
    /**
     * Passed to every bind, but it only has an effect on the row at index 5.
     */
    public final boolean highlightLast;

    @Override
    public int getItemCount() {
        return this.contents.size();
    }

    public ContentsAdapter(List<String> list, boolean highlightLast) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        this.contents = list;
        this.highlightLast = highlightLast;
    }

    @Override
    public ContentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ContentsViewHolder.ContentsViewHolderCompanion viewHolderCompanion = ContentsViewHolder.Companion;
        return viewHolderCompanion.create(parent);
    }

    @Override
    public void onBindViewHolder(ContentsViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.contents.get(position), position, this.highlightLast);
    }

    public static final class ContentsViewHolder extends RecyclerView.ViewHolder {
        public final MiddleDotTextBinding binding;
        public static final ContentsAdapter.ContentsViewHolder.ContentsViewHolderCompanion Companion;

        // When highlighting is on, the entry at position 5 is drawn in the accent color.
        public final void bind(String contents, int position, boolean highlight) {
            Intrinsics.checkNotNullParameter(contents, "contents");
            // Position 5 is the sixth row; with six strings that is the last one, with more it is
            // not.
            if(highlight && position == 5) {
                binding.tvContents.setTextColor(ResourceUtils.getColor(R.color.purchase_color_3));
                binding.tvDot.setTextColor(ResourceUtils.getColor(R.color.purchase_color_3));
            }
            // Html.fromHtml parses the string as markup, so tags in it are rendered and not shown
            // as text.
            binding.tvContents.setText(Html.fromHtml(contents));
        }

        public ContentsViewHolder(MiddleDotTextBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        static {
            ContentsAdapter.ContentsViewHolder.ContentsViewHolderCompanion companion = new ContentsAdapter.ContentsViewHolder.ContentsViewHolderCompanion((DefaultConstructorMarker)null);
            Companion = companion;
        }

        public static final class ContentsViewHolderCompanion {
            public ContentsViewHolderCompanion(DefaultConstructorMarker marker) {
            }

            public final ContentsViewHolder create(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView adds the row view itself when it lays
                // out the holder.
                MiddleDotTextBinding inflated = MiddleDotTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
                return new ContentsViewHolder(inflated);
            }
        }
    }
}
