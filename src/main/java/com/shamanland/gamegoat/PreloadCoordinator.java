/*
 * Walks a node tree depth-first, children before their parent. For each node it starts resource
 * fetches through ResourcePreloader and runs every matching NodePreprocessor. Custom nodes are
 * also handed to CustomPreloader. Each cancel handle from fetches and the custom preloader goes
 * into one CancellableGroup, which process returns. A CompletionTracker is the fetch callback for
 * the whole walk. It reports through CompletionCallback whether any error occurred once the walk
 * is marked finished and its pending count is zero.
 */
package com.shamanland.gamegoat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the preloading tasks for a node tree and reports when they are done.
 */
public final class PreloadCoordinator {

    public interface CompletionCallback {
        /**
         * hasError is true if at least one task reported an error through the tracker.
         */
        void onCompleted(boolean hasError);
    }

    public interface Cancellable {
        void cancel();
    }

    /**
     * A single preloading task that can be cancelled.
     */
    public interface CancelHandle {
        final class NoOp {
            public static final NoOp INSTANCE = new NoOp();
        }

        NoOp NO_OP = NoOp.INSTANCE;

        void cancel();
    }

    public final ResourcePreloader fetcher;
    public final CustomPreloader preloader;
    public final PreprocessorRegistry preprocessors;

    public PreloadCoordinator(ResourcePreloader fetcher, CustomPreloader preloader, PreprocessorRegistry preprocessors) {
        this.fetcher = fetcher;
        this.preloader = preloader;
        this.preprocessors = preprocessors;
    }

    /**
     * Starts all preload tasks for the given node tree.
     *
     * @param root      the root node to preload
     * @param options   resolver passed on to every visited node
     * @param callback  notified once the traversal and all tasks are finished
     * @return handle that cancels all started tasks
     */
    public final Cancellable process(Node root, ValueResolver options, CompletionCallback callback) {
        // One tracker per process call, shared by every FetchVisitor created during the walk.
        CompletionTracker tracker = new CompletionTracker(callback);

        PreloadVisitor visitor = new PreloadVisitor(tracker, callback, options);
        visitor.visit(root, options);

        // The traversal is done; report now unless tasks are still pending
        tracker.finished.set(true);
        // finished was false during the walk, so tryComplete reported nothing then. If no task is
        // pending at this point, process must report itself.
        if (tracker.pendingCount.get() == 0) {
            callback.onCompleted(tracker.errorCount.get() != 0);
        }

        // Cancelling the returned group cancels every handle collected during the walk, in
        // insertion order.
        return visitor.collector;
    }

    /**
     * Tracks completion of the node tree traversal and all preloading tasks.
     */
    public static final class CompletionTracker extends FetchCallback {
        public final CompletionCallback callback;
        // Tasks that have not finished yet
        public AtomicInteger pendingCount;
        // Tasks that finished with an error
        public AtomicInteger errorCount;
        // Set once the traversal is complete
        public AtomicBoolean finished;

        public CompletionTracker(CompletionCallback callback) {
            this.callback = callback;
            pendingCount = new AtomicInteger(0);
            errorCount = new AtomicInteger(0);
            finished = new AtomicBoolean(false);
        }

        @Override
        public final void onError() {
            // The error is counted before tryComplete so that a report triggered by this call sees
            // it.
            errorCount.incrementAndGet();
            tryComplete();
        }

        @Override
        public final void onSuccess(FetchResult result) {
            tryComplete();
        }

        /**
         * Each finished task decrements the count, but a report is made only after the walk has
         * set finished. Example: pending 1 and finished true, then onError makes errors 1 and
         * pending 0, so onCompleted(true) is called.
         */
        public final void tryComplete() {
            pendingCount.decrementAndGet();
            if (pendingCount.get() == 0 && finished.get()) {
                callback.onCompleted(errorCount.get() != 0);
            }
        }
    }

    public static final class CancellableGroup implements Cancellable {
        public final ArrayList<CancelHandle> cancellables = new ArrayList<>();

