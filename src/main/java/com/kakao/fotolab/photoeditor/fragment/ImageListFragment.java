/*
 * Shows the image list and forwards a tapped image to the hosting activity, which onAttach
 * requires to implement OnImageActionListener. newInstance stores the list in the arguments bundle
 * as parcelables, onCreate reads it back, and onCreateView gives it to a fresh ImageAdapter.
 * setImageInfos, setImagePosition and loadImageThumb all use views built in onCreateView, so they
 * need it to have run.
 */
package com.kakao.fotolab.photoeditor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.kakao.fotolab.photoeditor.data.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import app.imageedit.SpacingItemDecoration;
import app.photoeditor.ui.LayoutIds;
import app.photoeditor.ui.ViewIds;

public class ImageListFragment extends Fragment
        implements ImageAdapter.OnImageClickListener {
	public RecyclerView imageRecyclerView;
	public ImageAdapter imageAdapter;

	public List<ImageInfo> imageInfos;
	public OnImageActionListener imageActionListener;

	public interface OnImageActionListener {
		void onImageSelected(ImageInfo imageInfo, int imagePos);
	}

	public void setOnImageListActionListener(OnImageActionListener listener) {
		this.imageActionListener = listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// Fails with a message naming the activity, so a host that doesn't implement the
			// interface is caught at attach time.
			imageActionListener = (OnImageActionListener) activity;
		}
		catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnImageActionListener");
		}
	}

	public static ImageListFragment newInstance(List<ImageInfo> imageInfos) {
		ImageListFragment fragment = new ImageListFragment();
		Bundle args = new Bundle();
		// Copied into an ArrayList because the bundle stores only ArrayList. Each ImageInfo is
		// written through its Parcelable methods.
		args.putParcelableArrayList("imageInfos", new ArrayList<ImageInfo>(imageInfos));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// The items may be copies rebuilt through ImageInfo.CREATOR rather than the objects
			// given to newInstance, so edits to one are not seen in the other.
			imageInfos = getArguments().getParcelableArrayList("imageInfos");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutIds.pe_fragment_image_list, container, false);

		imageAdapter = new ImageAdapter(getActivity());
		imageAdapter.setOnClickListener(this);
		if (imageInfos != null) {
			imageAdapter.setImageInfos(imageInfos);
		}

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL, false);
		SpacingItemDecoration itemDecoration = new SpacingItemDecoration(32);

		imageRecyclerView = (RecyclerView) rootView.findViewById(ViewIds.pe_recycler_image_list);
		imageRecyclerView.setHasFixedSize(true);
		imageRecyclerView.setAdapter(imageAdapter);
		imageRecyclerView.setLayoutManager(layoutManager);
		imageRecyclerView.addItemDecoration(itemDecoration);

		((SimpleItemAnimator) imageRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Cleared so that taps after detach are not sent to the old activity; onImageClick checks
		// for null.
		imageActionListener = null;
	}

	@Override
	public void onImageClick(ImageInfo info, int position) {
		if (imageActionListener != null) {
			imageActionListener.onImageSelected(info, position);
		}
	}

	public void setImageInfos(List<ImageInfo> imageInfos) {
		this.imageInfos = imageInfos;
		imageAdapter.setImageInfos(imageInfos);
	}

	public void setImagePosition(int position) {
		imageRecyclerView.scrollToPosition(position);
	}

	public void loadImageThumb(int position) {
		// Only moves the highlight through the adapter and does not scroll; setImagePosition does
		// the scrolling.
		imageAdapter.updateCheckedPosition(position);
	}
}
