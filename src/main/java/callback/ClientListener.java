package callback;

/** Listener slot of PayHttpClient (mCallback); the client holds it without calling into it. */
public interface ClientListener {
}
