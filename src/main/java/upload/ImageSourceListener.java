/*
 * Item listener for the image-source dialog built in ImageUploadActivity, where the item index
 * picks the action. The request codes it starts activities with, 0 for the camera and 1 for the
 * gallery, are the ones onActivityResult branches on to read the returned image.
 */
package upload;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import app.errors.ErrorHandler;
import base.BaseApplication;
import app.resources.StringIds2;

/**
 * Listener for image choose.
 */
public final class ImageSourceListener implements DialogInterface.OnClickListener {
    public final ImageUploadActivity activity;

    public ImageSourceListener(final ImageUploadActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        Intent cameraIntent;
        switch (which) {
            // Indexes 0, 1 and 2 follow the order of the items array in showImageSourceDialog, so
            // reordering that array changes which action runs.
            case 0: // TAKE PHOTO
                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(cameraIntent, 0);
                break;

            case 1: // CHOOSE FROM GALLERY
                // Picks from the shared external image store, limited to image types and wrapped
                // in a titled chooser. Request code 1 makes onActivityResult decode the bitmap
                // from the returned URI.
                cameraIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                cameraIntent.setType("image/*");
                final CharSequence title = activity.getText(StringIds2.imageChooserTitle);
                activity.startActivityForResult(Intent.createChooser(cameraIntent, title), 1);
                break;

            case 2: // CANCEL
                dialog.dismiss();
                break;

            default: // WRONG NUMBER OF OPTIONS
                ErrorHandler.handleRuntimeException((Activity) BaseApplication.getInstance().getApplicationContext(),
                        new RuntimeException("Unknown item selected"), "");
                dialog.dismiss();
        }
    }
}
