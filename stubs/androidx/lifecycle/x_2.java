// Stand-in for the shortened name of the process lifecycle owner: it hands on to the real
// ProcessLifecycleOwner, whose events reach a d_2 through a(d_2).
package androidx.lifecycle;

public final class x_2 implements m_2 {
    private static final x_2 INSTANCE = new x_2();

    public static x_2 n() {
        return INSTANCE;
    }

    public x_2 u() {
        return this;
    }

    @Override
    public Lifecycle getLifecycle() {
        return ProcessLifecycleOwner.get().getLifecycle();
    }

    public void a(final d_2 observer) {
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                observer.a(x_2.this);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                observer.b(x_2.this);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                observer.c(x_2.this);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                observer.e(x_2.this);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                observer.f(x_2.this);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                observer.g(x_2.this);
            }
        });
    }
}
