/*
 * Drives a RecyclerView of RecyclerItemTypeProvider items, using each item's RecyclerItemType
 * value as its view type. onCreateViewHolder asks ViewHolderFactory for a BaseViewHolder of that
 * type, hands it the adapter's container, parent fragment, parent holder and optional context, and
 * falls back to EmptyViewHolder. onBindViewHolder stores the item on the holder and calls
 * bindView. Holders route clicks to the RecyclerContainer and analytics events to the parent
 * fragment. These values are copied at creation, so setRecyclerContainer and setContext affect
 * only holders created afterwards.
 */
package adapter2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import text.StringFormatter;

import com.kakao.music.common.layout.RecyclerContainer;

import java.util.Map;

import app.base.BaseFragment;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

public class ItemAdapter extends BaseListAdapter<RecyclerItemTypeProvider> {

    public final BaseViewHolder parentViewHolder;
    public final Fragment parentFragment;
    public Context context;

    public RecyclerContainer recyclerContainer;

    public ItemAdapter() {
        this(null, null);
    }

    public ItemAdapter(Fragment parentFragment) {
        this(parentFragment, null);
    }

    public ItemAdapter(Fragment parentFragment, BaseViewHolder parentViewHolder) {
        this.parentFragment = parentFragment;
        this.parentViewHolder = parentViewHolder;
        setHasStableIds(false);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Null items, and items without a type, map to the value of NONE.
        if (getItem(position) != null && getItem(position).getRecyclerItemType() != null)
            return getItem(position).getRecyclerItemType().getValue();
        return RecyclerItemType.NONE.getValue();
    }

