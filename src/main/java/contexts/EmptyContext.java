package contexts;

// An interface, so that an element class can be compared with it.
public interface EmptyContext extends ExecutionContext {
    EmptyContext INSTANCE = new EmptyContext() {
        @Override
        public Object get(Object key) {
            return null;
        }

        @Override
        public ExecutionContext minusKey(Object key) {
            return this;
        }
    };
}
