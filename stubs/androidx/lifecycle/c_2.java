// Stand-in for the shortened name of d_2's default method bodies: each does nothing.
package androidx.lifecycle;

public final class c_2 {
    public static void a(d_2 observer, m_2 owner) {
    }

    public static void b(d_2 observer, m_2 owner) {
    }

    public static void c(d_2 observer, m_2 owner) {
    }

    public static void d(d_2 observer, m_2 owner) {
    }

    public static void e(d_2 observer, m_2 owner) {
    }

    public static void f(d_2 observer, m_2 owner) {
    }
}