    /**
     * RecyclerContainer를 사용하지 않는 경우 Null
     * @return RecyclerContainer
     */
    @Nullable
    public RecyclerContainer getRecyclerContainer() {
        return recyclerContainer;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            // Reads the item at the holder's current adapter position, not the position argument.
            // data is set before bindView so that getData works inside it.
            final RecyclerItemTypeProvider item = getItem(holder.getAdapterPosition());
            final BaseViewHolder viewHolder = ((BaseViewHolder) holder);
            viewHolder.data = item;
            viewHolder.bindView(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Only types at or above this value are looked up. Lower values, and types for which the
        // factory returns null, get an EmptyViewHolder.
        if (viewType >= RecyclerItemType.MEMBER_UNFRIEND_ITEM.getValue()) {
            viewHolder = ViewHolderFactory.getInstance().create(parent, viewType);
            if (viewHolder != null) {
                viewHolder.setRecyclerContainer(recyclerContainer);
                viewHolder.setParentFragment(parentFragment);
                viewHolder.setParentViewHolder(parentViewHolder);
                // A null adapter context leaves the holder's own context unchanged.
                if (context != null) {
                    viewHolder.setContext(context);
                }
            }
        }
        return viewHolder != null ? viewHolder : new EmptyViewHolder(parent);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Stops any running item animation before the holder's detach hook runs.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).clearAnimation();
            ((BaseViewHolder) holder).onViewDetachedFromWindow();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * BaseViewHolder에서 이벤트를 처리하려면 설정해 주어야함.
     */
    public void setRecyclerContainer(RecyclerContainer recyclerContainer) {
        this.recyclerContainer = recyclerContainer;
    }

    /**
     * 뷰홀더 - 액티비티,프래그먼트에서 별개로 사용하려면 이벤트에서 프래그먼트 정도보유해야함
     */
    abstract public static class BaseViewHolder<T extends RecyclerItemTypeProvider> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public T data;
        public Fragment parentFragment;
        public Context context;
        public BaseViewHolder parentViewHolder;
        public final View rootView;
        public RecyclerContainer recyclerContainer;
        public abstract int setContentView();

        public BaseViewHolder(ViewGroup parent) {
            // The item view is a new RelativeLayout, and the inflated layout is added to it as a
            // child. setContentView is called from this constructor, so a subclass must not rely
            // on its own fields being set there.
            super((new RelativeLayout(parent.getContext())));
            rootView = LayoutInflater.from(itemView.getContext()).inflate(setContentView(), ((ViewGroup) itemView), false);
            addClickEvent();
            rootView.setOnLongClickListener(this);
            // Binding runs after inflation so that annotated views resolve against rootView.
            // onInitialize runs last, after the views are bound and added to itemView.
            ButterKnife.bind(this, rootView);
            ((ViewGroup) itemView).addView(rootView);
            onInitialize();
        }

        /**
         * 기본 구현된 아이템 클릭 이벤트를 해지하려면 오버라이드하여 clearClickEvent호출 할것
         */
        public void addClickEvent() {
            rootView.setOnClickListener(this);
        }

        public void clearClickEvent() {
            rootView.setOnClickListener(null);
        }
        /**
         * These event and page-name helpers cast the parent fragment to BaseFragment, so they
         * require a BaseFragment to be set as parent.
         */
        public void addEvent(String event){
            ((BaseFragment) getParentFragment()).addEvent(event);
        }
        public void addEvent(String event, String key, String value){
            ((BaseFragment) getParentFragment()).addEvent(event, key, value);
        }
        public void addEvent(String event, Map<String, Object> params) {
            ((BaseFragment) getParentFragment()).addEvent(event, params);
        }
        public void addEventBusCallback(BaseFragment.EventCallback callback) {
            ((BaseFragment) getParentFragment()).addEventBusCallback(callback);
        }
        public String getPageName() {
            return ((BaseFragment) getParentFragment()).getPageName();
        }
        public String getCurrentPageName() {
            return ((BaseFragment) getParentFragment()).getCurrentPageName();
        }
        public String getReferrerPageName() {
            return ((BaseFragment) getParentFragment()).getReferrerPageName();
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            rootView.setOnClickListener(onClickListener);
        }

        abstract public void bindView(T item);

        public T getData() {
            return data;
        }

        @Override
        public void onClick(View v) {
            // A plain click reports FragmentTarget.NONE with an empty bundle.
            onItemClick(FragmentTarget.NONE, new Bundle());
        }

        public Fragment getParentFragment() {
            return parentFragment;
        }

        public Context getContext() {
            // Uses the parent fragment's context while it has one, and otherwise the value given
            // through setContext.
            if (parentFragment != null && parentFragment.getContext() != null) {
                return parentFragment.getContext();
            }
            return context;
        }

        public BaseViewHolder getParentViewHolder() {
            return parentViewHolder;
        }

        @Override
        public boolean onLongClick(View view) {
            // Returns false, so the long click is not consumed.
            return false;
        }

        public void onItemClick(FragmentTarget fragmentTarget, Bundle bundle) {
            // Skips reporting when the holder has no adapter position, for example after it has
            // been removed from the adapter.
            if (recyclerContainer != null && getAdapterPosition() > -1) {
                recyclerContainer.onItemClick(getAdapterPosition(), fragmentTarget, bundle);
            }
        }

        public void openMusicRoom(long mrId) {
            // Builds the bundle from the id and the request key through StringFormatter, then
            // reports it with the music room target.
            final Bundle bundle = StringFormatter.createBundle(mrId, "key.fragment.request.mrId");
            onItemClick(FragmentTarget.MUSIC_ROOM_FRAGMENT, bundle);
        }

        public View getRootView() {
            return rootView;
        }

        public void onViewDetachedFromWindow() {
        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }

        public RecyclerContainer getRecyclerContainer() {
            return recyclerContainer;
        }

        public void setParentFragment(Fragment parentFragment) {
            this.parentFragment = parentFragment;
        }

        public void setRecyclerContainer(RecyclerContainer recyclerContainer) {
            this.recyclerContainer = recyclerContainer;
        }

        public void setParentViewHolder(BaseViewHolder parentViewHolder) {
            this.parentViewHolder = parentViewHolder;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void onInitialize() {
        }
    }
}
