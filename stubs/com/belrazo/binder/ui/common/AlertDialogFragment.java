/*
 * Stand-in for the vendor UI framework's alert dialog fragment (vendor library, can't be had): a
 * title, a message and up to two buttons; a button's target (the activity or fragment that built
 * it) hears the click when it implements OnButtonClickListener.
 */
package com.belrazo.binder.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

public class AlertDialogFragment extends AppCompatDialogFragment {

    public interface OnButtonClickListener {
        void onAlertDialogButtonClick(String dialogTag, boolean positive);
    }

    private Object positiveTarget;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        BrandingAlertDialog.Builder builder = new BrandingAlertDialog.Builder(requireContext());
        if (args.getCharSequence("title") != null) builder.setTitle(args.getCharSequence("title"));
        builder.setMessage(args.getCharSequence("message"));
        if (args.getInt("positive") != 0) {
            builder.setPositiveButton(args.getInt("positive"), (d, w) -> {
                if (positiveTarget instanceof OnButtonClickListener) {
                    ((OnButtonClickListener) positiveTarget).onAlertDialogButtonClick(getTag(), true);
                }
            });
        }
        if (args.getInt("negative") != 0) builder.setNegativeButton(args.getInt("negative"), null);
        return builder.create();
    }

    public static class Builder {
        private final Context context;
        private final Bundle args = new Bundle();
        private Object positiveTarget;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int resId) { return setTitle(context.getString(resId)); }

        public Builder setTitle(CharSequence title) { args.putCharSequence("title", title); return this; }

        public Builder setMessage(int resId) { return setMessage(context.getString(resId)); }

        public Builder setMessage(CharSequence message) { args.putCharSequence("message", message); return this; }

        public Builder setPositiveButton(int resId, Object target) {
            args.putInt("positive", resId);
            positiveTarget = target;
            return this;
        }

        public Builder setNegativeButton(int resId) { args.putInt("negative", resId); return this; }

        public AlertDialogFragment create() {
            AlertDialogFragment f = new AlertDialogFragment();
            f.setArguments(args);
            f.positiveTarget = positiveTarget;
            return f;
        }
    }
}
