package type.lang;

/**
 * Thrown by SE when a precondition does not hold; unchecked, so callers catch it only if they
 * wish
 */
public class SEpreconditionException extends RuntimeException
{
    public SEpreconditionException()
    {
        super();
    }

    public SEpreconditionException(String message)
    {
        super(message);
    }
}
