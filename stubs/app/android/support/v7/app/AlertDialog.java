package android.support.v7.app;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for appcompat-v7's AlertDialog, which no registry here serves: the Builder calls that
 * the screens make, shown and dismissed through the framework's own dialog.
 */
public class AlertDialog {
    /**
     * Not itself a Dialog, unlike appcompat's AlertDialog, which extends Dialog.
     */
    private final android.app.AlertDialog dialog;

    private AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setView(View view) {
            builder.setView(view);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(builder.create());
        }
    }
}
