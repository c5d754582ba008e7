/*
 * Offers a bottom-anchored choice between taking a photo, picking one or cancelling.
 * onCreateDialog inflates the layout, lets ButterKnife fill the three button fields and attaches
 * the listeners, and onStart then positions the dialog window. On the camera path, createImageUri
 * supplies a file Uri in external storage, which is kept in photoUri. The camera is then launched
 * with request code 100 to write its image there.
 */
package com.valrino.live.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.model.UserModel;

import java.io.File;
import java.io.IOException;

public class SelectImageDialog extends DialogFragment {

    /**
     * These fields are package-private because the generated binder in the same package assigns
     * them directly.
     */
    @Bind(R.id.tv_select_camera)
    TextView mSelectCameraButton;
    @Bind(R.id.tv_select_photo)
    TextView mSelectPhotoButton;
    @Bind(R.id.tv_select_cancel)
    TextView mSelectCancelButton;
    /**
     * Holds the Uri from the latest camera tap, or null when the storage permission was missing.
     */
    private Uri photoUri;

    public static SelectImageDialog newInstance() {

        Bundle args = new Bundle();

        SelectImageDialog fragment = new SelectImageDialog();
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Base);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_select_image, null);
        ButterKnife.bind(this, v);
        bindListeners(v);
        builder.setView(v);
        builder.setCancelable(false);

        return builder.create();
    }

    @Override
    public void onStart() {
        // The bottom gravity, full width and animation style are applied each time the fragment
        // starts.
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.Dialog_Anim);
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the fragment stops holding views once its view is destroyed.
        ButterKnife.unbind(this);
    }

    private void bindListeners(View v) {
        mSelectCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the storage permission this returns null and only starts the permission
                // request, so the camera is not started.
                photoUri = createImageUri("");
                if (photoUri == null) {
                    return;
                }
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //将拍照结果保存至photoUri指向的文件中
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Request code 100 identifies this capture in the result, and the sheet is
                // dismissed right after launching.
                startActivityForResult(captureIntent, 100);
                dismiss();
            }
        });
        mSelectPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mSelectCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 创建图片存放路径
     */
    private Uri createImageUri(String name) {

        // With a Tencent uid of 42 and the empty name the camera button passes, the file is 42.jpg
        // in the external storage root, so every capture by the same user reuses one path.
        String photoFileName = UserModel.getInstance().getTencentUid() + name + ".jpg";
        File photoFile = new File(Environment.getExternalStorageDirectory(), photoFileName);
        Uri photoUri = null;

        // Request code 2 identifies the permission result. Nothing here retries, so the camera
        // button has to be tapped again once the permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {

            try {
                if (photoFile.exists()) {
                    // Any existing file is replaced by a new empty one before the camera writes
                    // into it.
                    photoFile.delete();
                }
                photoFile.createNewFile();
            } catch (IOException e) {
                // The Uri is still returned when file creation throws.
                e.printStackTrace();
            }
            // Builds a file-scheme Uri that points directly at the file.
            photoUri = Uri.fromFile(photoFile);
        }
        return photoUri;
    }

}
