/*
 * Wraps a subject in ObjectDescription; ListNode.toString builds its text with it.
 */
package com.shamanland.gamegoat;

public final class Description extends ObjectDescription {

    public Description(Object subject) {
        super(subject);
    }
}
