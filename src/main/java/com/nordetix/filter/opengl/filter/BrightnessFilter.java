package com.nordetix.filter.opengl.filter;

/**
 * Adds the intensity to every colour channel (0 leaves the image as it is; -0.2..0.2 from the
 * brightness progress -20..20).
 */
public class BrightnessFilter extends SingleValueFilter {
	public BrightnessFilter() {
		super(fragment("uniform float brightness;\n" +
				"void main()\n" +
				"{\n" +
				"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
				"    gl_FragColor = vec4(clamp(color.rgb + vec3(brightness), 0.0, 1.0), color.a);\n" +
				"}"), "brightness", 0f);
	}

	@Override
	protected float toValue(float intensity) {
		// Passed through unchanged: 0.1 lifts a channel at 0.5 to 0.6, and the shader clamps the
		// result to 0..1.
		return intensity;
	}
}
