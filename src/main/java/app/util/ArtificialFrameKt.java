package app.util;

public final class ArtificialFrameKt {
   // Builds a frame in the _COROUTINE package at the position of the throwable's top frame.
   public static final StackTraceElement _access$artificialFrame(Throwable e, String s) {
      // An empty stack trace makes this index throw.
      StackTraceElement element = e.getStackTrace()[0];
      return new StackTraceElement(ConcatHelpers.concatTwo("_COROUTINE.", s), "_", element.getFileName(), element.getLineNumber());
   }

   /**
    * Must match the prefix built in _access$artificialFrame.
    */
   public static final String getARTIFICIAL_FRAME_PACKAGE_NAME() {
      return "_COROUTINE";
   }
}
