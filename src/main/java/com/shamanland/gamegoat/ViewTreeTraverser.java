/*
 * Reports where a view sits on screen and walks the direct children of a view group, handing each
 * one to a TreeWalker. With zIndexSort the children are visited from the lowest z value to the
 * highest. Otherwise they are visited in child order. A view that is not a ViewGroup has no
 * children to visit.
 */
package com.shamanland.gamegoat;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class ViewTreeTraverser implements ViewProcessor {

    /**
     * Reused by every getViewBounds call to avoid allocating, so calls that overlap on different
     * threads would share it.
     */
    public final int[] locationBuffer = new int[2];

    @Override
    public final JSONObject getViewBounds(View view) {
        // A null view yields bounds of zero position and zero size instead of failing.
        if (view == null) {
            return JsonUtils.boundsJson(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // Fills the buffer with the view's x and y position on screen, which become the first two
        // bounds values.
        view.getLocationOnScreen(locationBuffer);
        return JsonUtils.boundsJson(locationBuffer[0], locationBuffer[1], width, height);
    }

    @Override
    public final void traverse(View view, JSONObject containerInfo, ViewVisitor viewVisitors, boolean zIndexSort, boolean isAdCheck) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Children are grouped by their z value, and the groups are visited in ascending z
            // order.
            if (zIndexSort) {
                // Visits the children ordered by their z value
                HashMap<Float, ArrayList<View>> zIndexMappedViews = new HashMap<>();
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    // The map is keyed by boxed Float, so children with equal z values share one
                    // list.
                    ArrayList<View> viewsWithSameZIndex = zIndexMappedViews.get(child.getZ());
                    if (viewsWithSameZIndex == null) {
                        viewsWithSameZIndex = new ArrayList<>();
                        zIndexMappedViews.put(child.getZ(), viewsWithSameZIndex);
                    }
                    viewsWithSameZIndex.add(child);
                }
                ArrayList<Float> zIndices = new ArrayList<>(zIndexMappedViews.keySet());
                // Sorting the keys puts the lowest z first. Children with z values 2, 0, 2 are
                // visited as the second child, then the first, then the third.
                Collections.sort(zIndices);
                for (Float zIndex : zIndices) {
                    List<View> viewsWithSameZIndex = zIndexMappedViews.get(zIndex);
                    // Within one z value, children keep the order of their indices in the group.
                    for (View childWithSameZIndex : viewsWithSameZIndex) {
                        ((TreeWalker) viewVisitors).visit(childWithSameZIndex, this, containerInfo, isAdCheck);
                    }
                }
            } else {
                // Without sorting, children are visited by index from 0 upward.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    ((TreeWalker) viewVisitors).visit(viewGroup.getChildAt(i), this, containerInfo, isAdCheck);
                }
            }
        }
    }
}
