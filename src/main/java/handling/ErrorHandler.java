package handling;

// A request's error listener; nothing here calls into it.
public interface ErrorHandler {
}
