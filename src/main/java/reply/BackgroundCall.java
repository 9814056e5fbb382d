package reply;

/**
 * Work a kind 2 CallbackTask runs off the main thread; its result is posted to a ReplyConsumer.
 */
public interface BackgroundCall {
    Object call() throws Exception;
}
