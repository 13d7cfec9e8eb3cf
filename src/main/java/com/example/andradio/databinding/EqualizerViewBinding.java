/*
 * Binds the equalizer_view layout, a LinearLayout with four bar views, to typed fields. Inflating
 * passes the root to bind, which looks the bars up in order and builds the object only when all
 * four exist, otherwise throwing with the first missing id. The same bind also runs on an
 * equalizer included in another layout, as ActivityRadioDetailBinding.bind does.
 */
package com.example.andradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.andradio.R;

public final class EqualizerViewBinding implements ViewBinding
{
    /**
     * The cast in bind makes a LinearLayout root a requirement of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The bars are held as plain View, so any view class under these ids is accepted without a
     * cast.
     */
    @NonNull
    public final View bar1;

    @NonNull
    public final View bar2;

    @NonNull
    public final View bar3;

    @NonNull
    public final View bar4;

    private EqualizerViewBinding(@NonNull LinearLayout rootView, @NonNull View bar1,
            @NonNull View bar2, @NonNull View bar3, @NonNull View bar4)
    {
        this.rootView = rootView;
        this.bar1 = bar1;
        this.bar2 = bar2;
        this.bar3 = bar3;
        this.bar4 = bar4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static EqualizerViewBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EqualizerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent only shapes the root's layout params; attachment happens below, and
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.equalizer_view, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EqualizerViewBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.bar1;
            // A null here skips the remaining bars and reaches the throw with id set to this bar.
            View bar1 = ViewBindings.findChildViewById(rootView, id);
            if (bar1 == null)
            {
                break missingId;
            }

            id = R.id.bar2;
            View bar2 = ViewBindings.findChildViewById(rootView, id);
            if (bar2 == null)
            {
                break missingId;
            }

            id = R.id.bar3;
            View bar3 = ViewBindings.findChildViewById(rootView, id);
            if (bar3 == null)
            {
                break missingId;
            }

            id = R.id.bar4;
            View bar4 = ViewBindings.findChildViewById(rootView, id);
            if (bar4 == null)
            {
                break missingId;
            }

            // Only reached when bar1 to bar4 were all found; a non-LinearLayout root throws
            // ClassCastException here.
            return new EqualizerViewBinding((LinearLayout) rootView, bar1, bar2, bar3, bar4);
        }
        // Example: if bar1 and bar2 exist but bar3 does not, id holds R.id.bar3 and the message
        // ends in id/bar3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
