// Stand-in for the host's render context (com.galdetix.map.e).
package com.galdetix.map;

public interface e {
}
