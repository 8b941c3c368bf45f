/*
 * Builds a layout tree in which a group renders its own node first, then each child in list order.
 */
package com.shamanland.gamegoat;

import java.util.ArrayList;

public class GroupNode extends LayoutNode {

    public ArrayList<LayoutNode> children = new ArrayList<>();

    @Override
    public void clear() {
        // Children are emptied before the base class clears this node's own state.
        children.clear();
        super.clear();
    }

    @Override
    public final void render(RenderContext g) {
        super.render(g);

        for (int i = 0, size = children.size(); i < size; i++) {
            children.get(i).render(g);
        }
    }

    /**
     * Walks only nested GroupNode children recursively; plain LayoutNode children are skipped and
     * this node changes nothing itself.
     */
    public void resetNested() {
        ArrayList<LayoutNode> children = this.children;
        if (children == null) {
            return;
        }
        for (int i = 0, size = children.size(); i < size; i++) {
            LayoutNode node = this.children.get(i);
            if (node instanceof GroupNode) {
                ((GroupNode) node).resetNested();
            }
        }
    }
}
