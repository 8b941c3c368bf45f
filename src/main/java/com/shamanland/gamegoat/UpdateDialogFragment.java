/*
 * Shows an alert whose title, message and buttons come from the fragment's arguments, and passes
 * the pressed button, with the fragment's tag, to the hosting activity. The host must implement
 * DialogResultListener, and the tag lets it tell several such dialogs apart.
 */
package com.shamanland.gamegoat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * An alert built from its arguments ("title", "message", "positive.text", optional
 * "negative.text", "prevent.cancel") that reports its tag to the host's DialogResultListener.
 */
public final class UpdateDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // With prevent.cancel true, back and outside taps no longer dismiss it, so only a button
        // closes it; a missing key reads as false.
        setCancelable(!args.getBoolean("prevent.cancel", false));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive.text"), this);
        String negative = args.getString("negative.text");
        if (negative != null) {
            builder.setNegativeButton(negative, this);
        }
        return builder.create();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A host that does not implement the listener makes this cast throw ClassCastException.
        DialogResultListener listener = (DialogResultListener) requireActivity();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onDialogPositive(getTag());
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            listener.onDialogNegative(getTag());
        }
    }

    public interface DialogResultListener {
        void onDialogPositive(String tag);

        void onDialogNegative(String tag);
    }
}
