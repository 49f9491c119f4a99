package type.uc;

/**
 * <p>
 * This is an trivial exception that is thrown by {@link TermErrStream} when error output is
 * flushed while the stream is redirected. It carries the error text.
 * </p>
 *
 * @see TermErrStream
 */
class CheckProgramException extends RuntimeException {
   /**
    * The flushed error text becomes the message returned by getMessage().
    */
   CheckProgramException(String msg) { super(msg); }
}
