/*
 * Binds the views of the activity_main layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind, which
 * finds each required child by id and wraps the two included layouts in their own binding objects.
 * The instance is built only when all nine views are present; otherwise bind throws, naming the
 * first missing id. The object holds final references and exposes the root through getRoot.
 */
package com.example.andradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.andradio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class ActivityMainBinding implements ViewBinding
{
    /**
     * Private and reachable only through getRoot, which returns the exact view handed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View adDivider;

    @NonNull
    public final Space adSeparatorSpace;

    /**
     * Holds the binding of the included banner layout, not the raw view found under R.id.adView.
     */
    @NonNull
    public final LayoutBannerAdBinding adView;

    @NonNull
    public final MaterialCardView adViewContainer;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Likewise the binding of the included now-playing layout, built from the view found under
     * R.id.nowPlayingBar.
     */
    @NonNull
    public final NowPlayingBarBinding nowPlayingBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView stationsRecyclerView;

    @NonNull
    public final Toolbar toolbar;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View adDivider,
            @NonNull Space adSeparatorSpace, @NonNull LayoutBannerAdBinding adView,
            @NonNull MaterialCardView adViewContainer, @NonNull AppBarLayout appBarLayout,
            @NonNull NowPlayingBarBinding nowPlayingBar, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView stationsRecyclerView, @NonNull Toolbar toolbar)
    {
        this.rootView = rootView;
        this.adDivider = adDivider;
        this.adSeparatorSpace = adSeparatorSpace;
        this.adView = adView;
        this.adViewContainer = adViewContainer;
        this.appBarLayout = appBarLayout;
        this.nowPlayingBar = nowPlayingBar;
        this.progressBar = progressBar;
        this.stationsRecyclerView = stationsRecyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With no parent the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Always inflates with false and attaches by hand below; the parent is still passed so the
        // root's layout params match that container. attachToParent true needs a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.adDivider;
            // A null result skips every later lookup and goes straight to the throw after the
            // block, with id still holding this entry.
            View adDivider = ViewBindings.findChildViewById(rootView, id);
            if (adDivider == null)
            {
                break missingId;
            }

            id = R.id.adSeparatorSpace;
            // The return type is inferred from the assignment, so a view of another class under
            // this id fails with ClassCastException, not the missing-id message.
            Space adSeparatorSpace = ViewBindings.findChildViewById(rootView, id);
            if (adSeparatorSpace == null)
            {
                break missingId;
            }

            id = R.id.adView;
            View adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null)
            {
                break missingId;
            }
            // The included layout is wrapped here, before the later lookups run, so the
            // constructor receives its binding.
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

            id = R.id.nowPlayingBar;
            View nowPlayingBar = ViewBindings.findChildViewById(rootView, id);
            if (nowPlayingBar == null)
            {
                break missingId;
            }
            NowPlayingBarBinding binding_nowPlayingBar = NowPlayingBarBinding.bind(nowPlayingBar);

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null)
            {
                break missingId;
            }

            id = R.id.stationsRecyclerView;
            RecyclerView stationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (stationsRecyclerView == null)
            {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null)
            {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast requires the layout's root to
            // be a ConstraintLayout.
            return new ActivityMainBinding((ConstraintLayout) rootView, adDivider, adSeparatorSpace,
                    binding_adView, adViewContainer, appBarLayout, binding_nowPlayingBar,
                    progressBar, stationsRecyclerView, toolbar);
        }
        // Example: if adDivider is found but adSeparatorSpace is not, id still holds
        // R.id.adSeparatorSpace and the message ends in id/adSeparatorSpace. Only the first
        // missing view is ever reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
