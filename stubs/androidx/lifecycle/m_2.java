// Stand-in for the shortened name of the lifecycle owner that d_2's methods are handed.
package androidx.lifecycle;

public interface m_2 extends LifecycleOwner {
}
