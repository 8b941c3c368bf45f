/*
 * show packs the title and value into the arguments and shows the dialog under the given id as its
 * tag. onCreateDialog builds a single-line EditText filled with the value. OK sends that tag and
 * the current text to the host activity. Cancel sends nothing.
 */
package com.shamanland.gamegoat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for a line of text ("title", initial "value") and hands it, under this dialog's tag, to
 * the host's InputDialogListener.
 */
public final class NameInputDialogFragment extends DialogFragment {

    /**
     * The id becomes the fragment's tag, which getTag returns on OK, so the host can tell several
     * of these dialogs apart.
     */
    public static void show(FragmentActivity activity, String id, String title, String value) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("value", value);
        NameInputDialogFragment dialog = new NameInputDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), id);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        // A view id lets Android save and restore the typed text with the dialog.
        input.setId(android.R.id.edit);
        input.setSingleLine();
        input.setText(requireArguments().getString("value"));

        // The host activity must implement InputDialogListener, or pressing OK throws
        // ClassCastException.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        ((InputDialogListener) requireActivity()).onInputResult(getTag(), input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public interface InputDialogListener {
        void onInputResult(String identifier, String value);
    }
}
