// Stand-in for the host's map layer (com.galdetix.map.layer.Layer).
package com.galdetix.map.layer;

public interface Layer {
    String getName();
}
