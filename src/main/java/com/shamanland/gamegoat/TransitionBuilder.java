/*
 * Turns declarative layout transition specs into runtime transition objects. createTransitionSet
 * walks the old items for out transitions, walks the old items again for change transitions, and
 * then walks the new items for in transitions. Each item that has an id and the matching kind of
 * spec gets a transition, targeted at whatever the resolver returns for that id, and all are added
 * to one group. createTransition and createChangeTransition recurse through group specs and
 * evaluate every duration, delay, interpolator and shape value against the given expression
 * resolver at build time.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.view.Gravity;

import java.util.ArrayList;

public final class TransitionBuilder {
    public final Context context;
    /**
     * Maps an item id to the target that each built transition is attached to.
     */
    public final TargetResolver variableProvider;

    public TransitionBuilder(Context context, TargetResolver targetResolver) {
        this.context = context;
        this.variableProvider = targetResolver;
    }

    public final TransitionGroup createTransitionSet(LazySequence<? extends LayoutItem> fromItems, LazySequence<? extends LayoutItem> toItems, ExprResolver resolver) {
        TransitionGroup group = new TransitionGroup();
        group.setOrdering(0);
        if (fromItems != null) {
            ArrayList arrayList = new ArrayList();
            // Both sequences must be FilteredSequence instances, because any other LazySequence
            // fails this cast.
            FilteredSequenceIterator it = new FilteredSequenceIterator((FilteredSequence) fromItems);
            while (it.hasNext()) {
                LayoutItem item = (LayoutItem) it.next();
                String id = item.getBase().getId();
                AppearanceTransition transitionOut = item.getBase().getTransitionOut();
                // Items that lack an id or an out spec are skipped, so no transition is built
                // without a target to resolve.
                if (!(id == null || transitionOut == null)) {
                    // Mode 2 is used for outgoing items and mode 1 for incoming ones, and the mode
                    // is passed down to every nested leaf.
                    BaseTransition createTransition = createTransition(transitionOut, 2, resolver);
                    createTransition.addTarget(this.variableProvider.resolve(id));
                    arrayList.add(createTransition);
                }
            }
            // Out transitions are added before the change and in transitions.
            TransitionUtils.addAll(group, arrayList);
        }
        // Change transitions apply only when both the old and the new items are present
        if (!(fromItems == null || toItems == null)) {
            ArrayList arrayList2 = new ArrayList();
            // Change specs are read from the old items only; the new items' change specs are not
            // consulted.
            FilteredSequenceIterator it2 = new FilteredSequenceIterator((FilteredSequence) fromItems);
            while (it2.hasNext()) {
                LayoutItem item2 = (LayoutItem) it2.next();
                String id2 = item2.getBase().getId();
                ChangeTransition change = item2.getBase().getTransitionChange();
                if (!(id2 == null || change == null)) {
                    BaseTransition changeTransition = createChangeTransition(change, resolver);
                    changeTransition.addTarget(this.variableProvider.resolve(id2));
                    arrayList2.add(changeTransition);
                }
            }
            TransitionUtils.addAll(group, arrayList2);
        }
        // When fromItems is null only in transitions are added, and when both sequences are null
        // the group comes back with no transitions added.
        if (toItems != null) {
            ArrayList arrayList3 = new ArrayList();
            FilteredSequenceIterator it3 = new FilteredSequenceIterator((FilteredSequence) toItems);
            while (it3.hasNext()) {
                LayoutItem item3 = (LayoutItem) it3.next();
                String id3 = item3.getBase().getId();
                AppearanceTransition transitionIn = item3.getBase().getTransitionIn();
                if (!(id3 == null || transitionIn == null)) {
                    BaseTransition createTransition2 = createTransition(transitionIn, 1, resolver);
                    createTransition2.addTarget(this.variableProvider.resolve(id3));
                    arrayList3.add(createTransition2);
                }
            }
            TransitionUtils.addAll(group, arrayList3);
        }
        return group;
    }

    public final BaseTransition createTransition(AppearanceTransition appearance, int mode, ExprResolver resolver) {
        BaseTransition transition;
        int distancePx;
        if (appearance instanceof AppearanceTransition.Group) {
            TransitionGroup group = new TransitionGroup();
            for (AppearanceTransition next : ((AppearanceTransition.Group) appearance).value.items) {
                BaseTransition createTransition = createTransition(next, mode, resolver);
                // The group's duration grows to cover its latest-ending child. For example, a
                // child with delay 100 and duration 300 and a child with delay 0 and duration 250
                // give a duration of at least 400.
                group.setDuration(Math.max(group.duration, createTransition.startDelay + createTransition.duration));
                group.addTransition(createTransition);
            }
            transition = group;
        } else if (appearance instanceof AppearanceTransition.Fade) {
            AppearanceTransition.Fade fadeSpec = (AppearanceTransition.Fade) appearance;
            // Alpha is evaluated to a Number and narrowed to float, so a non-numeric result fails
            // the cast.
            FadeTransition fade = new FadeTransition((float) ((Number) fadeSpec.value.alpha.evaluate(resolver)).doubleValue());
            fade.setMode(mode);
            fade.duration = ((Number) fadeSpec.value.duration.evaluate(resolver)).longValue();
            fade.startDelay = ((Number) fadeSpec.value.startDelay.evaluate(resolver)).longValue();
            fade.interpolator = Interpolators.forType(fadeSpec.value.interpolator.evaluate(resolver));
            transition = fade;
        } else if (appearance instanceof AppearanceTransition.Scale) {
            AppearanceTransition.Scale scaleSpec = (AppearanceTransition.Scale) appearance;
            // Scale, pivotX and pivotY are each evaluated in that order and narrowed to float.
            ScaleTransition scale = new ScaleTransition((float) ((Number) scaleSpec.value.scale.evaluate(resolver)).doubleValue(), (float) ((Number) scaleSpec.value.pivotX.evaluate(resolver)).doubleValue(), (float) ((Number) scaleSpec.value.pivotY.evaluate(resolver)).doubleValue());
            scale.setMode(mode);
            scale.duration = ((Number) scaleSpec.value.duration.evaluate(resolver)).longValue();
            scale.startDelay = ((Number) scaleSpec.value.startDelay.evaluate(resolver)).longValue();
            scale.interpolator = Interpolators.forType(scaleSpec.value.interpolator.evaluate(resolver));
            transition = scale;
        } else if (!(appearance instanceof AppearanceTransition.Slide)) {
            // Any AppearanceTransition subtype other than group, fade, scale or slide ends up
            // here.
            throw new UnmatchedBranchError();
        } else {
            AppearanceTransition.Slide slideSpec = (AppearanceTransition.Slide) appearance;
            Dimension distance = slideSpec.value.distance;
            // A missing distance is passed to SlideTransition as -1. Otherwise the dimension is
            // converted to pixels using the current display metrics and the resolver.
            if (distance == null) {
                distancePx = -1;
            } else {
                distancePx = Dimensions.toPx(distance, this.context.getResources().getDisplayMetrics(), resolver);
            }
            // Edge ordinal to gravity: left, top, right, bottom
            int ordinal = slideSpec.value.edge.evaluate(resolver).ordinal();
            int gravity = Gravity.LEFT;
            if (ordinal != 0) {
                gravity = Gravity.TOP;
                if (ordinal != 1) {
                    // Worked case: ordinal 2 skips the left and top choices and gives
                    // Gravity.RIGHT, while ordinal 4 or more throws.
                    if (ordinal == 2) {
                        gravity = Gravity.RIGHT;
                    } else if (ordinal != 3) {
                        throw new UnmatchedBranchError();
                    } else {
                        gravity = Gravity.BOTTOM;
                    }
                }
            }
            SlideTransition slide = new SlideTransition(distancePx, gravity);
            slide.setMode(mode);
            slide.duration = ((Number) slideSpec.value.duration.evaluate(resolver)).longValue();
            slide.startDelay = ((Number) slideSpec.value.startDelay.evaluate(resolver)).longValue();
            slide.interpolator = Interpolators.forType(slideSpec.value.interpolator.evaluate(resolver));
            transition = slide;
        }
        return transition;
    }

    public final BaseTransition createChangeTransition(ChangeTransition change, ExprResolver resolver) {
        BaseTransition transition;
        if (change instanceof ChangeTransition.Group) {
            TransitionGroup group = new TransitionGroup();
            // Each child is built recursively with the same resolver and added in spec order.
            for (ChangeTransition child : ((ChangeTransition.Group) change).value.items) {
                group.addTransition(createChangeTransition(child, resolver));
            }
            transition = group;
        } else if (!(change instanceof ChangeTransition.Bounds)) {
            // Only group and bounds change specs are supported, so any other subtype throws.
            throw new UnmatchedBranchError();
        } else {
            // A bounds transition takes only its timing and interpolator from the spec.
            BoundsTransition bounds = new BoundsTransition();
            ChangeTransition.Bounds boundsSpec = (ChangeTransition.Bounds) change;
            bounds.duration = ((Number) boundsSpec.value.duration.evaluate(resolver)).longValue();
            bounds.startDelay = ((Number) boundsSpec.value.startDelay.evaluate(resolver)).longValue();
            bounds.interpolator = Interpolators.forType(boundsSpec.value.interpolator.evaluate(resolver));
            transition = bounds;
        }
        return transition;
    }
}
