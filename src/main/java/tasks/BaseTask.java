/*
 * A task base type whose subclasses report their failure exception.
 */
package tasks;

public abstract class BaseTask {
    public abstract Exception failure();
}
