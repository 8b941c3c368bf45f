/*
 * Takes an exception as its argument, marks the owner task as failed while holding the owner's
 * lock, and then rethrows that exception. The rethrow goes through sneakyThrow, so checked
 * exceptions leave apply without being declared and without being wrapped.
 */
package com.shamanland.gamegoat;

public final class FailureHandler implements AsyncTransform {
   public final TaskState owner;

   @Override
   public final ResourceHandle apply(Object obj) {
      try {
         // If obj is not an Exception, this cast throws ClassCastException, which the catch below
         // rethrows, and failed is not set.
         Exception error = (Exception) obj;
         // Mark the owner as failed, then propagate the original exception
         synchronized (owner) {
            owner.failed = true;
            throw error;
         }
      } catch (Throwable thrown) {
         // apply never returns normally: every path ends here, and sneakyThrow throws rather than
         // returning the value that is thrown.
         throw sneakyThrow(thrown);
      }
   }

   public FailureHandler(TaskState owner, TaskContext context) {
      this.owner = owner;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so this throws the original throwable as it is,
      // checked or not.
      throw (T) thrown;
   }
}
