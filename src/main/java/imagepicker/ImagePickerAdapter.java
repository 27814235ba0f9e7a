/*
 * Feeds a RecyclerView grid of Image items: an image row at position 0 is drawn as a camera tile,
 * and later rows load a thumbnail and take their selected state from selectedImages. When media
 * permission is missing on Android 14 or later, getItemCount adds one extra row and
 * getItemViewType makes it a footer with picker and permission buttons. The selection methods
 * update selectedImages and then notify the affected rows. Footer button listeners must be set
 * before footer holders are created, because FooterViewHolder reads them once.
 */
package imagepicker;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.image.GlideFacade;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.kakao.music.R;
import com.kakao.music.image.Image;
import com.kakao.music.util.PermissionUtils;

import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // LayoutInflater
    public final LayoutInflater inflater;
    // Context
    public final Context context;
    // 이미지 데이터
    public final List<Image> images;
    // 선택된 이미지
    public final List<Image> selectedImages;
    // Listener
    public final ItemClickListener itemClickListener;
    /**
     * Read only in onCreateViewHolder, so a value set later reaches only footers created
     * afterwards.
     */
    public View.OnClickListener imagePickerClickListener;
    public View.OnClickListener permissionClickListener;
    //정상 이미지
    public static int IMAGE_TYPE = 0;
    //14~푸터
    public static int FOOTER_TYPE = 1;

    /**
     * Keeps images and selectedImages by reference, so setData, addAll and the selection methods
     * change the caller's lists too.
     */
    public ImagePickerAdapter(Context context, List<Image> images, List<Image> selectedImages, ItemClickListener itemClickListener) {
        this.context = context;
        this.images = images;
        this.selectedImages = selectedImages;
        this.itemClickListener = itemClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Re-checks the media permission on every call; only the no-permission, API 34 and up case
     * yields a footer, and only at position images.size(), the row getItemCount adds.
     */
    @Override
    public int getItemViewType(int position) {
        if (PermissionUtils.checkMediaPermission()) {
            //권한이 허용 되었을 때
            return IMAGE_TYPE;
        } else {
            //권한이 허용되지 않았을때
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Example: with 10 images getItemCount returns 11, so positions 0 to 9 are images
                // and position 10 is the footer.
                if (position == images.size()) {
                    return FOOTER_TYPE;
                } else {
                    return IMAGE_TYPE;
                }
            } else {
                return IMAGE_TYPE;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footers get whichever listeners are held at this moment; image rows all share
        // itemClickListener.
        if (viewType == FOOTER_TYPE) {
            View view = inflater.inflate(R.layout.activity_image_picker_footer, parent, false);
            return new FooterViewHolder(view, imagePickerClickListener, permissionClickListener);
        } else {
            View view = inflater.inflate(R.layout.item_image, parent, false);
            return new ImageViewHolder(view, itemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ImageViewHolder) {
            // Position 0 is the camera slot that setData reserves, so the thumbnail is hidden and
            // the row is never shown as selected.
            if (position == 0) {
                ((ImageViewHolder) holder).imageView.setVisibility(View.GONE);
                ((ImageViewHolder) holder).cameraView.setVisibility(View.VISIBLE);
                holder.itemView.setSelected(false);
            } else {
                ((ImageViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                ((ImageViewHolder) holder).cameraView.setVisibility(View.GONE);

                // A row at or past the end of images gets no thumbnail, GIF badge or selection
                // update.
                if (images.size() > position) {
                    Image image = images.get(position);
                    // Selection is recomputed from selectedImages on every bind, by Image
                    // equality, which overrides a highlight set only by the click handler.
                    holder.itemView.setSelected(selectedImages.contains(image));
                    // GIF detection is only a case-sensitive .gif suffix check on the path.
                    if (image.getPath().endsWith(".gif")) {
                        ((ImageViewHolder) holder).gifView.setVisibility(View.VISIBLE);
                    } else {
                        ((ImageViewHolder) holder).gifView.setVisibility(View.GONE);
                    }
                    GlideFacade.with(context)
                            .load(Uri.parse("file://" + image.getPath()))
                            .apply(new RequestOptions().override(256, 256).centerCrop())
                            .placeholder(R.drawable.albumart_null_big)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(((ImageViewHolder) holder).imageView);
                }
            }
        } else {
            // View type and count are only re-read on the next layout, so a footer still bound
            // after permission is granted hides itself here.
            if (holder instanceof FooterViewHolder) {
                if (PermissionUtils.checkMediaPermission()) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Must match getItemViewType: the extra footer row exists only without permission on API 34 or
     * later.
     */
    @Override
    public int getItemCount() {
        if (PermissionUtils.checkMediaPermission()) {
            //권한이 허용 되었을 때
            return images.size();
        } else {
            //권한이 허용되지 않았을때
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                //안드로이드 14
                return images.size() + 1;
            } else {
                return images.size();
            }
        }
    }

    /**
     * Replaces the contents of images without notifying; the caller must refresh the adapter
     * afterwards.
     */
    public void setData(List<Image> images) {
        this.images.clear();
        // Add space X Camera Image
        if (!images.isEmpty() && images.get(0).getId() != 0) {
            // Reserves position 0 for the camera tile with an id-0 placeholder, skipped for empty
            // input or input already starting with id 0, so no second placeholder is added.
            this.images.add(0, new Image(0, "", "", false));
        }
        this.images.addAll(images);
    }

    /**
     * Appends after the current last item and notifies exactly that range; for example 20 items
     * plus 8 new notifies positions 20 through 27.
     */
    public void addAll(List<Image> images) {
        int startPosition = this.images.size();
        this.images.addAll(startPosition, images);
        notifyItemRangeInserted(startPosition, images.size());
    }

    /**
     * The row to refresh is found with images.indexOf, so it relies on Image equality.
     */
    public void addSelected(Image image) {
        selectedImages.add(image);
        // Update
        notifyItemChanged(images.indexOf(image));
    }

    public void removeSelectedImage(Image image) {
        selectedImages.remove(image);
        // Update
        notifyItemChanged(images.indexOf(image));
    }

    /**
     * position indexes selectedImages while adapterPosition is the grid row to refresh; with an
     * int argument remove drops by index, not by value.
     */
    public void removeSelectedPosition(int position, int adapterPosition) {
        selectedImages.remove(position);
        // Update
        notifyItemChanged(adapterPosition);
    }

    /**
     * Any row may have been selected, so the whole list is redrawn.
     */
    public void removeAllSelectedSingleClick() {
        selectedImages.clear();
        notifyDataSetChanged();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView imageView;
        public final ImageView gifView;
        public final ImageView cameraView;
        public final ItemClickListener itemListener;

        public ImageViewHolder(View itemView, ItemClickListener itemListener) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.image_view);
            this.gifView = itemView.findViewById(R.id.image_gif);
            this.cameraView = itemView.findViewById(R.id.image_view_camera);
            this.itemListener = itemListener;

            itemView.setOnClickListener(this);
        }

        /**
         * Set selected
         *
         * @param view item view
         */
        @Override
        public void onClick(View view) {
            // Set selected
            view.setSelected(true);
            // Marks the view selected at once, then reports the holder's current adapter position,
            // which RecyclerView gives as NO_POSITION when the holder is not bound to a row.
            itemListener.onClick(view, getAdapterPosition());
        }
    }


    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * listener goes to the image-picker button and confirmListener to the permission button;
         * either is null if not yet set on the adapter.
         */
        public FooterViewHolder(View view, View.OnClickListener listener, View.OnClickListener confirmListener) {
            super(view);

            LinearLayout imagePickerButton = view.findViewById(R.id.btn_imagePicker);
            imagePickerButton.setOnClickListener(listener);

            LinearLayout permissionButton = view.findViewById(R.id.btn_permission);
            permissionButton.setOnClickListener(confirmListener);

        }
    }

    /**
     * Set before the footer is first created; changes afterwards do not reach existing footers.
     */
    public void setOnImagePickerClickListener(View.OnClickListener listener) {
        this.imagePickerClickListener = listener;
    }

    public void setOnPermissionClickListener(View.OnClickListener listener) {
        this.permissionClickListener = listener;
    }

}
