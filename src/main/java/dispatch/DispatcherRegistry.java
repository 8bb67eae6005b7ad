package dispatch;

import scheduling.BaseDispatcher;
import scheduling.SharedDispatcher;

public final class DispatcherRegistry {
    public static final BaseDispatcher DEFAULT = SharedDispatcher.INSTANCE;
}
