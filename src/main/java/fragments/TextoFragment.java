/*
 * Shows a title and a body text in the fragment_texto layout, both taken from the fragment's
 * arguments. bindArguments stores them in a fresh Bundle on the fragment it is given, and
 * onCreateView reads them back into tvTitle and tvBody, so the arguments must be bound before the
 * view is created.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telbetia.indi.rescisaotrabalhista.R;

/** The description tab of a dismissal type: the title and text it was given. */
public class TextoFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_TEXT = "text";

    /**
     * Works on the fragment passed in, not on this one, and replaces whatever arguments that
     * fragment had.
     */
    public void bindArguments(TextoFragment fragment, String title, String text) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_TEXT, text);
        fragment.setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_texto, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getArguments().getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.tvBody)).setText(getArguments().getString(ARG_TEXT));
        return view;
    }
}
