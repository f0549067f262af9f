// Stand-in for the TOSDK base ad type.
package com.to.tosdk.b;

public class c_2 {
}
