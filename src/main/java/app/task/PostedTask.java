package app.task;

import reply.ReplyConsumer;

/**
 * Posted to the caller's Handler by a kind 2 CallbackTask: hands the background result (null on failure) on.
 */
public final class PostedTask implements Runnable {
    public final ReplyConsumer consumer;
    public final int kind;
    public final Object result;

    public PostedTask(ReplyConsumer consumer, int kind, Object result) {
        this.consumer = consumer;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void run() {
        consumer.accept(result);
    }
}
