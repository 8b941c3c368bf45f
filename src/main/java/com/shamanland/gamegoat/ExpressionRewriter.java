/*
 * Rebuilds a component tree. Each container-like node (container, gallery, grid, pager, state,
 * tabs) is copied with its children rewritten and every other field carried over unchanged.
 * rewrite handles one node and returns a list so that rewriteAll can concatenate results.
 * rewriteAll and rewriteArgument call back into rewrite, which gives a depth-first recursion over
 * the tree. Nodes of any other kind come back unchanged, wrapped in a one-element list. The
 * resolver is only passed down through the recursion here.
 */
package com.shamanland.gamegoat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class ExpressionRewriter {

    public final PatchSource owner;

    public final LinkedHashSet visited;

    /**
     * Rewrites the given component, recursing into the children of container-like components.
     * @param expression component to transform
     * @param resolver resolver passed down to nested rewrites
     * @return a single-element list holding the resulting component
     */
    public final List<Component> rewrite(Component expression, Resolver resolver) {
        // result starts as the input, so any component that is not one of the listed container
        // kinds is returned as is.
        Component result = expression;

        // components that carry an id are not handled here
        if (expression.getInfo().getId() != null) {
            Objects.requireNonNull(owner);
            throw null;
        }

        // Each branch reads the old model, rewrites its children first, and then calls the model's
        // constructor with every other field in that constructor's order. The position of the
        // child list differs per model, and so does the set of trailing fields. Adding a field to
        // a model therefore means updating its call here as well.
        if (expression instanceof Component.Container) {
            ContainerModel old = ((Component.Container) expression).value;
            // Children are rewritten before the parent is built, so the new container holds
            // already rewritten subtrees.
            List<Component> items = rewriteAll(old.items, resolver);
            // In the container model, the rewritten items go right after transitionChange, and the
            // argument list ends with orientation and separator.
            ContainerModel newModel = new ContainerModel(old.accessibility, old.horizontalAlignment,
                    old.verticalAlignment, old.alpha, old.background, old.border, old.columnSpan,
                    old.disappearActions, old.extensions, old.focus, old.height, old.spacing, old.margins,
                    old.paddings, old.rowSpan, old.selectedActions, old.tooltips, old.transform,
                    old.transitionChange, items, old.transitionIn, old.transitionOut, old.transitionTriggers,
                    old.variables, old.visibility, old.visibilityAction, old.visibilityActions, old.width,
                    old.action, old.actionAnimation, old.actions, old.aspect, old.clipToBounds,
                    old.contentAlignment, old.doubleTapActions, old.layoutMode, old.longTapActions,
                    old.orientation, old.separator);
            result = new Component.Container(newModel);
        } else if (expression instanceof Component.Gallery) {
            GalleryModel old = ((Component.Gallery) expression).value;
            List<Component> items = rewriteAll(old.items, resolver);
            // In the gallery model, items sit in the same place as in the container model, but the
            // arguments stop at doubleTapActions.
            GalleryModel newModel = new GalleryModel(old.accessibility, old.horizontalAlignment,
                    old.verticalAlignment, old.alpha, old.background, old.border, old.columnSpan,
                    old.disappearActions, old.extensions, old.focus, old.height, old.spacing, old.margins,
                    old.paddings, old.rowSpan, old.selectedActions, old.tooltips, old.transform,
                    old.transitionChange, items, old.transitionIn, old.transitionOut, old.transitionTriggers,
                    old.variables, old.visibility, old.visibilityAction, old.visibilityActions, old.width,
                    old.action, old.actionAnimation, old.actions, old.aspect, old.clipToBounds,
                    old.contentAlignment, old.doubleTapActions);
            result = new Component.Gallery(newModel);
        } else if (expression instanceof Component.Grid) {
            GridModel old = ((Component.Grid) expression).value;
            List<Component> items = rewriteAll(old.items, resolver);
            // In the grid model, items come right after tooltips and before transform, unlike the
            // container and gallery models.
            GridModel newModel = new GridModel(old.accessibility, old.horizontalAlignment,
                    old.verticalAlignment, old.alpha, old.background, old.border, old.columnSpan,
                    old.disappearActions, old.extensions, old.focus, old.height, old.spacing, old.margins,
                    old.paddings, old.rowSpan, old.selectedActions, old.tooltips, items, old.transform,
                    old.transitionChange, old.transitionIn, old.transitionOut, old.transitionTriggers,
                    old.variables, old.visibility, old.visibilityAction, old.visibilityActions, old.width,
                    old.action, old.actionAnimation, old.actions, old.aspect, old.clipToBounds,
                    old.contentAlignment, old.doubleTapActions);
            result = new Component.Grid(newModel);
        } else if (expression instanceof Component.Pager) {
            PagerModel old = ((Component.Pager) expression).value;
            List<Component> items = rewriteAll(old.items, resolver);
            // In the pager model, items come right after paddings, and the arguments end at
            // aspect.
            PagerModel newModel = new PagerModel(old.accessibility, old.horizontalAlignment,
                    old.verticalAlignment, old.alpha, old.background, old.border, old.columnSpan,
                    old.disappearActions, old.extensions, old.focus, old.height, old.spacing, old.margins,
                    old.paddings, items, old.rowSpan, old.selectedActions, old.tooltips, old.transform,
                    old.transitionChange, old.transitionIn, old.transitionOut, old.transitionTriggers,
                    old.variables, old.visibility, old.visibilityAction, old.visibilityActions, old.width,
                    old.action, old.actionAnimation, old.actions, old.aspect);
            result = new Component.Pager(newModel);
        } else if (expression instanceof Component.State) {
            StateModel old = ((Component.State) expression).value;
            // State entries are rebuilt through rewriteArgument, not rewriteAll, because each
            // entry wraps its content together with animations, a key and swipe actions.
            List<StateModel.Entry> arguments = new ArrayList<>();

            for (StateModel.Entry entry : old.states) {
                Component content = entry.content;
                ComponentInfo info;
                String id;

                // A missing content or a content without info counts as having no id, so such
                // entries go straight to rewriteArgument.
                if (content != null && (info = content.getInfo()) != null) {
                    id = info.getId();
                } else {
                    id = null;
                }

                if (id != null) {
                    Objects.requireNonNull(owner);
                    throw null;
                }

                // Entries stay in their original order, so the state keys keep their positions.
                arguments.add(rewriteArgument(entry, resolver));
            }

            // The rebuilt entry list goes after transform and before transitionChange, and the
            // arguments end at actionAnimation.
            StateModel newModel = new StateModel(old.accessibility, old.horizontalAlignment,
                    old.verticalAlignment, old.alpha, old.background, old.border, old.columnSpan,
                    old.disappearActions, old.extensions, old.focus, old.height, old.spacing, old.margins,
                    old.paddings, old.rowSpan, old.selectedActions, old.tooltips, old.transform, arguments,
                    old.transitionChange, old.transitionIn, old.transitionOut, old.transitionTriggers,
                    old.variables, old.visibility, old.visibilityAction, old.visibilityActions, old.width,
                    old.action, old.actionAnimation);
            result = new Component.State(newModel);
        } else if (expression instanceof Component.Tabs) {
            TabsModel old = ((Component.Tabs) expression).value;
            // Tab items wrap their content with a title and a title action, so each item is
            // rebuilt around the rewritten content rather than replaced.
            List<TabsModel.Item> newMembers = new ArrayList<>();

            for (TabsModel.Item item : old.items) {
                List<Component> exes = rewrite(item.content, resolver);

                // rewrite only ever returns a one-element list, so its single element becomes the
                // new tab content while the title and title action are kept.
                if (exes.size() == 1) {
                    Component single = exes.get(0);
                    ValueExpression<String> title = item.title;
                    ClickAction titleAction = item.titleAction;
                    newMembers.add(new TabsModel.Item(single, title, titleAction));
                    continue;
                }

                newMembers.add(item);
            }

            // In the tabs model, the rebuilt items go after paddings, and the arguments end at
            // layoutMode.
            TabsModel newModel = new TabsModel(old.accessibility, old.horizontalAlignment,
                    old.verticalAlignment, old.alpha, old.background, old.border, old.columnSpan,
                    old.disappearActions, old.extensions, old.focus, old.height, old.spacing, old.margins,
                    old.paddings, newMembers, old.rowSpan, old.selectedActions, old.tooltips, old.transform,
                    old.transitionChange, old.transitionIn, old.transitionOut, old.transitionTriggers,
                    old.variables, old.visibility, old.visibilityAction, old.visibilityActions, old.width,
                    old.action, old.actionAnimation, old.actions, old.aspect, old.clipToBounds,
                    old.contentAlignment, old.doubleTapActions, old.layoutMode);
            result = new Component.Tabs(newModel);
        }

        // Wrapped in a list so that rewriteAll can concatenate results with addAll.
        return Collections.singletonList(result);
    }

    public ExpressionRewriter(PatchSource owner) {
        this.owner = owner;
        this.visited = new LinkedHashSet<>();
    }

    /**
     * Rewrites every component of the list and concatenates the results.
     */
    public final List<Component> rewriteAll(List<? extends Component> source, Resolver resolver) {
        // Results keep the source's iteration order, and an empty source yields an empty list.
        ArrayList<Component> rewritten = new ArrayList<>();
        Iterator<? extends Component> iterator = source.iterator();

        while (iterator.hasNext()) {
            rewritten.addAll(rewrite(iterator.next(), resolver));
        }

        return rewritten;
    }

    /**
     * Rewrites the content of a state entry; the entry is replaced only when the rewrite yields a single component.
     */
    public final StateModel.Entry rewriteArgument(StateModel.Entry argument, Resolver resolver) {
        Component value = argument.content;
        List<Component> newValue;
        boolean singleValue;

        // An entry with no content skips the rewrite and is returned unchanged by the check below.
        if (value == null) {
            newValue = null;
        } else {
            newValue = rewrite(value, resolver);
        }

        if (newValue != null && newValue.size() == 1) {
            singleValue = true;
        } else {
            singleValue = false;
        }

        if (singleValue) {
            // The new entry keeps the animations, the state key and the swipe actions, and
            // replaces only the content.
            return new StateModel.Entry(argument.inAnimation, argument.outAnimation, newValue.get(0),
                    argument.stateKey, argument.swipeActions);
        } else {
            return argument;
        }
    }
}
