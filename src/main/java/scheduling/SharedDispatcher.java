package scheduling;

public final class SharedDispatcher extends BaseDispatcher {
    public static final SharedDispatcher INSTANCE = new SharedDispatcher();
}
