/*
 * Exception carrying a cause and an integer error code, both passed straight to
 * TaskFailureException.
 */
package com.shamanland.gamegoat;

public final class ExecutionFailureException extends TaskFailureException {

  public ExecutionFailureException(Throwable cause, int errorCode) {
    super(cause, errorCode);
  }
}
