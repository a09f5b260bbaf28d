/*
 * Decodes the whole image at the URI in the EXTRA_SOURCE extra into memory at full size with no
 * sampling, shows it in a CropImageView above a Crop button, and hands the guidelines extra on to
 * that view. The layout is set before decoding, so a failed open or decode can still finish with
 * an error result. A tap on Crop takes the square from the view's getCroppedImage, saves it as a
 * JPEG and finishes with its file URI. Every failure goes through finishWithError.
 */
package com.zalreren.mmtcs.mmtcsportal.utils.crop_image_utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picked image with its crop area and a Crop button. The cropped image is written to a
 * JPEG in the cache dir and returned as the result's data; any failure returns 204 with the error.
 */
public class CropImageActivity extends Activity {
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this);
        // A missing extra gives null, which casts without error and leaves the view drawing no
        // guidelines.
        cropImageView.setGuidelines((CropImageView.Guidelines) getIntent().getSerializableExtra(CropImage.EXTRA_GUIDELINES));
        // Height 0 with weight 1 gives the image all the height the button leaves.
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button btnCrop = new Button(this);
        btnCrop.setText("Crop");
        btnCrop.setOnClickListener(view -> crop());
        root.addView(btnCrop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Bitmap bitmap;
        // The stream is closed either way. An exception from opening or decoding ends the activity
        // here, before any bitmap is set on the view.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        // decodeStream returns null for data it can't decode, so that case is turned into an
        // exception for the same error result.
        if (bitmap == null) {
            finishWithError(new IOException("Can't decode image " + source));
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    private void crop() {
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100. The square is copied from the full decoded bitmap, not from the
            // scaled picture on screen.
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    private void finishWithError(Exception e) {
        // 204 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so callers can tell an error
        // apart. The exception travels as a Serializable extra.
        setResult(204, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        finish();
    }
}
