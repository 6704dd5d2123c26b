package com.nordetix.filter.opengl.filter;

/**
 * Stretches colours away from mid-grey: contrast 1 + intensity (intensity 0 leaves the image as it
 * is, 1 doubles the contrast).
 */
public class ContrastFilter extends SingleValueFilter {
	public ContrastFilter() {
		super(fragment("uniform float contrast;\n" +
				"void main()\n" +
				"{\n" +
				"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
				"    gl_FragColor = vec4(clamp((color.rgb - vec3(0.5)) * contrast + vec3(0.5), 0.0, 1.0), color.a);\n" +
				"}"), "contrast", 0f);
	}

	@Override
	protected float toValue(float intensity) {
		// Offset by 1 so that intensity 0 leaves the image unchanged. Intensity 1 maps 0.75 to 1.0
		// and 0.25 to 0.0; intensity -1 turns everything mid-grey.
		return 1.0f + intensity;
	}
}
