// Stand-in for the view animation library's stop listener (see ../c.java).
package com.github.a.a.b;

public interface b_2 {
    void a();
}
