// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
// This app's variant takes a snapshot flag and path: page 1's image is written there (the vault thumbnail).
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.FileOutputStream;

public class MuPDFPageAdapter extends BaseAdapter {
    private static final int SNAPSHOT_WIDTH = 300;
    private final Context context;
    private final MuPDFCore core;

    public MuPDFPageAdapter(Context context, MuPDFCore core, boolean saveSnapshot, String snapshotPath) {
        this.context = context;
        this.core = core;
        if (saveSnapshot && snapshotPath != null && getCount() > 0) {
            try (FileOutputStream out = new FileOutputStream(snapshotPath)) {
                core.drawPage(0, SNAPSHOT_WIDTH).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                Log.e("MuPDFPageAdapter", "Failed to write the snapshot " + snapshotPath, e);
            }
        }
    }

    public int getCount() {
        return core == null ? 0 : core.countPages();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView instanceof MuPDFPageView && ((MuPDFPageView) convertView).getPage() == position) {
            return convertView;
        }
        return new MuPDFPageView(context, core, position);
    }
}
