// Stand-in for the TOSDK load listener: a loaded ad, or why the load failed.
package com.to.tosdk.b;

public interface b_2<T> {
    void a(T ad);

    void a(String msg);
}
