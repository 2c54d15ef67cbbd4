/*
 * Builds indeterminate, non-cancelable MaterialDialog progress dialogs for a given Context.
 * getInstance goes through the holder, which constructs a new object on every call, so each caller
 * gets its own instance.
 */
package com.evrifen.ghshome.base;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public class MaterialProgressDialog {
    private Context mContext;
    protected Reference mReference;

    private MaterialProgressDialog(Context context) {
        if (this.mReference == null) {
            // A freshly built object always has a null mReference, so this branch always runs.
            // mContext then keeps a strong reference taken from the SoftReference.
            this.mReference = new SoftReference(context);
        }
        this.mContext = (Context) this.mReference.get();
    }

    public static MaterialProgressDialog getInstance(Context context) {
        return MaterialProgressDialogHolder.getMaterialProgressDialog(context);
    }

    public MaterialDialog getProgressDialog() {
        // Each call returns a new dialog, built but not shown.
        return new MaterialDialog.Builder(this.mContext).progress(true, 0).cancelable(false).build();
    }

    private static class MaterialProgressDialogHolder {
        private static MaterialProgressDialog getMaterialProgressDialog(Context context) {
            return new MaterialProgressDialog(context);
        }
    }
}
