package com.telralor.core.utility;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the core.
 */
public class NKCFileUtility {

    /**
     * Copies the asset at assetPath to target. A failed copy leaves no partial file behind, so a
     * later call tries again.
     */
    public static void copyAssets(Context context, String assetPath, File target) {
        // try-with-resources closes both streams before the catch runs, so the delete acts on a
        // closed file.
        try (InputStream input = context.getAssets().open(assetPath);
             OutputStream output = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // This also runs when the asset can't be opened, before target is touched, and then
            // deletes a file already there. The error is not passed to the caller.
            target.delete();
        }
    }
}
