package com.zalreren.mmtcs.mmtcsportal.utils.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Entry point for placeholder rows on a RecyclerView: Skeleton.bind(list)...show().
 */
public class Skeleton {

    public static SkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new SkeletonScreen.Builder(recyclerView);
    }
}
