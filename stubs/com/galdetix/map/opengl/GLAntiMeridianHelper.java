// Stand-in for the host's anti-meridian helper (com.galdetix.map.opengl.GLAntiMeridianHelper).
package com.galdetix.map.opengl;

public class GLAntiMeridianHelper {
}
