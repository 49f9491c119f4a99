package type.lang;

// SE class: precondition checks

public class SE
{
// constructors can't be called!
    private SE()
    {
    }

    /**
     * Throws an SEpreconditionException if the condition is false
     */
    public static void require(boolean condition)
    {
        if (!condition) throw new SEpreconditionException();
    }

    /**
     * Throws an SEpreconditionException carrying the message if the condition is false
     */
    public static void require(boolean condition, String message)
    {
        if (!condition) throw new SEpreconditionException(message);
    }

    /**
     * Fails the same way as require
     */
    public static void check(boolean condition)
    {
        require(condition);
    }
}
