/*
 * Binds one item_radio_station row, a MaterialCardView holding a playing indicator, a station logo
 * and a station name, to typed fields. Inflating hands the new row to bind, which finds the three
 * children in order and builds the object only when all exist, otherwise throwing with the first
 * missing id. A holder can keep the binding and update its fields for each station it shows.
 */
package com.example.andradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.andradio.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRadioStationBinding implements ViewBinding
{
    /**
     * The card itself is the row's root, returned by getRoot; bind casts the given view to
     * MaterialCardView.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Both image children are typed as ShapeableImageView, so the layout must use that class for
     * them or bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView playingIndicator;

    @NonNull
    public final ShapeableImageView stationLogo;

    @NonNull
    public final TextView stationName;

    private ItemRadioStationBinding(@NonNull MaterialCardView rootView,
            @NonNull ShapeableImageView playingIndicator, @NonNull ShapeableImageView stationLogo,
            @NonNull TextView stationName)
    {
        this.rootView = rootView;
        this.playingIndicator = playingIndicator;
        this.stationLogo = stationLogo;
        this.stationName = stationName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ItemRadioStationBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadioStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Always inflates with false and attaches separately; when used for RecyclerView rows,
        // attachToParent must be false, because RecyclerView adds item views itself.
        View root = inflater.inflate(R.layout.item_radio_station, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRadioStationBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.playingIndicator;
            // A null result jumps to the throw with id naming this view, skipping the later
            // lookups.
            ShapeableImageView playingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (playingIndicator == null)
            {
                break missingId;
            }

            id = R.id.stationLogo;
            ShapeableImageView stationLogo = ViewBindings.findChildViewById(rootView, id);
            if (stationLogo == null)
            {
                break missingId;
            }

            id = R.id.stationName;
            TextView stationName = ViewBindings.findChildViewById(rootView, id);
            if (stationName == null)
            {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast needs the row root to be a
            // MaterialCardView.
            return new ItemRadioStationBinding((MaterialCardView) rootView, playingIndicator,
                    stationLogo, stationName);
        }
        // Example: a row with an indicator and logo but no name leaves id at R.id.stationName, so
        // the message ends in id/stationName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
