package handler;

/** A message for PayMessageHandler: what happened and its data. Reused through the handler's manager. */
public class PayMessage {
    public int type;
    public Object data;
}
