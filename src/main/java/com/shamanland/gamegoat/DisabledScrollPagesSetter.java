/*
 * Sets which tab pages cannot be scrolled when it is invoked with a Boolean. True clears the set,
 * so every page scrolls. False disables every page from index 0 up to the last tab index. Nothing
 * happens when the view has no tabs adapter.
 */
package com.shamanland.gamegoat;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class DisabledScrollPagesSetter extends LambdaBase implements UnaryFunction {
    public final DivView divView;
    public final TabsBinder binder;
    public final DivTabs tabs;

    @Override
    public final Object invoke(Object o) {
        boolean allScrollable = (Boolean) o;
        DivTabsAdapter adapter = divView.getDivTabsAdapter();
        if (adapter != null) {
            TabsBinder binder = this.binder;
            // With three tabs lastItem is 2, so false builds the range from 0 to 2.
            int lastItem = tabs.items.size() - 1;
            Objects.requireNonNull(binder);
            // An empty LinkedHashSet means that no page is disabled.
            Set disabledScrollPages = allScrollable ? new LinkedHashSet<>() : CollectionUtils.toSet(new NumberRange(0, lastItem));
            adapter.pager.setDisabledScrollPages(disabledScrollPages);
        }
        return UnitValue.INSTANCE;
    }

    public DisabledScrollPagesSetter(DivView divView, TabsBinder binder, DivTabs tabs) {
        super(1);
        this.divView = divView;
        this.binder = binder;
        this.tabs = tabs;
    }
}
