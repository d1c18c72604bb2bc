// Stand-in for the view animation library's start listener (see ../c.java).
package com.github.a.a.b;

public interface a {
    void a();
}
