/*
 * Closed-style family of four wrappers (Set, Fade, Scale and Slide), each holding one concrete
 * transition template. parse and getWrapped dispatch on the runtime subclass with instanceof
 * checks and throw UnknownTransitionException for any other subclass. parse turns a wrapper plus
 * JSON into the matching Transition variant. TransitionTemplateParser builds the wrappers and uses
 * getWrapped to reuse an existing template.
 */
package com.shamanland.gamegoat;

import org.json.JSONObject;

/**
 * {@link Template} for {@link Transition} object.
 */
public abstract class TransitionTemplate implements Template<Transition>, TemplateFactory {

    /**
     * Static context.
     */
    public static final Companion companion = new Companion();

    /**
     * The two-argument function that builds these wrappers from a context and JSON.
     */
    public static final TransitionTemplateParser parser = TransitionTemplateParser.INSTANCE;

    @Override
    public Transition parse(final ParsingContext context, final JSONObject json) {
        if (this instanceof Set) {
            final SetTemplate template = ((Set) this).template;
            // Unlike the other three variants, Set does not delegate to its template's parse; it
            // resolves the items list directly with SetTemplate's shared validator and reader.
            final SetTransition result = new SetTransition(TemplateResolver.resolveList(template.items, context, "items", json, SetTemplate.itemsValidator, SetTemplate.itemsReader));

            return new Transition.Set(result);
        }

        if (this instanceof Fade) {
            final FadeTemplate template = ((Fade) this).template;
            final FadeTransitionSpec result = template.parse(context, json);

            return new Transition.Fade(result);
        }

        if (this instanceof Scale) {
            final ScaleTemplate template = ((Scale) this).template;
            final ScaleTransition result = template.parse(context, json);

            return new Transition.Scale(result);
        }

        if (this instanceof Slide) {
            final SlideTemplate template = ((Slide) this).template;
            final SlideTransition result = template.parse(context, json);

            return new Transition.Slide(result);
        }

        // Reached only for a subclass other than the four declared below.
        throw new UnknownTransitionException();
    }

    /**
     * Returns the inner template with no conversion; TransitionTemplateParser casts it back to the
     * concrete type that matches the wrapper.
     */
    public Object getWrapped() {
        if (this instanceof Set) {
            return ((Set) this).template;
        }

        if (this instanceof Fade) {
            return ((Fade) this).template;
        }

        if (this instanceof Scale) {
            return ((Scale) this).template;
        }

        if (this instanceof Slide) {
            return ((Slide) this).template;
        }

        throw new UnknownTransitionException();
    }

    /**
     * Wrapper for {@link SetTemplate}
     */
    public static final class Set extends TransitionTemplate {

        /**
         * Each wrapper holds exactly one template, which is final and set at construction.
         */
        public final SetTemplate template;

        public Set(final SetTemplate template) {
            this.template = template;
        }
    }

    /**
     * Wrapper for {@link FadeTemplate}
     */
    public static final class Fade extends TransitionTemplate {

        public final FadeTemplate template;

        public Fade(final FadeTemplate template) {
            this.template = template;
        }
    }

    /**
     * Wrapper for {@link ScaleTemplate}
     */
    public static final class Scale extends TransitionTemplate {

        public final ScaleTemplate template;

        public Scale(final ScaleTemplate template) {
            this.template = template;
        }
    }

    /**
     * Wrapper for {@link SlideTemplate}
     */
    public static final class Slide extends TransitionTemplate {

        public final SlideTemplate template;

        public Slide(final SlideTemplate template) {
            this.template = template;
        }
    }

    /**
     * Static context for {@link TransitionTemplate}
     */
    public static final class Companion {

    }
}
