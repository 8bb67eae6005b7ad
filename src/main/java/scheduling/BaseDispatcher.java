package scheduling;

import contexts.Interceptor;

public abstract class BaseDispatcher implements Interceptor {
}
