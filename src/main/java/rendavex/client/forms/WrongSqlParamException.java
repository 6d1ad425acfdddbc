package rendavex.client.forms;

/**
 * Exception for a wrong parameter in an SQL query
 */
public class WrongSqlParamException extends RuntimeException{

    /**
     * Default constructor - no message
     */
    public WrongSqlParamException() {
        super();
    }

    /**
     * Constructor receiving some kind of message
     * @param msg - message to print out
     */
    public WrongSqlParamException(String msg) {
        super(msg);
    }

    /**
     * @return string describing error
     */
    public String toString() {
        // Shows "null" after the prefix when created without a message.
        return "WrongSqlParamException:" + super.getMessage();
    }
}
