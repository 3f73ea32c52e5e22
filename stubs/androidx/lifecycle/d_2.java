// Stand-in for the shortened name of the process lifecycle's observer type that App implements;
// x_2 hands each event of the real ProcessLifecycleOwner on to these methods.
package androidx.lifecycle;

public interface d_2 {
    void a(m_2 owner);

    void b(m_2 owner);

    void c(m_2 owner);

    void e(m_2 owner);

    void f(m_2 owner);

    void g(m_2 owner);
}
