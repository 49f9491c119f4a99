/*
 * Unchecked exception with no message or state of its own.
 */
package type.uc;

class CheckPendingInputException extends RuntimeException {}
