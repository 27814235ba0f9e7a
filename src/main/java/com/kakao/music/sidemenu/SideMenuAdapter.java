/*
 * Renders the side menu as a RecyclerView list. getItemViewType maps each ListItem to its ItemType
 * value, and onCreateViewHolder builds the matching holder. onBindViewHolder casts the item to
 * HeaderItem, MenuItem2, MenuSubItem or DividerItem for that holder's bind. Each row click is
 * forwarded to the single OnClickItemListener as a request code plus adapter position, so the
 * owner decides what each row does.
 */
package com.kakao.music.sidemenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.util.TextFormatUtils;

import adapter2.BaseListAdapter;
import app.image.ImageLoader2;
import list.items.DividerItem;
import list.items.HeaderItem;
import list.items.ListItem;
import list.items.MenuItem2;
import list.items.MenuSubItem;

public class SideMenuAdapter extends BaseListAdapter<ListItem> {

    /**
     * requestType is 100 for the profile image, 101 for the nickname area, or the request code
     * carried by the menu or sub-menu item.
     */
    public interface OnClickItemListener {
        void onClick(int requestType, int position);
    }

    /**
     * Read when a click happens rather than when a row is bound, so a listener set or replaced
     * after binding still receives clicks; a null listener makes clicks do nothing.
     */
    public OnClickItemListener onClickItemListener;

    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        public final ProfileCircleLayout profileCircleLayout;
        public final TextView nickNameTxt;
        public final TextView emailTxt;
        public final View profileNicknameView;

        public  ProfileViewHolder(View view) {
            super(view);
            profileCircleLayout = view.findViewById(R.id.layout_circle_profile);
            profileNicknameView = view.findViewById(R.id.layout_nickname);
            nickNameTxt = view.findViewById(R.id.txt_nick_name);
            emailTxt = view.findViewById(R.id.txt_email_addr);
        }

