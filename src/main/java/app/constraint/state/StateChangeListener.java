package app.constraint.state;

// Marks an object that ListenerRegistry keeps, weakly, under a state id.
public interface StateChangeListener {
}
