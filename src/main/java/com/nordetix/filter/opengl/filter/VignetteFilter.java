package com.nordetix.filter.opengl.filter;

/**
 * Darkens towards the corners: the darkening starts at distance intensity from the centre and is
 * full 0.5 further out, so intensity 1 shows none and 0 the most.
 */
public class VignetteFilter extends SingleValueFilter {
	public VignetteFilter() {
		super(fragment("uniform float vignetteStart;\n" +
				"void main()\n" +
				"{\n" +
				"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
				"    float d = distance(textureCoordinate, vec2(0.5));\n" +
				"    float percent = smoothstep(vignetteStart, vignetteStart + 0.5, d);\n" +
				"    gl_FragColor = vec4(mix(color.rgb, vec3(0.0), percent), color.a);\n" +
				"}"), "vignetteStart", 0.3f);
	}

	@Override
	protected float toValue(float intensity) {
		// The intensity is the start distance itself. At the default 0.3 the fade runs from 0.3 to
		// 0.8. Corners lie about 0.707 from the centre, so 1 darkens nothing.
		return intensity;
	}
}
