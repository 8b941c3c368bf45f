/*
 * Pairs a canHandle check with create, each taking a task and a request.
 */
package com.shamanland.gamegoat;

public interface TaskHandler {

    boolean canHandle(Task task, Request request);

    ResourceHandle create(Task task, Request request);
}
