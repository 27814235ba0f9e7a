/*
 * Imports one picked image on behalf of ImagePickerFragment. First it checks that the file exists
 * and is not empty. It then compresses the image into a new UUID-named file in the temp directory,
 * falling back to the original path if compression fails. GIF images go straight back to the
 * fragment's onActivityResult as a path list under request code 11000. Other images open
 * PhotoActivity for a result under the same code. The shared progress dialog is hidden on every
 * exit.
 */
package com.kakao.music.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ToastUtils;

import executor.MetadataExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import app.navigation.Logger2;

import app.dialog.ProgressDialogFragment;

public final class ImageImportTask implements Runnable {
    public final ImagePickerFragment fragment;
    public final Image image;

    public ImageImportTask(ImagePickerFragment fragment, Image image) {
        this.fragment = fragment;
        this.image = image;
    }

    @Override
    public void run() {
        Logger2.e("image : " + image.getName() + " / " + image.getPath());
        File f = null;
        // new File throws NullPointerException for a null path; catching it leaves f null, so a
        // pathless image goes to the invalid-image toast.
        try {
            f = new File(image.getPath());
        } catch (Exception e) {
            f = null;
        }
        if (f != null && f.exists() && f.length() > 0) {
            final File tempDir = CommonUtils.getTempDirectory(fragment.getActivity());
            final ArrayList<String> paths = new ArrayList<String>();
            paths.add(image.getPath());
            final ArrayList<String> result = new ArrayList<String>();
            final ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
            boolean compressed = false;
            for (final String path : paths) {
                final File file = new File(path);
                // Skips directories and empty files, so a path that fails here adds nothing to
                // result or imageInfos.
                if (!file.isFile() || !file.exists() || file.length() <= 0) {
                    continue;
                }
                //임시 디렉토리에 파일을 만든다.
                final File destFile = new File(CommonUtils.getTempDirectory(fragment.getContext()), UUID.randomUUID().toString());

                // compressed ends up holding the outcome for the last path; with the single path
                // here, that is this image.
                compressed = ImagePickerFragment.compressAndSaveImage(fragment, Uri.fromFile(file), Uri.fromFile(destFile));

                if (compressed) {
                    imageInfos.add(new ImageInfo(destFile.getPath()));
                    result.add(destFile.getPath());
                } else {
                    //변환된 파일이 없으면 원본 파일을 넣는다
                    imageInfos.add(new ImageInfo(path));
                    result.add(path);
                }
            }
            // The check is case-sensitive, so a name ending in ".GIF" takes the PhotoActivity
            // branch.
            if (image.getPath().endsWith(".gif")) {
                if (compressed) {
                    ToastUtils.showInBottom(fragment.getActivity(),
                            "첨부한 GIF 파일이 허용 용량을 초과하여 JPG 이미지로 변환했습니다.");
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS", result);
                // The result uses the same key and string-list form that
                // PhotoActivity.onSaveCompleted returns, so both routes reach request code 11000
                // in the same shape.
                fragment.onActivityResult(11000, Activity.RESULT_OK, intent);
            } else {
                MetadataExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(fragment.getActivity(), PhotoActivity.class);
                        intent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_IMAGE_INFOS", imageInfos);
                        // PhotoActivity writes its saved images into this temp directory; without
                        // this extra it would fall back to the public Pictures directory.
                        intent.putExtra("com.kakao.fotolab.photoeditor.EXTRA_OUTPUT_DIRECTORY", tempDir.getAbsolutePath());
                        fragment.getActivity().startActivityForResult(intent, 11000);
                    }
                });
            }
            // In the PhotoActivity branch this runs right after the launch is handed to
            // MetadataExecutor, so the dialog can close before the activity opens.
            ProgressDialogFragment.getInstance().hide();
        } else {
            ToastUtils.showInBottom(fragment.getContext(), "잘못된 이미지 입니다.");
            ProgressDialogFragment.getInstance().hide();
        }
    }
}
