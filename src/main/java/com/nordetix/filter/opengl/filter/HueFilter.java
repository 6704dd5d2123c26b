/*
 * Converts each pixel to YIQ, adds the offset to the hue angle atan(Q, I) and keeps the chroma
 * length and Y. Brightness therefore stays as it was while the colour turns. The result is clamped
 * to 0..1.
 */
package com.nordetix.filter.opengl.filter;

/**
 * Turns the hue round the YIQ colour wheel by intensity x 360 degrees.
 */
public class HueFilter extends SingleValueFilter {
	public HueFilter() {
		super(fragment("uniform float hueAdjust;\n" +
				"const mat3 toYIQ = mat3(0.299, 0.596, 0.211, 0.587, -0.274, -0.523, 0.114, -0.322, 0.312);\n" +
				"const mat3 toRGB = mat3(1.0, 1.0, 1.0, 0.956, -0.272, -1.106, 0.621, -0.647, 1.703);\n" +
				"void main()\n" +
				"{\n" +
				"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
				"    vec3 yiq = toYIQ * color.rgb;\n" +
				"    float hue = atan(yiq.z, yiq.y) + hueAdjust;\n" +
				"    float chroma = length(yiq.yz);\n" +
				"    yiq.yz = vec2(chroma * cos(hue), chroma * sin(hue));\n" +
				"    gl_FragColor = vec4(clamp(toRGB * yiq, 0.0, 1.0), color.a);\n" +
				"}"), "hueAdjust", 0f);
	}

	@Override
	protected float toValue(float intensity) {
		// For example, intensity 0.25 gives π/2 radians, a quarter turn, and intensity 1 turns all
		// the way back to the starting hue.
		return (float) (intensity * 2.0 * Math.PI);
	}
}
