/*
 * Binds the views of the activity_radio_detail layout, a station detail screen with logo, name,
 * equalizer and three playback buttons, to typed fields. Both inflate overloads create the layout
 * and hand its root to bind, which looks up all thirteen required children in a fixed order. The
 * equalizer and banner children are included layouts, so bind wraps each in its own binding as
 * soon as it is found, and EqualizerViewBinding.bind applies its own checks to the equalizer
 * subtree. Construction happens only after every lookup succeeds; the first failure throws with
 * that view's resource name.
 */
package com.example.andradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.andradio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityRadioDetailBinding implements ViewBinding
{
    /**
     * Returned unchanged by getRoot; bind requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutBannerAdBinding adView;

    @NonNull
    public final MaterialCardView adViewContainer;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Binding of the included equalizer layout, giving access to its four bar views through this
     * object.
     */
    @NonNull
    public final EqualizerViewBinding equalizer;

    @NonNull
    public final MaterialCardView logoCard;

    /**
     * The three playback buttons are stored as MaterialButton, so each id must resolve to that
     * class or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final MaterialButton playPauseButton;

    @NonNull
    public final MaterialCardView playerControlsContainer;

    @NonNull
    public final MaterialButton previousButton;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as ShapeableImageView, so the layout must use that class for the logo rather than a
     * plain ImageView.
     */
    @NonNull
    public final ShapeableImageView stationLogo;

    @NonNull
    public final TextView stationName;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so instances come only from bind, after every reference has been checked for null.
     */
    private ActivityRadioDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutBannerAdBinding adView, @NonNull MaterialCardView adViewContainer,
            @NonNull AppBarLayout appBarLayout, @NonNull EqualizerViewBinding equalizer,
            @NonNull MaterialCardView logoCard, @NonNull MaterialButton nextButton,
            @NonNull MaterialButton playPauseButton, @NonNull MaterialCardView playerControlsContainer,
            @NonNull MaterialButton previousButton, @NonNull ProgressBar progressBar,
            @NonNull ShapeableImageView stationLogo, @NonNull TextView stationName,
            @NonNull Toolbar toolbar)
    {
        this.rootView = rootView;
        this.adView = adView;
        this.adViewContainer = adViewContainer;
        this.appBarLayout = appBarLayout;
        this.equalizer = equalizer;
        this.logoCard = logoCard;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.playerControlsContainer = playerControlsContainer;
        this.previousButton = previousButton;
        this.progressBar = progressBar;
        this.stationLogo = stationLogo;
        this.stationName = stationName;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityRadioDetailBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Passes a null parent and no attachment, so the root carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRadioDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflates detached even when attaching, then adds the root below; passing the parent
        // still gives the root layout params suited to it. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_radio_detail, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRadioDetailBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.adView;
            // Each null result breaks out of the labeled block, so later lookups never run and id
            // names the view that was absent.
            View adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null)
            {
                break missingId;
            }
            // Wrapped immediately so the constructor receives the nested binding rather than the
            // raw included view.
            LayoutBannerAdBinding binding_adView = LayoutBannerAdBinding.bind(adView);

            id = R.id.adViewContainer;
            MaterialCardView adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null)
            {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null)
            {
                break missingId;
            }

            id = R.id.equalizer;
            View equalizer = ViewBindings.findChildViewById(rootView, id);
            if (equalizer == null)
            {
                break missingId;
            }
            // EqualizerViewBinding.bind needs this view to be a LinearLayout holding bar1 to bar4;
            // if one bar is missing, that call throws naming the bar's id, not R.id.equalizer.
            EqualizerViewBinding binding_equalizer = EqualizerViewBinding.bind(equalizer);

            id = R.id.logoCard;
            MaterialCardView logoCard = ViewBindings.findChildViewById(rootView, id);
            if (logoCard == null)
            {
                break missingId;
            }

            id = R.id.nextButton;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null)
            {
                break missingId;
            }

            id = R.id.playPauseButton;
            MaterialButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null)
            {
                break missingId;
            }

            id = R.id.playerControlsContainer;
            MaterialCardView playerControlsContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerControlsContainer == null)
            {
                break missingId;
            }

            id = R.id.previousButton;
            MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null)
            {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null)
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
            // The inferred type means a non-TextView under this id throws ClassCastException
            // before the null check.
            TextView stationName = ViewBindings.findChildViewById(rootView, id);
            if (stationName == null)
            {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null)
            {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; the arguments follow the
            // constructor's parameter order, not the lookup order.
            return new ActivityRadioDetailBinding((ConstraintLayout) rootView, binding_adView,
                    adViewContainer, appBarLayout, binding_equalizer, logoCard, nextButton,
                    playPauseButton, playerControlsContainer, previousButton, progressBar,
                    stationLogo, stationName, toolbar);
        }
        // Example: with every view up to logoCard present but nextButton absent, id holds
        // R.id.nextButton and the message ends in id/nextButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