        public void bind(final HeaderItem headerItem) {

            // Holders are recycled, so any badge left by a previously bound header is cleared
            // before the new data is applied.
            profileCircleLayout.clearNewBadge();

            nickNameTxt.setText(headerItem.getNickName());
            emailTxt.setText(headerItem.geteMailAddr());

            // The "C150x150" size token is passed to the CDN URL helper, and common_noprofile is
            // the placeholder resource handed to the loader.
            String imageUrl = TextFormatUtils.getCdnImageUrl(headerItem.getImageUrl(), "C150x150");
            ImageView profileImageView = profileCircleLayout.getProfileImageView();
            ImageLoader2.requestUrlWithImageView(imageUrl, profileImageView, R.drawable.common_noprofile);

            profileCircleLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (onClickItemListener != null) {
                        // getAdapterPosition is evaluated at click time, so the reported position
                        // stays current even if rows shifted after this holder was bound.
                        onClickItemListener.onClick(100, getAdapterPosition());
                    }
                }
            });

            profileNicknameView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (onClickItemListener != null) {
                        onClickItemListener.onClick(101, getAdapterPosition());
                    }
                }
            });
        }

    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleTxt;
        public final ImageView iconView;
        public final ImageView newBadgeView;

        public  MenuViewHolder(View view) {
            super(view);
            titleTxt = view.findViewById(R.id.txt_side_menu_title);
            iconView = view.findViewById(R.id.img_side_menu_ico);
            newBadgeView = view.findViewById(R.id.img_side_menu_new);
        }

        public void bind(final MenuItem2 menuItem) {

            int iconResId = menuItem.getResourceId();
            // Zero or a negative value means the item has no icon, and the icon view is removed
            // from layout with GONE instead of keeping an empty gap.
            if (iconResId > 0){
                iconView.setImageResource(menuItem.getResourceId());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // Example: a getNewCount of 3 shows the badge, while 0 or any negative count hides it
            // with GONE.
            int newBadgeVisibility = menuItem.getNewCount() > 0 ? View.VISIBLE : View.GONE;
            newBadgeView.setVisibility(newBadgeVisibility);

            // A fresh listener is set on every bind so a recycled row never keeps the request code
            // of the item it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (onClickItemListener != null) {
                        onClickItemListener.onClick(menuItem.getRequestCode(), getAdapterPosition());
                    }
                }
            });

            titleTxt.setText(menuItem.getTitle());
            // Built from the text just set above, so this must stay after setText; the spoken
            // label is the title plus a fixed suffix.
            titleTxt.setContentDescription(titleTxt.getText().toString()+" 버튼");
        }

    }

    public class SubMenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleTxt;
        public final View newBadgeView;

        public  SubMenuViewHolder(View view) {
            super(view);
            titleTxt = view.findViewById(R.id.txt_side_menu_title);
            newBadgeView = view.findViewById(R.id.img_new_badge);
        }

        public void bind(final MenuSubItem subMenuItem) {

            titleTxt.setText(subMenuItem.getTitle());

            int newMenuVisibility = subMenuItem.isNew() ? View.VISIBLE : View.GONE;
            newBadgeView.setVisibility(newMenuVisibility);

            // Same pattern as the main menu row: the listener captures this bind's subMenuItem,
            // replacing whatever a recycled row held.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (onClickItemListener != null) {
                        onClickItemListener.onClick(subMenuItem.getRequestCode(), getAdapterPosition());
                    }
                }
            });

            // The title was set earlier in bind, so the description reflects the current item's
            // title.
            titleTxt.setContentDescription(titleTxt.getText().toString()+" 버튼");
        }

    }

    public class DividerViewHolder2 extends RecyclerView.ViewHolder {

        public DividerViewHolder2(View view) {
            super(view);
        }

        public void bind(final DividerItem dividerItem) {

            itemView.setBackgroundColor(dividerItem.getColor());
            // Mutates the RecyclerView.LayoutParams created in onCreateViewHolder in place,
            // overriding its px2 default height with the item's own height.
            itemView.getLayoutParams().height = dividerItem.getHeight();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The returned int is the same ItemType value that onCreateViewHolder compares against, so
        // both methods must use the same mapping.
        ListItem listItem = getItem(position);
        return listItem.getItemType().getTypeValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Each branch keys on a ListItem.ItemType value; an unmatched viewType leaves viewHolder
        // as null.
        if (viewType == ListItem.ItemType.HEADER_ITEM.getTypeValue()) {
            final View profileView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_side_header, parent, false);

            viewHolder = new ProfileViewHolder(profileView);
        }

        else if (viewType == ListItem.ItemType.MENU_ITEM.getTypeValue()) {
            final View menuView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_side_menu, parent, false);

            viewHolder = new MenuViewHolder(menuView);
        }

        else if (viewType == ListItem.ItemType.MENU_SUB_ITEM.getTypeValue()) {
            final View menuView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_side_sub_menu, parent, false);

            viewHolder = new SubMenuViewHolder(menuView);
        }

        else if (viewType == ListItem.ItemType.DIVIDER_ITEM.getTypeValue()) {
            // Dividers need no layout file: a bare View gets full width and a px2 height here, and
            // bind later sets its colour and actual height.
            final View dividerView = new View(parent.getContext());
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, parent.getResources().getDimensionPixelSize(R.dimen.px2));
            dividerView.setLayoutParams(layoutParams);

            viewHolder = new DividerViewHolder2(dividerView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, and each cast assumes getItem(position) has the type that
        // getItemViewType reported for that position.
        if (holder instanceof ProfileViewHolder) {
            final ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
            profileViewHolder.bind((HeaderItem) getItem(position));


            return;
        }

        if (holder instanceof MenuViewHolder) {
            final MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
            menuViewHolder.bind((MenuItem2) getItem(position));

            return;
        }

        if (holder instanceof DividerViewHolder2) {
            final DividerViewHolder2 dividerViewHolder = (DividerViewHolder2) holder;
            dividerViewHolder.bind((DividerItem) getItem(position));

            return;
        }

        if (holder instanceof SubMenuViewHolder) {
            final SubMenuViewHolder menuViewHolder = (SubMenuViewHolder) holder;
            menuViewHolder.bind((MenuSubItem) getItem(position));

            return;
        }
    }

    /**
     * Installs the single callback shared by every holder; a later call replaces the earlier
     * listener.
     */
    public void setOnClickItem(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

}
