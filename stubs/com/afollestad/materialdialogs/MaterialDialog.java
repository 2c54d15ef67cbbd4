// Replacement for material-dialogs: a plain Dialog with an optional spinning progress and a text.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Built through Builder; setContent sets the text beside the progress.
 */
public class MaterialDialog extends Dialog {
    private final TextView content;

    MaterialDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(builder.context);
        int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        ProgressBar progress = new ProgressBar(builder.context);
        progress.setIndeterminate(builder.indeterminate);
        progress.setVisibility(builder.progress ? View.VISIBLE : View.GONE);
        this.content = new TextView(builder.context);
        this.content.setPadding(pad, 0, 0, 0);
        layout.addView(progress);
        layout.addView(this.content);
        setContentView(layout);
        setCancelable(builder.cancelable);
    }

    public void setContent(CharSequence text) {
        this.content.setText(text);
    }

    /** Collects the options of a dialog. */
    public static class Builder {
        private final Context context;
        private boolean progress;
        private boolean indeterminate;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Unlike material-dialogs, where indeterminate false gives a horizontal bar counting up to
         * max, this stub ignores max and always builds the default spinning ProgressBar.
         */
        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
