package com.shamanland.gamegoat;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Node of a lock-free circular doubly linked list; a fresh node links to itself both ways. next
 * holds the successor, a RemovedRef marking this node removed, or an OpDescriptor still in
 * progress. prev may lag and is repaired by findPrevValid.
 */
public class ListNode {

    public static final AtomicReferenceFieldUpdater NEXT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_next");

    public static final AtomicReferenceFieldUpdater PREV_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_prev");

    public static final AtomicReferenceFieldUpdater REMOVED_REF_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_removedRef");

    public volatile Object _next = this; // Node | RemovedRef | OpDescriptor

    public volatile Object _prev = this; // Node
    private volatile Object _removedRef = null; // lazily cached removed ref to this

    // Marks this node as removed. Returns true if this call removed it.
    public final boolean tryRemove() {
        while (true) { // lock-free loop on next
            Object next;

            next = getNextResolved();
            if (next instanceof RemovedRef) { // was already removed
                return ((RemovedRef) next).node == null;
            }
            if (next == this) { // the node links only to itself
                return false;
            }

            ListNode nextNode = (ListNode) next;
            // The mark wraps the successor, so the successor stays reachable and findPrevValid can
            // splice it to the predecessor. Each node caches one RemovedRef to itself, which is
            // reused when its predecessors are removed.
            RemovedRef removedRef = (RemovedRef) nextNode._removedRef;
            if (removedRef == null) {
                // Lazily allocate removed ref. We don't really care if there would be a few allocations in a race
                REMOVED_REF_UPDATER.lazySet(nextNode, removedRef = new RemovedRef(nextNode));
            }

            // CAS against the value just read; any concurrent change makes it fail and the loop
            // reads again.
            if (NEXT_UPDATER.compareAndSet(this, next, removedRef)) {
                // was removed successfully -- let the following node fix its prev link
                nextNode.findPrevValid();
                return true;
            }
        }
    }

    // Returns the live predecessor of this node, fixing the prev link and unlinking
    // removed nodes on the way. Returns null if this node is removed.
    public final ListNode findPrevValid() {
        restart:
        while (true) {
            ListNode prev;
            ListNode cur;

            // Starts at the prev hint and walks forward until it finds the node whose next is this
            // node.
            prev = (ListNode) this._prev; // volatile read of prev pointer

            cur = prev;
            ListNode pred = null; // pred.next == cur
            while (true) { // prev traversal loop
                Object next = cur._next;

                // cur is the real predecessor. prev is updated to it, and a lost CAS restarts the
                // walk.
                if (next == this) {
                    if (prev == cur) {
                        return cur;
                    }

                    if (!PREV_UPDATER.compareAndSet(this, prev, cur)) {
                        continue restart;
                    }
                    return cur;
                }

                if (this.isRemoved()) {
                    return null;
                }

                if (next == null) {
                    return cur;
                }

                // A pending operation on cur is helped to completion, then the walk starts again.
                if (next instanceof OpDescriptor) {
                    ((OpDescriptor) next).perform(cur);
                    continue restart;
                }

                // A removed cur is unlinked by pointing pred at the successor held in its mark.
                // With no pred yet, the walk steps back along cur's prev to find one.
                if (next instanceof RemovedRef) { // cur is removed
                    if (pred != null) {
                        // try to CAS remove cur from pred
                        if (NEXT_UPDATER.compareAndSet(pred, cur, ((RemovedRef) next).node)) {
                            cur = pred;
                            pred = null;
                        } else {
                            // go again from this.prev
                            continue restart;
                        }
                    } else {
                        // nothing to unlink from yet, step back
                        cur = (ListNode) cur._prev;
                    }
                } else { // cur.next is next Node
                    pred = cur;
                    cur = (ListNode) next;
                }
            }
        }
    }

    // Points node's prev link at this node while this node still links to it.
    public final void addBefore(ListNode node) {
        while (true) { // lock-free loop on node.prev
            ListNode prev = (ListNode) node._prev; // volatile read
            // Links only while this node is still node's resolved successor; otherwise node's prev
            // is left unchanged.
            if (getNextResolved() != node) { // volatile read
                // this node no longer links to node
                return;
            }

            if (PREV_UPDATER.compareAndSet(node, prev, this)) {
                // A removal racing with the CAS could leave node's prev on a removed node, so node
                // repairs it.
                if (isRemoved()) {
                    // this node was removed meanwhile, let node find its real predecessor
                    node.findPrevValid();
                }

                return;
            }
        }
    }

    public final Object getNextResolved() {
        while (true) { // lock-free retry loop on next
            // Pending descriptors are helped and the field is read again, so callers never get an
            // OpDescriptor.
            Object next = _next; // volatile read of the next field
            if (!(next instanceof OpDescriptor))
                return next; // otherwise -- help the pending operation
            ((OpDescriptor) next).perform(this);
        }
    }

    public final ListNode getNextNode() {
        // For a removed node, the successor held in the mark is returned, so iteration can
        // continue past it.
        Object nextRaw = getNextResolved();
        RemovedRef removed = nextRaw instanceof RemovedRef ? (RemovedRef) nextRaw : null;
        ListNode nextNode = removed == null ? null : removed.node;
        return nextNode == null ? (ListNode) nextRaw : nextNode;
    }

    // Like findPrevValid, but walks back over removed nodes
    // when this node itself is removed.
    public final ListNode findPrevAlive() {
        ListNode prev = findPrevValid();
        if (prev != null) {
            return prev;
        }

        // This node is removed, so follow prev links back over removed nodes to the first live
        // one.
        ListNode node = (ListNode) _prev;
        while (node.isRemoved()) {
            node = (ListNode) node._prev;
        }

        return node;
    }

    public boolean isRemoved() {
        return getNextResolved() instanceof RemovedRef;
    }

    @Override
    public String toString() {
        return new Description(this) + "@" + DebugStrings.hexAddress(this);
    }
}
