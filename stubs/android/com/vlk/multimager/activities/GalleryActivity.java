// Plain stand-in for the Multimager library's GalleryActivity (the library is served by no registry
// here): lists the image files on the device (MediaStore and the app's external Pictures dir) with
// check boxes, allows up to the Params picker limit, and Done returns the picked ones as an
// ArrayList<Image> in the "BUNDLE_LIST" extra.
package com.vlk.multimager.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.vlk.multimager.utils.Image;
import com.vlk.multimager.utils.Params;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends Activity {
    private final ArrayList<String> paths = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Params params = (Params) getIntent().getSerializableExtra("PARAMS");
        int limit = params != null ? params.getPickerLimit() : 1;

        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } catch (Exception e) {
            // no readable media store: only the app's own pictures are listed
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] own = dir != null ? dir.listFiles() : null;
        if (own != null) {
            for (File file : own) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > limit) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "You can pick up to " + limit, Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button btnDone = new Button(this);
        btnDone.setText("Done");
        btnDone.setOnClickListener(view -> done());
        root.addView(btnDone, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void done() {
        ArrayList<Image> images = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) {
                images.add(new Image(paths.get(i)));
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("BUNDLE_LIST", images));
        finish();
    }
}
