/*
 * Two-variant wrapper over page size templates, percentage and fixed, that turns a template plus
 * JSON data into a resolved PageSize. resolve checks which subclass it is, resolves that
 * template's single field against the environment and data, and wraps the result in the matching
 * PageSize variant. getValue returns the underlying template. Any other subclass makes both
 * methods throw NoMatchingBranchException.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

public abstract class PageSizeSpec implements TemplateFactory, JsonTemplate<PageSize> {
    public static final Companion COMPANION = new Companion();
    /**
     * Shared factory that reads a type from JSON and builds either subclass.
     */
    public static final PageSizeSpecResolver RESOLVER = PageSizeSpecResolver.INSTANCE;

    @Override
    public final PageSize resolve(ParsingEnvironment env, JSONObject data) {
        PageSize pageSize;
        if (this instanceof PercentageSpec) {
            // Resolves page_width from the template and the JSON data through PAGE_WIDTH_READER.
            // The cast expects the reader to yield a PercentageValue.
            PercentageValue pageWidth = (PercentageValue) TemplateFields.resolve(((PercentageSpec) this).value.pageWidth, env, "page_width", data, PercentagePageSizeTemplate.PAGE_WIDTH_READER);
            PercentagePageSize percentage = new PercentagePageSize(pageWidth);
            pageSize = new PageSize.Percentage(percentage);
        } else {
            if (!(this instanceof FixedSpec)) {
                throw new NoMatchingBranchException();
            }
            // Same pattern for the fixed variant: neighbour_page_width is read through its own
            // reader and must come out as a FixedSize.
            FixedSize neighbourPageWidth = (FixedSize) TemplateFields.resolve(((FixedSpec) this).value.neighbourPageWidth, env, "neighbour_page_width", data, FixedPageSizeTemplate.NEIGHBOUR_PAGE_WIDTH_READER);
            FixedPageSize fixed = new FixedPageSize(neighbourPageWidth);
            pageSize = new PageSize.Fixed(fixed);
        }
        return pageSize;
    }

    /**
     * Returns the raw template. The resolver uses it as the parent when it builds a new spec of
     * the same kind from a stored template.
     */
    public final Object getValue() {
        Object value;
        if (this instanceof PercentageSpec) {
            value = ((PercentageSpec) this).value;
        } else {
            if (!(this instanceof FixedSpec)) {
                throw new NoMatchingBranchException();
            }
            value = ((FixedSpec) this).value;
        }
        return value;
    }

    public static final class PercentageSpec extends PageSizeSpec {
        public final PercentagePageSizeTemplate value;

        public PercentageSpec(PercentagePageSizeTemplate value) {
            this.value = value;
        }
    }

    public static final class FixedSpec extends PageSizeSpec {
        public final FixedPageSizeTemplate value;

        public FixedSpec(FixedPageSizeTemplate value) {
            this.value = value;
        }
    }

    public static final class Companion {}
}
