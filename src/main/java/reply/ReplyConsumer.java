/*
 * Takes the result of a BackgroundCall once it is posted back.
 */
package reply;

public interface ReplyConsumer {
    void accept(Object result);
}
