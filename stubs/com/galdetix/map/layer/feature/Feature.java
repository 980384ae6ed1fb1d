// Stand-in for the host's feature (com.galdetix.map.layer.feature.Feature): its altitude modes.
package com.galdetix.map.layer.feature;

public class Feature {
    public enum AltitudeMode { ClampToGround, Relative, Absolute }
}
