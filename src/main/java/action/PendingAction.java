package action;

/** Work posted to the main thread (DispatchTask kind 5). */
public interface PendingAction {
    void execute();
}
