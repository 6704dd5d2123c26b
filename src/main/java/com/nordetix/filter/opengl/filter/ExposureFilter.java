package com.nordetix.filter.opengl.filter;

/**
 * Raises the exposure by the intensity in stops: colour x 2^intensity.
 */
public class ExposureFilter extends SingleValueFilter {
	public ExposureFilter() {
		super(fragment("uniform float exposure;\n" +
				"void main()\n" +
				"{\n" +
				"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
				"    gl_FragColor = vec4(clamp(color.rgb * pow(2.0, exposure), 0.0, 1.0), color.a);\n" +
				"}"), "exposure", 0f);
	}

	@Override
	protected float toValue(float intensity) {
		// Stops, passed unchanged: 1 doubles a channel (0.3 to 0.6), and -1 halves it.
		return intensity;
	}
}