        @Override
        public final void cancel() {
            for (CancelHandle item : cancellables) {
                item.cancel();
            }
        }
    }

    public final class PreloadVisitor extends NodeVisitor {
        public final CompletionTracker tracker;
        public final CompletionCallback callback;
        public final ValueResolver options;

        public final CancellableGroup collector;

        @Override
        public final Object defaultVisit(Node value, ValueResolver options) {
            handleNode(value, options);
            return VoidResult.INSTANCE;
        }

        @Override
        public final Object visitContainer(Node.Container node, ValueResolver options) {
            // Children are visited before the container, so a parent's handleNode runs after all
            // of its descendants.
            for (Node item : node.value.items) {
                visit(item, options);
            }
            handleNode(node, options);
            return VoidResult.INSTANCE;
        }

        @Override
        public final Object visitCustom(Node.Custom node, ValueResolver options) {
            // Custom nodes may have no child list. The other container kinds iterate their items
            // without a null check.
            List<Node> children = node.value.items;
            if (children != null) {
                for (Node child : children) {
                    visit(child, options);
                }
            }

            if (preloader != null) {
                // A null handle from the preloader means there is nothing to cancel, so it is not
                // collected.
                CancelHandle preloadHandle = preloader.preload(node.value, callback);
                if (preloadHandle != null) {
                    collector.cancellables.add(preloadHandle);
                }
            }
            handleNode(node, options);
            return VoidResult.INSTANCE;
        }

        @Override
        public final Object visitGallery(Node.Gallery node, ValueResolver options) {
            for (Node item : node.value.items) {
                visit(item, options);
            }
            handleNode(node, options);
            return VoidResult.INSTANCE;
        }

        @Override
        public final Object visitGrid(Node.Grid node, ValueResolver options) {
            for (Node item : node.value.items) {
                visit(item, options);
            }
            handleNode(node, options);
            return VoidResult.INSTANCE;
        }

        @Override
        public final Object visitPager(Node.Pager node, ValueResolver options) {
            for (Node item : node.value.items) {
                visit(item, options);
            }
            handleNode(node, options);
            return VoidResult.INSTANCE;
        }

        @Override
        public final Object visitState(Node.State node, ValueResolver options) {
            // State entries without a node are skipped.
            for (StateValue.Entry entry : node.value.entries) {
                Node child = entry.node;
                if (child == null) {
                    continue;
                }

                visit(child, options);
            }
            handleNode(node, options);
            return VoidResult.INSTANCE;
        }

        @Override
        public final Object visitTabs(Node.Tabs node, ValueResolver options) {
            for (TabsValue.Item tab : node.value.items) {
                visit(tab.node, options);
            }
            handleNode(node, options);
            return VoidResult.INSTANCE;
        }

        public final void handleNode(Node node, ValueResolver options) {
            if (fetcher != null) {
                // The fetcher is optional. A new FetchVisitor is built for each node and reports
                // into the shared tracker.
                ResourcePreloader.FetchVisitor fetchVisitor = fetcher.new FetchVisitor(tracker, options);

                fetchVisitor.visit(node, options);

                if (fetchVisitor.references != null) {
                    for (FetchReference item : fetchVisitor.references) {
                        // Each fetch reference is wrapped so the returned group can cancel it.
                        collector.cancellables.add(new FetchCancelHandle(item));
                    }
                }
            }

            PreprocessorRegistry preprocessors = PreloadCoordinator.this.preprocessors;

            NodeValue value = node.value();
            // preprocessors is dereferenced without a null check, so it must be supplied.
            // hasHandlers gates the loop, and then every matching handler runs on the same value.
            if (preprocessors.hasHandlers(value)) {
                for (NodePreprocessor item : preprocessors.handlers) {
                    if (item.matches(value)) {
                        item.preprocess(value, options);
                    }
                }
            }
        }

        public PreloadVisitor(CompletionTracker tracker, CompletionCallback callback, ValueResolver options) {
            this.tracker = tracker;
            this.callback = callback;
            this.options = options;
            this.collector = new CancellableGroup();
        }
    }
}
