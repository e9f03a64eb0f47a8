/*
 * Shows one drawable resource as a full-screen page. The resource id travels in the fragment's
 * arguments, so the page can be rebuilt from them after the framework recreates the fragment.
 */
package com.pelvivio.awo.mobile.ra.modules.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One full-screen image page of the tutorial.
 */
public class TutorialFragment extends Fragment {

    private static final String ARG_IMAGE = "image";

    /**
     * Stores the drawable id in the arguments bundle, which the framework keeps across recreation;
     * this is the way to create the page.
     */
    public static TutorialFragment newInstance(@DrawableRes int image) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, image);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // requireArguments throws if the fragment was created without newInstance.
        imageView.setImageResource(requireArguments().getInt(ARG_IMAGE));
        return imageView;
    }
}
