package type.uc;

/**
 * <p>
 * This is an trivial exception that is thrown by {@link TermInpStream} when a program asks for
 * more input than the redirected input supplies.
 * </p>
 *
 * @see TermInpStream
 */
class CheckNoMoreInputException extends RuntimeException {}
